/*
 * dispatchTouchEvent sees every touch before the scroll view or its children do. It records where
 * a gesture began and reports the distance on release, then always hands the event on, so
 * scrolling works as usual. Setting a listener replaces the previous one, and null stops the
 * reports.
 */
package com.belrelio.peacebell.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that, when a finger is lifted, reports how far (px) it was dragged down since it
 * touched the view; an upward drag gives a negative distance. A NestedScrollView, so that a list
 * in it is measured at its full height and lays out all its rows.
 */
public class ServiceRightScrollView extends NestedScrollView {

    public interface OnSlideListener {
        void onSlide(float dist);
    }

    private OnSlideListener listener;
    private float downY;

    public ServiceRightScrollView(Context context) {
        super(context);
    }

    public ServiceRightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onSlide(ev.getRawY() - downY);
        }
        return super.dispatchTouchEvent(ev);
    }
}
