package com.belrelio.peacebell.ui.settings;

import com.warkiz.widget.IndicatorSeekBar;

/**
 * Only b(IndicatorSeekBar) acts; both a(...) callbacks are empty, so nothing is sent until b runs.
 */
class SeekBarChangeListener implements com.warkiz.widget.h_2 {
    final SettingsActivity activity;

    SeekBarChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.warkiz.widget.m seekParams) {

    }

    @Override
    public void a(IndicatorSeekBar seekBar) {

    }

    // sends the chosen light level for the medicine box
    @Override
    public void b(IndicatorSeekBar seekBar) {
        // Progress is read once, when b runs.
        activity.presenter.updateBox(activity.medicineBox.getPosition(), activity.medicineBox.getSn(), activity.medicineBox.getName(),
                activity.lightCode, seekBar.getProgress());
    }
}
