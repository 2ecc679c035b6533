/*
 * Row click listener for the family list adapter. When the adapter has a listener set, it forwards
 * the clicked view, the row position fixed at construction and that row's id, converted to a
 * String, to onItemSelected.
 */
package com.belrelio.peacebell.ui.family;

import android.view.View;

class FamilyListItemClickListener implements View.OnClickListener {
    private final FamilyListActivity.FamilyListAdapter adapter;
    private final int position;

    FamilyListItemClickListener(FamilyListActivity.FamilyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(v, position, "" + adapter.dataList.get(position).getId());
        }
    }
}
