// A stand-in for an unserved library (zxinglibrary's scan config); own code written from the callers.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/** Options for the scan screen, passed to it as the "zxingConfig" extra. */
public class ZxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These options are only stored in this stub, and nothing reads them, whereas the library's
     * scan screen acts on them.
     */
    private boolean decodeBarCode = true;
    private boolean fullScreenScan = true;
    private boolean playBeep = true;
    private boolean shake = true;
    private boolean showAlbum = true;
    private int frameLineColor = -1;
    private int reactColor = -1;
    private int scanLineColor = -1;

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public void setFrameLineColor(int frameLineColor) {
        this.frameLineColor = frameLineColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
