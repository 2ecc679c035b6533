/*
 * A per-row click handler on the emergency contact list that sends the row's contact id to the
 * presenter for deletion.
 */
package com.belrelio.peacebell.ui.system;

import android.view.View;

import com.belrelio.peacebell.ui.system.info.EmergencycallsRsp;

import java.util.List;

/**
 * Deletes the contact of its row; the view reloads the lists when the service confirms.
 */
class ContactDeleteListener implements View.OnClickListener {

    final EmergencyActivity activity;
    final List<EmergencycallsRsp> contacts;
    /**
     * Fixed when the row is bound, so it must still index this contact in the list when the tap
     * comes.
     */
    final int position;

    ContactDeleteListener(EmergencyActivity activity, List<EmergencycallsRsp> contacts, int position) {
        this.activity = activity;
        this.contacts = contacts;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Nothing is removed locally; the list changes only once the view reloads.
        this.activity.presenter.deleteEmergencyContact(this.contacts.get(this.position).getId());
    }
}
