/*
 * When a family member row is picked, asks the presenter to transfer admin rights from the current
 * admin to that member.
 */
package com.belrelio.peacebell.ui.family;

import android.util.Log;
import android.view.View;

import com.belrelio.peacebell.ui.family.info.Family;

class FamilyListSelectionHandler implements FamilyListActivity.FamilyListItemListener {
    private final FamilyListActivity activity;

    FamilyListSelectionHandler(FamilyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View view, int position, String tag) {
        Family family = activity.familyList.get(position);
        Log.i("ttttttt", "11111111");
        // Find the current admin's id
        String id="";
        // Scans the whole list and keeps the id of the last entry whose isAdmin is 1. For example,
        // admins at positions 0 and 3 give the id at 3. If no entry matches, id stays "" and that
        // value is passed on.
        for (int i = 0; i < activity.familyList.size(); i++) {
            if(activity.familyList.get(i).getIsAdmin()==1){
                id=activity.familyList.get(i).getId();
            }
        }
        Log.i("ttttttt", "222222222"+id);
        activity.presenter.transferAdmin(id,family.getId());
    }
}
