/*
 * Receives the date chosen in the bigkoo time picker and writes it into txt_date, formatted by the
 * activity's dateToString.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

class DatePickedListener implements OnTimeSelectListener {
    private final AddPharmacyPersonnelActivity activity;

    DatePickedListener(AddPharmacyPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View clickView) {
        activity.txt_date.setText(activity.dateToString(date));
    }
}
