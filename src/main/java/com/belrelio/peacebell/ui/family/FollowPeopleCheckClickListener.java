/*
 * Permission-check click listener for a follow-people row. When the adapter has a listener, it
 * calls onItemPermissionCheck with the view, the position fixed at construction and that row's id
 * as a String.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

class FollowPeopleCheckClickListener implements View.OnClickListener {
    private final FollowPeopleActivity.FollowPeopleAdapter adapter;
    private final int position;

    FollowPeopleCheckClickListener(FollowPeopleActivity.FollowPeopleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemPermissionCheck(v, position, "" + adapter.dataList.get(position).getId());
        }
    }
}
