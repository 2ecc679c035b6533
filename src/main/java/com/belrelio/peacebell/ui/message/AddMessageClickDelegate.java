/*
 * Forwards taps on the add_message view to AddMessageActivity.onClick. DebouncingOnClickListener
 * drops repeat taps that arrive before the previous one has been handled.
 */
package com.belrelio.peacebell.ui.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddMessageClickDelegate extends DebouncingOnClickListener {
    final AddMessageActivity_ViewBinding binding;
    final AddMessageActivity activity;

    AddMessageClickDelegate(AddMessageActivity_ViewBinding binding, AddMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onClick(v);
    }
}
