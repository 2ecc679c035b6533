/*
 * A TextWatcher that removes every whitespace character from the number field's text after each
 * change, whether the change was typed or pasted.
 */
package com.belrelio.peacebell.ui.system;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps spaces out of the contact's number field as it is typed or pasted.
 */
class ContactPhoneWatcher implements TextWatcher {

    final EmergencyActivity activity;
    final EditText editText;

    ContactPhoneWatcher(EmergencyActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Scanning from the end means a deletion never shifts the characters still to be checked.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (Character.isWhitespace(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }
}
