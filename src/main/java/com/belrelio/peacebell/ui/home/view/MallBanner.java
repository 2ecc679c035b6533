package com.belrelio.peacebell.ui.home.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.ui.widget.banner.anim.select.ZoomInEnter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner: one page per image URL, in the given order, loaded with the image loader, with
 * a dot per page at the bottom. Once started, the pages advance every five seconds.
 */
public class MallBanner extends FrameLayout {

    private static final long SCROLL_DELAY = 5000;

    private final ViewPager pager;
    private final LinearLayout indicatorBar;
    private final List<String> source = new ArrayList<>();
    private Class<? extends ZoomInEnter> selectAnimClass;
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (source.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % source.size());
                postDelayed(this, SCROLL_DELAY);
            }
        }
    };

    public MallBanner(Context context) {
        this(context, null);
    }

    public MallBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorBar = new LinearLayout(context);
        indicatorBar.setGravity(Gravity.CENTER);
        int pad = dp(8);
        indicatorBar.setPadding(pad, pad, pad, pad);
        addView(indicatorBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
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

    public MallBanner setSelectAnimClass(Class<? extends ZoomInEnter> animClass) {
        selectAnimClass = animClass;
        return this;
    }

    public MallBanner setSource(List<String> urls) {
        source.clear();
        source.addAll(urls);
        return this;
    }

    public MallBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            pager.setPageTransformer(true, transformerClass.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Shows the pages and dots from the first page and starts the automatic paging. */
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
                ImageLoader.getInstance().displayImage(source.get(position), image);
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
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = i == 0 ? 0 : dp(8);
            indicatorBar.addView(dot, params);
        }
        showSelected(pager.getCurrentItem(), false);
        postDelayed(scrollTask, SCROLL_DELAY);
    }

    private void showSelected(int position, boolean animate) {
        for (int i = 0; i < indicatorBar.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(3));
            shape.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicatorBar.getChildAt(i).setBackground(shape);
        }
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
