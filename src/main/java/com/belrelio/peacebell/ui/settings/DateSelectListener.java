/*
 * Shows a date chosen in the picker in the given TextView, as text built by
 * PeaceBellActivity.formatTimeFor from the activity and the date; each selection replaces the
 * previous text.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

class DateSelectListener implements OnTimeSelectListener {
    final PeaceBellActivity activity;
    final TextView textView;

    DateSelectListener(PeaceBellActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTimeSelect(Date date, View v) {//选中事件回调
        textView.setText(PeaceBellActivity.formatTimeFor(activity, date));
    }
}
