// A stand-in for an unserved library (IndicatorSeekBar's seek parameters); own code written from the callers.
package com.warkiz.widget;

/** What changed while seeking: the bar, its new progress, and whether the user moved it. */
public class SeekParams {
    /**
     * The library's SeekParams also has progressFloat, thumbPosition and tickText.
     */
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
