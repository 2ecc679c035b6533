/*
 * Scales, shifts and fades each ViewPager page according to its position from the centre, where 0
 * is centred and -1 or 1 is one page width away.
 */
package com.belrelio.peacebell.ui.widget.banner.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade as they slide away from the centre; banners make it with the public
 * no-argument constructor and set it on their ViewPager.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one width away are hidden entirely.
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Scale drops with distance but never below 0.85: position 0.1 gives 0.9 and position 0.5
        // gives 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float vertMargin = page.getHeight() * (1 - scale) / 2;
        float horzMargin = page.getWidth() * (1 - scale) / 2;
        // Shifts a shrunken page back toward the centre by the space its scaling left, so side
        // pages sit closer.
        if (position < 0) {
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Alpha maps scale 0.85 to 1 onto 0.5 to 1: scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5,
        // about 0.67.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
