/*
 * RecyclerView view holder for family list rows; it only wraps the inflated row view and keeps the
 * adapter that created it.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class FamilyListViewHolder extends RecyclerView.ViewHolder {
    private final FamilyListActivity.FamilyListAdapter adapter;

    FamilyListViewHolder(FamilyListActivity.FamilyListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
