/*
 * Draws one cell per call from MoreSelectCalendar.onDraw, with the cell rectangle and flags
 * already worked out. Its only state is two reused Paint objects. Circle and text sizes scale with
 * the cell, so it fits any cell size.
 */
package com.belrelio.peacebell.ui.settings.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws one day cell of MoreSelectCalendar: a filled circle behind a selected day, a ring around
 * today, grey text for days that cannot be picked.
 */
public class CalendarBaseBlock {
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int TEXT_COLOR = 0xFF212121;
    private static final int DISABLED_COLOR = 0xFFBDBDBD;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarBaseBlock() {
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas, RectF cell, int day, boolean selected, boolean enabled, boolean today) {
        float cx = cell.centerX();
        float cy = cell.centerY();
        // The circle spans 80% of the shorter side; a 100 x 60 cell gives radius 24.
        float radius = Math.min(cell.width(), cell.height()) * 0.4f;
        // Selected wins over today: a picked today gets the filled circle, not the ring.
        if (selected) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(SELECTED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
        } else if (today) {
            circlePaint.setStyle(Paint.Style.STROKE);
            // Ring width is 8% of the radius; radius 24 gives about 1.9.
            circlePaint.setStrokeWidth(radius * 0.08f);
            circlePaint.setColor(SELECTED_COLOR);
            canvas.drawCircle(cx, cy, radius, circlePaint);
        }
        // Text height is 38% of the cell height; a 60-high cell gives 22.8.
        textPaint.setTextSize(cell.height() * 0.38f);
        // Selected text is always white on the fill, even on a day that is not enabled.
        textPaint.setColor(selected ? Color.WHITE : (enabled ? TEXT_COLOR : DISABLED_COLOR));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so moving down by half of ascent plus descent puts the glyphs'
        // middle on the cell's centre line.
        canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
