/*
 * Passes debounced clicks from one control of the add-member screen to
 * AddPharmacyPersonnelActivity.onClick. The base class drops further clicks until the next frame,
 * so a fast double tap runs the handler once.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click forwarded to the shared onClick, which branches on the clicked view's id.
 */
class PersonnelAvatarClickBinding extends DebouncingOnClickListener {
    private final AddPharmacyPersonnelActivity_ViewBinding binding;
    private final AddPharmacyPersonnelActivity activity;

    PersonnelAvatarClickBinding(AddPharmacyPersonnelActivity_ViewBinding binding, AddPharmacyPersonnelActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View clickView) {
        // The clicked view is passed on unchanged, and onClick reads its id to choose the action.
        activity.onClick(clickView);
    }
}
