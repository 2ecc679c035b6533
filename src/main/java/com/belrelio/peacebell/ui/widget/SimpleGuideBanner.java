package com.belrelio.peacebell.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.widget.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages from image resources, with a dot per page at the bottom and a jump control at the
 * top right ("跳过", "立即体验" on the last page). Sizes are in dp.
 */
public class SimpleGuideBanner extends FrameLayout {

    /** Told when the user leaves the guide with the jump control. */
    public interface OnJumpClickL {
        void onJumpClick();
    }

    private static final long SCROLL_DELAY = 5000;

    private final ViewPager pager;
    private final LinearLayout indicatorBar;
    private final TextView jump;
    private final List<Integer> source = new ArrayList<>();
    private float indicatorWidth = 6;
    private float indicatorHeight = 6;
    private float indicatorGap = 8;
    private float indicatorCornerRadius = 3;
    private int selectColor = Color.WHITE;
    private int unselectColor = Color.GRAY;
    private Class<? extends ZoomInEnter> selectAnimClass;
    private boolean autoScroll = true;
    private OnJumpClickL onJumpClickL;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (source.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % source.size());
                postDelayed(this, SCROLL_DELAY);
            }
        }
    };

    public SimpleGuideBanner(Context context) {
        this(context, null);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorBar = new LinearLayout(context);
        indicatorBar.setGravity(Gravity.CENTER);
        addView(indicatorBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        jump = new TextView(context);
        jump.setId(R.id.guide_jump);
        jump.setText("跳过");
        jump.setTextColor(Color.WHITE);
        jump.setBackgroundColor(0x80000000);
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
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position, true);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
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

    public SimpleGuideBanner setSelectAnimClass(Class<? extends ZoomInEnter> animClass) {
        selectAnimClass = animClass;
        return this;
    }

    public SimpleGuideBanner barPadding(float left, float top, float right, float bottom) {
        indicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    public SimpleGuideBanner setSource(List<Integer> pictures) {
        source.clear();
        source.addAll(pictures);
        return this;
    }

    public SimpleGuideBanner setAutoScrollEnable(boolean enable) {
        autoScroll = enable;
        return this;
    }

    public void setOnJumpClickL(OnJumpClickL listener) {
        onJumpClickL = listener;
    }

    /** Shows the pages and dots; pages advance on their own only with auto-scroll on. */
    public void startScroll() {
        removeCallbacks(scrollTask);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return source.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(source.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorBar.removeAllViews();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(indicatorWidth), dp(indicatorHeight));
            params.leftMargin = i == 0 ? 0 : dp(indicatorGap);
            indicatorBar.addView(dot, params);
        }
        showSelected(pager.getCurrentItem(), false);
        if (autoScroll) {
            postDelayed(scrollTask, SCROLL_DELAY);
        }
    }

    private void showSelected(int position, boolean animate) {
        for (int i = 0; i < indicatorBar.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(indicatorCornerRadius));
            shape.setColor(i == position ? selectColor : unselectColor);
            indicatorBar.getChildAt(i).setBackground(shape);
        }
        jump.setText(position == source.size() - 1 ? "立即体验" : "跳过");
        if (animate && selectAnimClass != null && position < indicatorBar.getChildCount()) {
            try {
                selectAnimClass.newInstance().playOn(indicatorBar.getChildAt(position));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
