/*
 * Updates a counter TextView from an edit field's text; only the after-change callback does any
 * work.
 */
package com.belrelio.peacebell.ui.medicine;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps the rename dialog's counter at "length/10" while the name is typed.
 */
class NameLengthWatcher implements TextWatcher {
    private final MedicineManagementActivity activity;
    private final TextView counter;

    NameLengthWatcher(MedicineManagementActivity activity, TextView counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the text's char count, e.g. two typed characters give "2/10"; the 10 is fixed text
        // and this watcher never trims input.
        counter.setText(s.length() + "/10");
    }
}
