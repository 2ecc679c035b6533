// A stand-in for an unserved library (Android-PickerView's time-picker builder); own code written from the callers.
package d.b.a.b;

import android.content.Context;

import com.bigkoo.pickerview.view.h_2;

import java.util.Calendar;

/** Collects the picker options; a() builds the picker. */
public class a_2 {
    private final Context context;
    private final d.b.a.d.e_2 selectListener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private int layoutRes;
    private d.b.a.d.a_2 customListener;
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"年", "月", "日", "时", "分", "秒"};
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int contentTextSize = 17;
    private int itemsVisible = 9;
    private float lineSpacing = 1.6F;
    private int[] textXOffsets = new int[6];
    private boolean centerLabel = true;
    private int dividerColor = 0xFFD5D5D5;

    public a_2(Context context, d.b.a.d.e_2 listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** Text colour of the selected row. */
    public a_2 e(int color) {
        textColorCenter = color;
        return this;
    }

    /** Text colour of the other rows. */
    public a_2 d(int color) {
        textColorOut = color;
        return this;
    }

    /** Initially shown date. */
    public a_2 a(Calendar date) {
        this.date = date;
        return this;
    }

    /** Number of rows visible on a wheel. */
    public a_2 c(int count) {
        itemsVisible = count;
        return this;
    }

    /** Earliest and latest date that can be picked. */
    public a_2 a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** Custom layout shown above the wheels, handed to the listener once inflated. */
    public a_2 a(int layoutRes, d.b.a.d.a_2 listener) {
        this.layoutRes = layoutRes;
        this.customListener = listener;
        return this;
    }

    /** Text size (sp) of the wheels. */
    public a_2 a(int textSize) {
        contentTextSize = textSize;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public a_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Labels shown after the year, month, day, hour, minute and second wheels. */
    public a_2 a(String year, String month, String day, String hours, String minutes, String seconds) {
        labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public a_2 a(float lineSpacingMultiplier) {
        lineSpacing = lineSpacingMultiplier;
        return this;
    }

    public a_2 a(int xYear, int xMonth, int xDay, int xHours, int xMinutes, int xSeconds) {
        textXOffsets = new int[]{xYear, xMonth, xDay, xHours, xMinutes, xSeconds};
        return this;
    }

    /** Whether labels are shown only beside the selected row. */
    public a_2 a(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public a_2 b(int color) {
        dividerColor = color;
        return this;
    }

    public h_2 a() {
        return new h_2(context, selectListener, type, date, startDate, endDate, layoutRes, customListener,
                labels, textColorCenter, contentTextSize);
    }
}
