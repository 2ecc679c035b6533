/*
 * Installed by SettingsActivity_ViewBinding on the invitation_code view, it hands each accepted
 * click to SettingsActivity.onClick with that view; the debouncing base class drops rapid repeat
 * taps.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InvitationCodeClickListener extends DebouncingOnClickListener {
    final SettingsActivity_ViewBinding binding;
    final SettingsActivity activity;

    InvitationCodeClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
