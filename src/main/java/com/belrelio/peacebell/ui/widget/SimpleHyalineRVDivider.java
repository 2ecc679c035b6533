/*
 * Adds empty space under each RecyclerView item and draws nothing in it.
 */
package com.belrelio.peacebell.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A transparent divider: leaves the given number of px free below every item.
 */
public class SimpleHyalineRVDivider extends RecyclerView.ItemDecoration {

    private final int space;

    public SimpleHyalineRVDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the last item gets the gap too, and items get no space
        // at their top or sides.
        outRect.set(0, 0, 0, space);
    }
}
