/*
 * Scales a view from half size to full size on both axes together over 200 ms.
 */
package com.belrelio.peacebell.ui.widget.banner.anim.select;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animation of a banner's newly selected indicator: it grows from half size to full size.
 * Banners take it as a class and make it with the public no-argument constructor.
 */
public class ZoomInEnter {

    private static final long DURATION = 200;

    /**
     * Must stay public and take no arguments, because banners build this class by reflection with
     * newInstance.
     */
    public ZoomInEnter() {
    }

    public void playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f));
        set.setDuration(DURATION);
        set.start();
    }
}
