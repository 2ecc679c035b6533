// A stand-in for an unserved library (zxinglibrary's scan config); own code written from the callers.
package d.q.a.a;

import java.io.Serializable;

/** Options for the scan screen, passed to it as the "zxingConfig" extra. */
public class a_2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean decodeBarCode = true;
    private boolean fullScreenScan = true;
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showFlags = true;
    private int frameLineColor = -1;
    private int reactColor = -1;
    private int scanLineColor = -1;

    public void a(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void b(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public void c(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void d(boolean shake) {
        this.shake = shake;
    }

    public void e(boolean showFlags) {
        this.showFlags = showFlags;
    }

    public void a(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void b(int reactColor) {
        this.reactColor = reactColor;
    }

    public void c(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
