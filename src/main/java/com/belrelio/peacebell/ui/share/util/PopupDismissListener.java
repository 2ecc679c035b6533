/*
 * Relays a dismiss request from the popup's content frame. It closes the owning popup, then calls
 * the dismiss listener stored in that popup's options, if there is one.
 */
package com.belrelio.peacebell.ui.share.util;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SharePopupWindow popup;

    PopupDismissListener(SharePopupWindow popupWindow) {
        this.popup = popupWindow;
    }

    @Override
    public void onDismiss() {
        popup.dismiss();
        PopupWindow.OnDismissListener dismissListener = null;
        // The options or their listener may be absent, so both are checked before anything is
        // forwarded.
        if (popup.options != null) {
            dismissListener = popup.options.getDismissListener();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
