/*
 * Mutable settings read by the share panel classes: landscape picks the grid size, while the
 * callback and dismiss listener are stored for the panel to call. The grid getters are
 * package-private, for the share util classes only.
 */
package com.belrelio.peacebell.ui.share.util;

import android.widget.PopupWindow;

/**
 * How the share panel looks (grid size follows the orientation) and whom it tells.
 */
public class ShareOptions {

    /** Panel styles; the plain one is the only one drawn. */
    public static final int DEFAULT_TYPE = 0;
    public static final int TYPE_A = 1;
    public static final int TYPE_B = 2;
    public static final int TYPE_C = 3;

    int mode;
    int type = DEFAULT_TYPE;
    int radius;
    /**
     * false by default, which gives the portrait grid of 2 rows of 4.
     */
    private boolean landscape;
    private ShareCallback callback;
    private PopupWindow.OnDismissListener dismissListener;

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** Platforms per row: more fit side by side in landscape. */
    int getColumns() {
        return landscape ? 6 : 4;
    }

    int getRows() {
        // Rows times columns gives the page size: 8 in portrait, 6 in landscape.
        return landscape ? 1 : 2;
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public PopupWindow.OnDismissListener getDismissListener() {
        return dismissListener;
    }
}
