/*
 * Runs whenever the emergency popup closes and sets the activity's window alpha back to 1, full
 * opacity, whatever value it had before.
 */
package com.belrelio.peacebell.ui.system;

import android.widget.PopupWindow;

class EmergencyPopupDismissListener implements PopupWindow.OnDismissListener {

    final EmergencyActivity activity;

    EmergencyPopupDismissListener(EmergencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1f);
    }
}
