/*
 * Installed by SettingsActivity_ViewBinding on the color_4 view, it passes each accepted click to
 * SettingsActivity.onClick with that view; the debouncing base class drops rapid repeat taps.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Color4ClickListener extends DebouncingOnClickListener {
    final SettingsActivity_ViewBinding binding;
    final SettingsActivity activity;

    Color4ClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
