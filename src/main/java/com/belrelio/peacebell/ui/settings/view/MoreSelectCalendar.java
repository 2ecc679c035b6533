/*
 * A custom View that draws an eight-row grid (header, week names, six rows of days) and turns taps
 * into paging or day toggles. onDraw and onTap use the same geometry from rowHeight and
 * columnWidth and the same firstColumn offset, so a tap maps to the cell drawn there. Picks live
 * in one list keyed by year, month and day, which is why they outlast paging. getList hands out
 * that live list.
 */
package com.belrelio.peacebell.ui.settings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month grid where several days can be picked. The top row shows the month with "<" and ">"
 * zones to page; tapping a day from today on toggles it, past days cannot be picked. The picked
 * days stay picked across months.
 */
public class MoreSelectCalendar extends View {
    /**
     * Sunday comes first, to match the column count in firstColumn.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int HEADER_COLOR = 0xFF212121;
    private static final int WEEK_COLOR = 0xFF757575;

    /**
     * Kept in pick order; indexOf keeps duplicates out in both addSelected and onTap.
     */
    private final List<CalendarDay> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cell = new RectF();
    /**
     * One instance draws every cell; it can be swapped through setBaseBlock.
     */
    private CalendarBaseBlock baseBlock = new CalendarBaseBlock();
    /**
     * The shown year and zero-based month, always normalised through a Calendar.
     */
    private int year;
    private int month;

    public MoreSelectCalendar(Context context) {
        this(context, null);
    }

    public MoreSelectCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreSelectCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view opens on the current month.
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows the month (zero-based) of the year. */
    public void showMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear drops the time and other fields, so only the set date counts.
        c.clear();
        // Calendar is lenient by default, so month -1 rolls back to December of the year before
        // and 12 forward to January; showMonth(2024, 12) shows 2025, month 0.
        c.set(year, month, 1);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        invalidate();
    }

    public void clearSelected() {
        selected.clear();
        invalidate();
    }

    /** Picks the day; a day already picked is not added twice. */
    public void addSelected(CalendarDay day) {
        // Linear scan by isSameDay, because CalendarDay has no equals.
        if (indexOf(day) < 0) {
            selected.add(day);
            invalidate();
        }
    }

    /** The picked days, in the order they were picked. */
    public List<CalendarDay> getList() {
        // The live list, not a copy: changes through it show only at the next invalidate.
        return selected;
    }

    public void setBaseBlock(CalendarBaseBlock baseBlock) {
        // Must not be null, since onDraw calls it for every day.
        this.baseBlock = baseBlock;
        invalidate();
    }

    private int indexOf(CalendarDay day) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).isSameDay(day)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isPast(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // Packs a date into one int as year*10000 + month*100 + day, with a zero-based month;
        // 2024-03-05 (month 2) gives 20240205. Month and day both stay below 100, so the order of
        // the ints matches the order of the dates.
        int today = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
        return year * 10000 + month * 100 + day < today;
    }

    private static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    /** Column (0 = Sunday) of the first day of the shown month. */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so the result is 0 to 6; a month
        // starting on a Wednesday (4) gives column 3.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // Gives 28 to 31, with February following the leap year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Height of one row: the header, the week names and six rows of days. */
    private float rowHeight() {
        // Eight rows share the height; the result is 0 before layout, a case onTap guards against.
        return getHeight() / 8f;
    }

    private float columnWidth() {
        return getWidth() / 7f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The offered width is used as given; only an unconstrained width falls back to 320dp.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (320 * getResources().getDisplayMetrics().density);
        }
        // A row is one seventh of the width but at most 48dp, so cells stay close to square; a 700
        // px width at density 2 gives min(100, 96) = 96 and asks for a height of 768.
        int rowHeight = Math.min(width / 7, (int) (48 * getResources().getDisplayMetrics().density));
        // resolveSize lets an exact or at-most parent height override this, and onDraw then
        // divides whatever height the view actually got.
        setMeasuredDimension(width, resolveSize(rowHeight * 8, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float columnWidth = columnWidth();
        paint.setTextSize(rowHeight * 0.42f);
        paint.setColor(HEADER_COLOR);
        // ascent is negative, so subtracting half of descent plus ascent centres the text in the
        // first row.
        float baseline = rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText("<", columnWidth / 2, baseline, paint);
        // month + 1 shows the zero-based month as 1 to 12.
        canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, baseline, paint);
        canvas.drawText(">", getWidth() - columnWidth / 2, baseline, paint);
        paint.setTextSize(rowHeight * 0.36f);
        paint.setColor(WEEK_COLOR);
        // Same centring for the week row, whose middle lies 1.5 rows down.
        baseline = rowHeight * 1.5f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], columnWidth * (i + 0.5f), baseline, paint);
        }
        int first = firstColumn();
        int days = daysInMonth();
        // One probe serves every cell, so drawing creates no CalendarDay per day.
        CalendarDay probe = new CalendarDay();
        for (int day = 1; day <= days; day++) {
            // Day cells start at row 2; with first = 3, day 5 has index 7, which is row 3, column
            // 0. A 31-day month that starts on Saturday reaches index 36, the last of the eight
            // rows.
            int index = first + day - 1;
            float left = columnWidth * (index % 7);
            float top = rowHeight * (2 + index / 7);
            cell.set(left, top, left + columnWidth, top + rowHeight);
            probe.year = year;
            probe.month = month;
            probe.day = day;
            // Enabled means not before today, so today itself can be picked.
            baseBlock.draw(canvas, cell, day, indexOf(probe) >= 0, !isPast(year, month, day),
                    isToday(year, month, day));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false while disabled lets the event go to the views behind.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN is what makes the later UP arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                // Every UP counts as a tap, even after a drag, and the position used is where the
                // finger lifts.
                onTap(event.getX(), event.getY());
                performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Pages on the header arrows, toggles a day from today on. */
    private void onTap(float x, float y) {
        float rowHeight = rowHeight();
        float columnWidth = columnWidth();
        // Before layout both sizes are 0, and dividing by them would give nonsense rows and
        // columns.
        if (rowHeight <= 0 || columnWidth <= 0) {
            return;
        }
        int row = (int) (y / rowHeight);
        // Clamped to 0 to 6, so a touch at or past the right edge still lands in the last column.
        int column = Math.min(6, Math.max(0, (int) (x / columnWidth)));
        // In the header only the two end columns page; a tap on the title does nothing.
        if (row == 0) {
            if (column == 0) {
                // month - 1 can be -1; showMonth rolls it into the previous year.
                showMonth(year, month - 1);
            } else if (column == 6) {
                showMonth(year, month + 1);
            }
            return;
        }
        // Row 1 holds the week names, which do not react to taps.
        if (row < 2) {
            return;
        }
        // Inverse of the draw layout: with first = 3, row 2 column 3 gives day 1, and row 2 column
        // 0 gives -2, which the next check rejects.
        int day = (row - 2) * 7 + column - firstColumn() + 1;
        // Past days are judged exactly as in onDraw, so a greyed day never toggles.
        if (day < 1 || day > daysInMonth() || isPast(year, month, day)) {
            return;
        }
        CalendarDay tapped = new CalendarDay(year, month, day);
        int index = indexOf(tapped);
        // A second tap on a picked day removes it.
        if (index >= 0) {
            selected.remove(index);
        } else {
            selected.add(tapped);
        }
        invalidate();
    }
}
