/*
 * Builds a pager of image pages with a row of dot indicators over its bottom edge, both from the
 * source list. setSource fills the list and the fluent setters adjust the dots and the animation.
 * startScroll must then be called to build the adapter and the dots, and nothing shows before it.
 * Selecting a page, by swipe or by the timer, recolours the dots through showSelected and may play
 * the select animation on the new dot. The timer runnable reposts itself on the view's handler
 * until the view is detached or startScroll runs again.
 */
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.ui.widget.banner.anim.select.ZoomInEnter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per source item, in the given order, with a dot per page at the bottom. Once started,
 * the pages advance every five seconds while auto-scroll is on. Subclasses show a page's image.
 *
 * @param <E> the source item of one page
 * @param <T> the subclass, returned by the fluent setters
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends FrameLayout {

    private static final long SCROLL_DELAY = 5000;

    protected final ViewPager pager;
    protected final LinearLayout indicatorBar;
    protected final List<E> source = new ArrayList<>();
    /**
     * Dot sizes, gap and corner radius are in dp and are converted by dp() each time the dots are
     * built or painted.
     */
    protected float indicatorWidth = 6;
    protected float indicatorHeight = 6;
    protected float indicatorGap = 8;
    protected float indicatorCornerRadius = 3;
    protected int selectColor = Color.WHITE;
    protected int unselectColor = 0x80FFFFFF;
    protected boolean autoScroll = true;
    private Class<? extends ZoomInEnter> selectAnimClass;
    /**
     * Advances one page and wraps from the last page to the first: with 3 pages, page 2 goes to (2
     * + 1) % 3 = 0. It reposts itself only while there is more than one page, so with zero or one
     * page the loop ends after one run.
     */
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (source.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % source.size());
                postDelayed(this, SCROLL_DELAY);
            }
        }
    };

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorBar = new LinearLayout(context);
        indicatorBar.setGravity(Gravity.CENTER);
        addView(indicatorBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Every page change, timer-driven ones included, goes through showSelected with animation
        // on.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position, true);
            }
        });
    }

    /** Shows one page's source item on the page's image view. */
    protected abstract void showImage(ImageView image, E item);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    /**
     * Converts dp to whole pixels with the screen density, truncating: at density 2.75, 6 dp gives
     * 16 px.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public T setSelectAnimClass(Class<? extends ZoomInEnter> animClass) {
        selectAnimClass = animClass;
        return self();
    }

    /**
     * Copies the items into the banner's own list, so later changes to the caller's list do not
     * show here; the pager sees the new items only at the next startScroll.
     */
    public T setSource(List<E> items) {
        source.clear();
        source.addAll(items);
        return self();
    }

    /** Shows the pages and dots from the current page; pages advance on their own only with auto-scroll on. */
    public void startScroll() {
        // Drops any pending timer first, so repeated calls do not run two loops at once and double
        // the speed.
        removeCallbacks(scrollTask);
        // A fresh adapter on every call makes the pager rebuild its pages from the current source.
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
                showImage(image, source.get(position));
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
            // The first dot gets no left margin, so gaps sit only between dots.
            params.leftMargin = i == 0 ? 0 : dp(indicatorGap);
            indicatorBar.addView(dot, params);
        }
        // Colours the dots for the current page without animation, since no page was just
        // selected.
        showSelected(pager.getCurrentItem(), false);
        // The timer starts only here, and scrollTask does not check autoScroll, so turning it off
        // later does not stop a loop already posted.
        if (autoScroll) {
            postDelayed(scrollTask, SCROLL_DELAY);
        }
    }

    protected void showSelected(int position, boolean animate) {
        for (int i = 0; i < indicatorBar.getChildCount(); i++) {
            // A new drawable for each dot keeps each dot's colour separate from the others.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(indicatorCornerRadius));
            shape.setColor(i == position ? selectColor : unselectColor);
            indicatorBar.getChildAt(i).setBackground(shape);
        }
        // The animation needs a class to be set and a dot at that position.
        if (animate && selectAnimClass != null && position < indicatorBar.getChildCount()) {
            try {
                // A new animation object is made for each selection through the public no-argument
                // constructor; if that constructor is missing or inaccessible, the error surfaces
                // as IllegalStateException.
                selectAnimClass.newInstance().playOn(indicatorBar.getChildAt(position));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so a detached banner no longer posts page changes.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
