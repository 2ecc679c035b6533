/*
 * Full-screen, focusable popup that hosts the share grid. The constructor settles the options
 * first: it creates defaults when none are given and records the current orientation in them. It
 * then binds a JGActionFrame to the platforms and options. The frame's dismiss requests go through
 * PopupDismissListener back to this popup. setShareCallback stores a wrapped callback in the same
 * options, so any share result also closes the popup.
 */
package com.belrelio.peacebell.ui.share.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belrelio.peacebell.ui.share.info.SnsPlatform;

import java.util.List;

public class SharePopupWindow extends PopupWindow {
    /**
     * Package-visible so PopupDismissListener can read the caller's dismiss listener from it.
     */
    ShareOptions options;

    public SharePopupWindow(Context context, List<SnsPlatform> platforms, ShareOptions shareOptions) {
        super(context);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // A null argument gets fresh defaults, so the options field is set by the time the
        // constructor ends.
        if (shareOptions == null) {
            shareOptions = new ShareOptions();
        }
        this.options = shareOptions;
        // Set before bind, so the frame is built with the orientation already known.
        shareOptions.setLandscape(isLandscape);
        JGActionFrame actionFrame = new JGActionFrame(context);
        actionFrame.bind(platforms, shareOptions);
        actionFrame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionFrame.setDismissListener(new PopupDismissListener(this));
        setContentView(actionFrame);
        setFocusable(true);
        applyOptions(context, shareOptions);
    }

    private void applyOptions(Context context, ShareOptions options) {
        if (context == null || options == null) {
            return;
        }
        int mode = options.mode;
        int defaultType = ShareOptions.DEFAULT_TYPE;
        int type = options.type;
        if (type != ShareOptions.TYPE_A && type != ShareOptions.TYPE_B && type == ShareOptions.TYPE_C) {
            int radius = options.radius;
        }
    }

    /**
     * The callback is stored in the options that the frame was bound to, wrapped so the popup
     * dismisses itself before the caller sees the result. A null callback still installs the
     * dismissing wrapper.
     */
    public void setShareCallback(ShareCallback callback) {
        if (options != null) {
            options.setCallback(new DismissingShareCallback(this, callback));
        }
    }
}
