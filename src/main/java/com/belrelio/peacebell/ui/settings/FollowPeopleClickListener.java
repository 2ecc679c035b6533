/*
 * Forwards each tap its debouncing base accepts to SettingsActivity.onClick, keeping the binding
 * next to the activity.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as SettingsClickForwarder: each debounced click goes to
 * SettingsActivity.onClick.
 */
class FollowPeopleClickListener extends DebouncingOnClickListener {
        final SettingsActivity_ViewBinding binding;
        final SettingsActivity activity;

        FollowPeopleClickListener(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            // The tapped view is passed on unchanged, so the activity sees which view was hit.
            this.activity.onClick(view);
        }
    }
