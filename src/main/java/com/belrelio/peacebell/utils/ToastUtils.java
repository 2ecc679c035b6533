/*
 * Shows a toast and cancels it after a chosen delay through a handler on the main looper.
 */
package com.belrelio.peacebell.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /** Shows the toast for the given time instead of Toast's fixed lengths. */
    public static void show(Toast toast, int durationMillis) {
        toast.show();
        // The cancel is posted to the main looper whichever thread calls show.
        new Handler(Looper.getMainLooper()).postDelayed(toast::cancel, durationMillis);
    }
}
