/*
 * RecyclerView view holder for follow-people rows; it wraps the inflated row view and keeps the
 * adapter that created it.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FollowPeopleViewHolder extends RecyclerView.ViewHolder {
    private final FollowPeopleActivity.FollowPeopleAdapter adapter;

    FollowPeopleViewHolder(FollowPeopleActivity.FollowPeopleAdapter adapter, View inflate) {
        super(inflate);
        this.adapter = adapter;
    }
}
