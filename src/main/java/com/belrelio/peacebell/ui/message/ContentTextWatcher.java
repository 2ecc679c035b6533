/*
 * Keeps AddMessageActivity's txt_sun counter in step with the message text as it is edited.
 */
package com.belrelio.peacebell.ui.message;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the 100 allowed characters are typed, e.g. "12/100".
 */
class ContentTextWatcher implements TextWatcher {
    final AddMessageActivity activity;

    ContentTextWatcher(AddMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writes straight to the activity's txt_sun, which must be bound first; the 100 is display
        // only, and nothing here trims the text.
        activity.txt_sun.setText(s.length() + "/100");
    }
}
