/*
 * Click listener for SettingsActivity: ButterKnife's DebouncingOnClickListener drops rapid repeat
 * clicks, and each accepted click goes to the activity's onClick, where the view id picks the
 * action.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsClickForwarder extends DebouncingOnClickListener {
        final SettingsActivity_ViewBinding binding;
        final SettingsActivity activity;

        SettingsClickForwarder(SettingsActivity_ViewBinding binding, SettingsActivity activity) {
            this.binding = binding;
            this.activity = activity;
        }

        @Override
        public void doClick(View view) {
            this.activity.onClick(view);
        }
    }
