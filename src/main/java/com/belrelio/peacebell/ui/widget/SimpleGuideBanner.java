/*
 * Shows guide images given as drawable resource ids and adds a jump label over the top right
 * corner, whose text changes on the last page. A click on the label goes to the OnJumpClickL
 * listener if one is set; with none set, the click does nothing. The setters change dot settings
 * in the base banner and return this banner for chaining. Dot sizes, gap, radius and colours take
 * effect when startScroll builds and paints the dots.
 */
package com.belrelio.peacebell.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrelio.peacebell.R;

/**
 * Guide pages from image resources, with a dot per page at the bottom and a jump control at the
 * top right ("跳过", "立即体验" on the last page). Sizes are in dp.
 */
public class SimpleGuideBanner extends BaseBanner<Integer, SimpleGuideBanner> {

    /** Told when the user leaves the guide with the jump control. */
    public interface OnJumpClickL {
        void onJumpClick();
    }

    private final TextView jump;
    private OnJumpClickL onJumpClickL;

    public SimpleGuideBanner(Context context) {
        this(context, null);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the base unselected colour before any dot exists, so setIndicatorUnselectColor
        // still wins if called later.
        unselectColor = Color.GRAY;
        jump = new TextView(context);
        // Gives the label a resource id, so it can be found by R.id.guide_jump.
        jump.setId(R.id.guide_jump);
        jump.setText("跳过");
        jump.setTextColor(Color.WHITE);
        jump.setBackgroundColor(0x80000000);
        // All jump spacing comes from 8 dp: 16 dp padding at the sides, 8 dp above and below, and
        // a 32 dp top margin.
        int pad = dp(8);
        jump.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams jumpParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        jumpParams.setMargins(pad * 2, pad * 4, pad * 2, pad * 2);
        addView(jump, jumpParams);
        jump.setOnClickListener(v -> {
            if (onJumpClickL != null) {
                onJumpClickL.onJumpClick();
            }
        });
    }

    @Override
    protected void showImage(ImageView image, Integer resId) {
        image.setImageResource(resId);
    }

    public SimpleGuideBanner setIndicatorWidth(float width) {
        indicatorWidth = width;
        return this;
    }

    public SimpleGuideBanner setIndicatorHeight(float height) {
        indicatorHeight = height;
        return this;
    }

    public SimpleGuideBanner setIndicatorSelectColor(int color) {
        selectColor = color;
        return this;
    }

    public SimpleGuideBanner setIndicatorUnselectColor(int color) {
        unselectColor = color;
        return this;
    }

    public SimpleGuideBanner setIndicatorGap(float gap) {
        indicatorGap = gap;
        return this;
    }

    public SimpleGuideBanner setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = radius;
        return this;
    }

    /**
     * Padding values are in dp and are applied to the dot row at once.
     */
    public SimpleGuideBanner barPadding(float left, float top, float right, float bottom) {
        indicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    public SimpleGuideBanner setAutoScrollEnable(boolean enable) {
        autoScroll = enable;
        return this;
    }

    public void setOnJumpClickL(OnJumpClickL listener) {
        onJumpClickL = listener;
    }

    @Override
    protected void showSelected(int position, boolean animate) {
        // The last page, at source.size() - 1, shows the second label; with an empty source that
        // index is -1 and no page matches. jump is assigned only after super() returns, so this
        // must never run from the base constructor.
        super.showSelected(position, animate);
        jump.setText(position == source.size() - 1 ? "立即体验" : "跳过");
    }
}
