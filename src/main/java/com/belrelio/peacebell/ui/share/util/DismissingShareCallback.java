/*
 * Wraps a caller's share callback so the share popup closes before the result is passed on. If the
 * wrapped callback is null, a result only closes the popup.
 */
package com.belrelio.peacebell.ui.share.util;

import com.belrelio.peacebell.ui.share.info.SnsPlatform;

class DismissingShareCallback implements ShareCallback {
    final SharePopupWindow popup;
    final ShareCallback callback;

    DismissingShareCallback(SharePopupWindow popupWindow, ShareCallback callback) {
        this.popup = popupWindow;
        this.callback = callback;
    }

    @Override
    public void onShareResult(SnsPlatform platform, String name) {
        // Dismissing comes first, so the popup is already closing when the caller's callback runs.
        popup.dismiss();
        ShareCallback cb = this.callback;
        // Null is allowed here because setShareCallback wraps whatever it is given, including
        // null.
        if (cb != null) {
            cb.onShareResult(platform, name);
        }
    }
}
