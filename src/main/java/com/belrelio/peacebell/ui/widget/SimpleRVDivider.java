/*
 * Reserves one pixel under each item and paints a light grey line there, shortened at both ends by
 * the inset.
 */
package com.belrelio.peacebell.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel grey line under every item, inset by the given number of px on the left and right.
 */
public class SimpleRVDivider extends RecyclerView.ItemDecoration {

    private final int inset;
    private final Paint paint = new Paint();

    public SimpleRVDivider(int inset) {
        this.inset = inset;
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The one-pixel bottom offset makes the room that onDraw paints into.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Runs over attached children only. For a 1080 px wide list with no padding and inset
            // 32, the line spans x 32 to 1048 and is one pixel high at the child's bottom.
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                    parent.getWidth() - parent.getPaddingRight() - inset, child.getBottom() + 1, paint);
        }
    }
}
