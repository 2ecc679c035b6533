/*
 * Alpha 1 means fully opaque. onDismiss runs however the popup closes, whether by an outside tap,
 * Back or a dismiss call.
 */
package com.belrelio.peacebell.ui.login;

import android.widget.PopupWindow;

/**
 * Lifts the dim that showing the region popup put on the screen.
 */
class NationalFlagDismissListener implements PopupWindow.OnDismissListener {
    final LoginActivity activity;

    NationalFlagDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        LoginActivity.setActivityAlpha(activity, 1);
    }
}
