/*
 * Click handler for a settings-screen view that forwards the click to
 * SystemSettingsActivity.onClick. Because it extends ButterKnife's DebouncingOnClickListener, a
 * click that quickly follows another is ignored before doClick is reached.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewClickListener extends DebouncingOnClickListener {
    final SystemSettingsActivity_ViewBinding binding;
    final SystemSettingsActivity activity;
    ViewClickListener(SystemSettingsActivity_ViewBinding binding, SystemSettingsActivity systemSettingsActivity) {
        this.binding = binding;
        this.activity = systemSettingsActivity;
    }
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
