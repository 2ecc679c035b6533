package com.belrelio.peacebell.ui.settings;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Only onStopTrackingTouch acts; the other callbacks are empty, so nothing is sent until the touch
 * ends.
 */
class SeekBarChangeListener implements OnSeekChangeListener {
    final SettingsActivity activity;

    SeekBarChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {

    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    // sends the chosen light level for the medicine box
    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        // Progress is read once, when the touch ends.
        activity.presenter.updateBox(activity.medicineBox.getPosition(), activity.medicineBox.getSn(), activity.medicineBox.getName(),
                activity.lightCode, seekBar.getProgress());
    }
}
