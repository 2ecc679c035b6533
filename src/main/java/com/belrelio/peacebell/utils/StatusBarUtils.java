/*
 * Colours the window's status bar and switches its icons between light and dark. setStatusBarColor
 * applies the colour and then hands the icon choice to setLightMode.
 */
package com.belrelio.peacebell.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {

    /** Colours the status bar; light asks for dark icons on it. */
    public static void setStatusBarColor(Activity activity, int color, boolean light) {
        // setStatusBarColor has no visible effect unless the window draws the system bar
        // backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
        setLightMode(activity, light);
    }

    public static void setLightMode(Activity activity, boolean light) {
        // The light-status-bar flag needs API 23, so older versions keep the colour but leave the
        // icons unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; every other visibility bit already set on the
            // decor view is kept.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
