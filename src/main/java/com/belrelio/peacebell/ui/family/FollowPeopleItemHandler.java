/*
 * Reacts to follow-people row actions by checking activity.isAdmin. Editing opens
 * AddPharmacyPersonnelActivity with request code 20, passing the pharmacyList entry at that
 * position as Gson JSON in the "data" extra. Non-admins instead get a short toast saying they are
 * not the administrator and can ask one to transfer the right.
 */
package com.belrelio.peacebell.ui.family;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;

class FollowPeopleItemHandler implements FollowPeopleActivity.FollowPeopleItemListener {
    private final FollowPeopleActivity activity;

    FollowPeopleItemHandler(FollowPeopleActivity activity) {
        this.activity = activity;
    }

    /**
     * The body is empty, so a long click has no effect.
     */
    @Override
    public void onItemLongClick(View view, int position, String tag) {
    }

    @Override
    public void onItemEdit(View view, int position, String tag) {
       if(activity.isAdmin==1) {
            Intent intent = new Intent(activity, AddPharmacyPersonnelActivity.class);
            intent.putExtra("data", new Gson().toJson(activity.pharmacyList.get(position)));
            activity.startActivityForResult(intent, 20);
        }else{
            Toast.makeText(activity,"您不是管理员，无法操作此功能！可联系管理员转让权限！",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemPermissionCheck(View view, int position, String tag) {
        // Only non-admins get feedback here; for an admin this method does nothing.
        if(activity.isAdmin!=1){
            Toast.makeText(activity,"您不是管理员，无法操作此功能！可联系管理员转让权限！",Toast.LENGTH_SHORT).show();
        }
    }
}
