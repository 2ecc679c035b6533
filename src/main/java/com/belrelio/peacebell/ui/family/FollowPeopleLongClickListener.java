/*
 * Implements View.OnClickListener, so it fires on a tap. It then forwards the view, the fixed
 * position and that row's id as a String to the adapter listener's onItemLongClick, when a
 * listener is set.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

class FollowPeopleLongClickListener implements View.OnClickListener {
    private final FollowPeopleActivity.FollowPeopleAdapter adapter;
    private final int position;

    FollowPeopleLongClickListener(FollowPeopleActivity.FollowPeopleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemLongClick(v, position, "" + adapter.dataList.get(position).getId());
        }
    }
}
