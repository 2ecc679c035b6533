/*
 * Writes CustomSwitch's package-visible currentColor on each frame and invalidates it, so the next
 * draw uses that colour. The int cast needs an animator that yields Integer values, such as an
 * ARGB one.
 */
package com.belrelio.peacebell.ui.home.view;

import android.animation.ValueAnimator;

/**
 * Moves the switch's colour along the running animation and redraws it.
 */
class SwitchColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    final CustomSwitch sw;

    SwitchColorUpdater(CustomSwitch sw) {
        this.sw = sw;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        sw.currentColor = (int) animation.getAnimatedValue();
        sw.invalidate();
    }
}
