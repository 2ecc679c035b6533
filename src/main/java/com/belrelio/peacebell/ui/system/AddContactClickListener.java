/*
 * A click handler on a popup of the emergency screen that closes the popup and opens the family
 * screen for the current box.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;
import android.view.View;

import com.belrelio.peacebell.ui.family.FamilyPersonnelActivity;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.Gson;

/**
 * With no family member to pick, opens the family screen of this box; its result (100) reloads
 * the family list.
 */
class AddContactClickListener implements View.OnClickListener {

    final EmergencyActivity activity;

    AddContactClickListener(EmergencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the popup is not left over the emergency screen.
        this.activity.popupWindow.dismiss();
        // Only a box's admin reaches this screen.
        Medicinebox box = new Medicinebox();
        // Only sn and the admin flag are set; every other field of the box keeps its default in
        // the JSON.
        box.setSn(this.activity.boxSn);
        box.setIsAdmin(1);
        Intent intent = new Intent(this.activity, FamilyPersonnelActivity.class);
        // The box travels as JSON under the key "data", the key the family screen has to read.
        intent.putExtra("data", new Gson().toJson(box));
        // The request code 100 is what EmergencyActivity's result handling must match to see the
        // return.
        this.activity.startActivityForResult(intent, 100);
    }
}
