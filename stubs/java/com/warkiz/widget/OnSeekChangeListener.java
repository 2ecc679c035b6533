// A stand-in for an unserved library (IndicatorSeekBar's seek-change listener); own code written from the callers.
package com.warkiz.widget;

/** Told while the bar is being moved, when a touch starts and when it ends. */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
