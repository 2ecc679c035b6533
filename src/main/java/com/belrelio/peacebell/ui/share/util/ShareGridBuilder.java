/*
 * Splits the platform list into fixed-size pages and turns each page into a grid of text cells.
 * buildPages takes its rows and columns from ShareOptions; createPageView then lays out one page
 * as one LinearLayout per row, with cells of equal width. A cell tap reads the callback from the
 * options at tap time, so a callback set after the views are built still receives it.
 */
package com.belrelio.peacebell.ui.share.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrelio.peacebell.ui.share.info.SnsPlatform;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lays the platforms out in pages of rows x columns; a tap on one tells the options' callback.
 */
public class ShareGridBuilder {

    private final ShareOptions options;

    public ShareGridBuilder(ShareOptions options) {
        this.options = options;
    }

    public Collection<SnsPlatform[][]> buildPages(List<SnsPlatform> platforms) {
        int rows = options.getRows();
        int columns = options.getColumns();
        // Portrait 2 x 4 gives 8 per page, so 10 platforms make two pages, the second holding 2.
        int perPage = rows * columns;
        List<SnsPlatform[][]> pages = new ArrayList<>();
        // An empty list gives no pages at all.
        for (int start = 0; start < platforms.size(); start += perPage) {
            // Slots left unfilled stay null; createPageView draws them as blank cells that take no
            // taps.
            SnsPlatform[][] page = new SnsPlatform[rows][columns];
            for (int i = start; i < Math.min(start + perPage, platforms.size()); i++) {
                // Fills row by row: offset 5 with 4 columns lands at row 1, column 1.
                page[(i - start) / columns][(i - start) % columns] = platforms.get(i);
            }
            pages.add(page);
        }
        return pages;
    }

    public View createPageView(Context context, SnsPlatform[][] page) {
        LinearLayout pageView = new LinearLayout(context);
        pageView.setOrientation(LinearLayout.VERTICAL);
        // 64dp per row, the same height JGActionFrame gives each row of its pager.
        int cellHeight = (int) (64 * context.getResources().getDisplayMetrics().density);
        for (SnsPlatform[] row : page) {
            LinearLayout rowView = new LinearLayout(context);
            for (SnsPlatform platform : row) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextColor(Color.DKGRAY);
                if (platform != null) {
                    cell.setText(platform.getName());
                    cell.setOnClickListener(v -> {
                        ShareCallback callback = options.getCallback();
                        if (callback != null) {
                            callback.onShareResult(platform, platform.getName());
                        }
                    });
                }
                // Width 0 with weight 1 splits the row evenly, so blank cells keep the other cells
                // in their columns.
                rowView.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
            }
            pageView.addView(rowView);
        }
        return pageView;
    }
}
