/*
 * Keeps a static reference to the latest created or resumed activity, updated by the callbacks
 * AppLike registers, and clears it when that activity is destroyed. Toasts and the sign-in jump
 * use it as their context.
 */
package com.belrelio.peacebell.ui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity in the foreground, for toasts and the jump to sign-in that results report.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static Activity current;

    public static Activity getCurrentActivity() {
        return current;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well, so a screen is tracked even before its first resume.
        current = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears the field; destroying a background one leaves it alone.
        // After the last one is destroyed, getCurrentActivity returns null.
        if (current == activity) {
            current = null;
        }
    }
}
