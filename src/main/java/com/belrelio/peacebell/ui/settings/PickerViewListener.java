/*
 * Supplies the custom-layout callback for the activity's time picker; the button listeners it
 * creates keep this object and reach the picker through its activity field.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.TextView;

import com.belrelio.peacebell.R;
import com.bigkoo.pickerview.listener.CustomListener;

class PickerViewListener implements CustomListener {
    final PeaceBellActivity activity;

    PickerViewListener(PeaceBellActivity activity) {
        this.activity = activity;
    }

    // wires the finish and cancel buttons of the picker's custom layout
    @Override
    public void customLayout(View v) {
        TextView tv_finish = v.findViewById(R.id.tv_finish);
        TextView tv_cancle = v.findViewById(R.id.iv_cancel);
        // The picker is read at click time, so activity.timePicker must be set before either
        // button is tapped.
        tv_finish.setOnClickListener(new FinishClickListener(this));
        tv_cancle.setOnClickListener(new CancelClickListener(this));
    }
}
