/*
 * Passes debounced clicks from a row control of the add-member screen to
 * AddPharmacyPersonnelActivity.onClick. Repeated taps before the next frame are ignored by the
 * base class, so one action runs per tap.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded to the activity's shared onClick, which must branch on the clicked
 * view's id.
 */
class PersonnelAvatarRowClickBinding extends DebouncingOnClickListener {
    private final AddPharmacyPersonnelActivity_ViewBinding binding;
    private final AddPharmacyPersonnelActivity activity;

    PersonnelAvatarRowClickBinding(AddPharmacyPersonnelActivity_ViewBinding binding, AddPharmacyPersonnelActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View clickView) {
        // The same View instance the listener was set on reaches onClick.
        activity.onClick(clickView);
    }
}
