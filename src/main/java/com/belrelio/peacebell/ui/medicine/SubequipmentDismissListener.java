/*
 * Restores the activity window to full opacity, alpha 1.0, whenever the popup it is attached to
 * closes.
 */
package com.belrelio.peacebell.ui.medicine;

import android.widget.PopupWindow;

class SubequipmentDismissListener implements PopupWindow.OnDismissListener {
    final SubequipmentActivity activity;

    SubequipmentDismissListener(SubequipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
    }
}
