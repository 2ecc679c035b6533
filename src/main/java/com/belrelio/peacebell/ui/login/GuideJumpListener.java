/*
 * Attached to the guide banner's jump action.
 */
package com.belrelio.peacebell.ui.login;

import android.content.Intent;

import com.belrelio.peacebell.ui.widget.SimpleGuideBanner;

/**
 * Leaving the guide opens sign-in as a plain start (activityType 1: no forced sign-out notice).
 */
class GuideJumpListener implements SimpleGuideBanner.OnJumpClickL {
    final GuideActivity activity;

    GuideJumpListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJumpClick() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("activityType", 1);
        activity.startActivity(intent);
        // Finishing the guide makes Back from sign-in leave the app instead of returning to the
        // guide.
        activity.finish();
    }
}
