// A stand-in for an unserved library (Android-PickerView's custom-layout listener); own code written from the callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Given the picker's inflated custom layout, so the caller can wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
