// A stand-in for an unserved library (IndicatorSeekBar's seek-change listener); own code written from the callers.
package com.warkiz.widget;

/** Told while the bar is being moved (a(m)), when a touch starts (a(bar)) and when it ends (b(bar)). */
public interface h_2 {
    void a(m seekParams);

    void a(IndicatorSeekBar seekBar);

    void b(IndicatorSeekBar seekBar);
}
