package com.belrelio.peacebell.ui.family;

import android.view.View;

import java.util.Date;

import d.b.a.d.e_2;

/**
 * Writes the picked date into txt_date, formatted by the activity's dateToString.
 */
class DatePickedListener implements e_2 {
    private final AddPharmacyPersonnelActivity activity;

    DatePickedListener(AddPharmacyPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date, View clickView) {
        activity.txt_date.setText(activity.dateToString(date));
    }
}
