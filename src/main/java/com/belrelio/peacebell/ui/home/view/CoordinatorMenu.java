/*
 * A two-child side-menu container: child 0 is the menu and child 1 a MainView that slides right
 * over it under a ViewDragHelper, either by dragging or by open() and close(). While the main view
 * moves, the drag callback records its left edge, moves the menu at a slower parallax rate, and
 * derives an alpha for a grey shade. drawChild clips the menu to the strip left of the main view
 * and paints that shade over the main view's area. computeScroll drives the settle animation and
 * sets the open or closed state only when the main view rests at either end, and that state is
 * saved and restored across instance-state changes.
 */
package com.belrelio.peacebell.ui.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.os.ParcelableCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class CoordinatorMenu extends FrameLayout {

    /**
     * Screen size is read once in the constructor; layout and the shade rectangle use it rather
     * than this view's own measured size.
     */
    private final int screenWidth;
    private final int screenHeight;
    private MainView mainView;
    private View menuView;
    private ViewDragHelper dragHelper;
    /**
     * Left edge of the main view when fully open; it is also the width given to the menu.
     */
    private int maxDragDistance;
    /**
     * 吸附边界（80dp）
     */
    private int snapDistance;
    /**
     * 3: dragging to the right, 4: dragging to the left
     */
    private int dragDirection;
    /**
     * How far the menu sits to the left of this view while closed; the gap shrinks to zero as the
     * main view opens.
     */
    private int menuOffset;
    /**
     * Current left edge of the menu, kept so that a later onLayout puts the menu back where the
     * last drag left it instead of resetting it.
     */
    private int contentLeft;
    /**
     * Current left edge of the main view, kept for the same reason as contentLeft.
     */
    private int mainLeft;
    /**
     * Changed only by computeScroll when the main view rests exactly at 0 or at maxDragDistance.
     */
    private int menuState = MenuSavedState.MENU_CLOSE;
    /**
     * Two hex digits used as the shade's alpha byte; "00" leaves the shade fully transparent while
     * the menu is closed.
     */
    private String shadeAlpha = "00";

    public CoordinatorMenu(Context context) {
        this(context, null);
    }

    public CoordinatorMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Adding 0.5f rounds the dp value to the nearest pixel; with density 2 this gives
        // snapDistance 160 and menuOffset 256.
        snapDistance = (int) (80 * density + 0.5f);
        menuOffset = (int) (128 * density + 0.5f);
        // Closed layout: the menu starts shifted fully left by menuOffset.
        contentLeft = -menuOffset;
        mainLeft = 0;
        maxDragDistance = screenWidth - (int) (density * 200 + 0.5f);
        // The open distance that holds is the full screen width, so when open the main view sits
        // entirely to the right of the screen's right edge.
        maxDragDistance = screenWidth;

        // Sensitivity 1.0 keeps ViewDragHelper's default touch slop; every drag decision goes
        // through DragCallback.
        dragHelper = ViewDragHelper.create(this, 1.f, new DragCallback());
        // A swipe starting at the left edge reaches onEdgeDragStarted, which captures the main
        // view even when the touch did not begin on it.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void computeScroll() {
        // Advances one frame of a settle started by open(), close() or a release, and schedules
        // another frame while the settle is still running.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

        // In-between positions leave menuState as it was, so a half-open drag keeps the last
        // resting state.
        if (mainView.getLeft() == 0) {
            menuState = MenuSavedState.MENU_CLOSE;
        } else if (mainView.getLeft() == maxDragDistance) {
            menuState = MenuSavedState.MENU_OPEN;
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int restoreCount = canvas.save();

        final int height = getHeight();
        final int childRight = mainView.getLeft();

        // Clip children
        if (child == menuView) {
            // The menu is drawn only from 0 to the main view's left edge; with the main view at 0
            // the menu is fully hidden.
            canvas.clipRect(0, 0, childRight, height);
        }

        final boolean result = super.drawChild(canvas, child, drawingTime);
        // Restore canvas
        canvas.restoreToCount(restoreCount);

        // Draw translucent shade above children
        final int clipLeft = mainView.getLeft();
        Paint paint = new Paint();
        // The shade colour is ARGB grey whose alpha byte is shadeAlpha, for example "#7f777777" at
        // half open.
        paint.setColor(Color.parseColor("#" + shadeAlpha + "777777"));
        paint.setStyle(Paint.Style.FILL);
        // This runs after each child is drawn, so the shade is painted once after the menu and
        // again over the main view.
        canvas.drawRect(clipLeft, 0, screenWidth, screenHeight, paint);

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must declare the menu first and a MainView second, or the cast throws.
        menuView = getChildAt(0);
        mainView = (MainView) getChildAt(1);
        mainView.setParent(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Once a drag has begun, the helper returns true and the rest of the gesture comes to
        // onTouchEvent instead of the children.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // FrameLayout positions the children first; the calls below then override those positions
        // with the drag state.
        super.onLayout(changed, l, t, r, b);

        MarginLayoutParams menuParams = (MarginLayoutParams) menuView
                .getLayoutParams();
        // The menu is forced to the open distance as its width, whatever the layout file asks for.
        menuParams.width = maxDragDistance;
        menuView.setLayoutParams(menuParams);
        // Uses the stored contentLeft and mainLeft so that a re-layout during or after a drag
        // keeps both views where they are.
        menuView.layout(contentLeft, 0, contentLeft + maxDragDistance, b - t);
        mainView.layout(mainLeft, 0, mainLeft + screenWidth, b - t);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state from another source is passed to the parent unchanged.
        if (!(state instanceof MenuSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        MenuSavedState savedState = (MenuSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // An open menu is brought back by animating open, not by jumping there; a closed state
        // needs no action because closed is the default layout.
        if (savedState.menuState == MenuSavedState.MENU_OPEN) {
            open();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the parent's state so that it can be handed back to the parent on restore.
        Parcelable superState = super.onSaveInstanceState();
        MenuSavedState savedState = new MenuSavedState(superState);
        savedState.menuState = menuState;

        return savedState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including ACTION_DOWN, goes to the helper so that it can track the whole
        // drag.
        dragHelper.processTouchEvent(event);
        // Consuming all events keeps later moves of a gesture coming to this view.
        return true;
    }

    public boolean isOpen() {
        return menuState == MenuSavedState.MENU_OPEN;
    }

    public void open() {
        // Starts a settle to the open position; computeScroll then advances it frame by frame
        // after this invalidation.
        dragHelper.smoothSlideViewTo(mainView, maxDragDistance, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void close() {
        // Same as open() but settles toward left 0.
        dragHelper.smoothSlideViewTo(mainView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Both children may be captured, but onViewCaptured swaps a menu capture for the main
            // view.
            return mainView == child || menuView == child;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(mainView, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {

            // Dragging the menu is redirected to the main view, so the main view is the only child
            // that ever moves by drag.
            if (capturedChild == menuView) {
                dragHelper.captureChildView(mainView, activePointerId);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            // The direction is that of the last non-zero move. If the view was released without
            // moving, dragDirection is still 0 and neither branch runs.
            if (dragDirection == 3) {
                // A rightward fling over 1500 px/s, or a release past snapDistance, opens; for
                // example, with snapDistance 160 a slow release at 100 closes.
                if (xvel > 1500 || (mainView.getLeft() > snapDistance)) {
                    open();
                } else {
                    close();
                }
            } else if (dragDirection == 4) {
                // Moving left, a fling or a release more than snapDistance short of fully open
                // closes; with maxDragDistance 1080 and snapDistance 160, a release at 900 closes
                // and one at 950 opens.
                if (xvel < -1500
                        || (mainView.getLeft() < maxDragDistance - snapDistance)) {
                    close();
                } else {
                    open();
                }
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets ViewDragHelper apply its horizontal slop check, so drags that
            // start over clickable children can still be intercepted.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the main view between closed (0) and fully open; vertical movement stays at
            // the default of 0.
            if (left < 0) {
                left = 0;
            } else if (left > maxDragDistance) {
                left = maxDragDistance;
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Recorded so that onLayout restores this position.
            mainLeft = left;

            // A zero dx keeps the previous direction.
            if (dx > 0) {
                dragDirection = 3;
            } else if (dx < 0) {
                dragDirection = 4;
            }
            // The menu travels menuOffset less than the main view over the full drag, giving the
            // parallax.
            float ratio = (float) (maxDragDistance - menuOffset) / maxDragDistance;
            // With maxDragDistance 1080 and menuOffset 256: left 0 gives -256, left 540 gives
            // about -128, and left 1080 gives 0.
            contentLeft = left - ((int) (left * ratio) + menuOffset);
            menuView.layout(contentLeft, menuView.getTop(), contentLeft + maxDragDistance,
                    menuView.getBottom());

            // Grows from 0 at closed to 255 at screen width; for example, left 540 of 1080 gives
            // 255 - round(127.5) = 127, or "7f".
            int shadeLayer = 255 - Math.round((float) (screenWidth - left) / screenWidth * 255);
            // Pads values below 16 (for example 10 becomes "0a") so that parseColor always gets
            // eight hex digits.
            if (shadeLayer < 16) {
                shadeAlpha = "0" + Integer.toHexString(shadeLayer);
            } else {
                shadeAlpha = Integer.toHexString(shadeLayer);
            }
        }
    }

    protected static class MenuSavedState extends AbsSavedState {
        /**
         * Values stored as menuState; the outer view starts as MENU_CLOSE.
         */
        static final int MENU_CLOSE = 1;
        static final int MENU_OPEN = 2;
        /**
         * Android builds restored instances through this field; the creator object passed in is
         * defined outside this class.
         */
        public static final Parcelable.Creator<MenuSavedState> CREATOR = ParcelableCompat
                .newCreator(new MenuSavedStateCreator());
        int menuState;

        MenuSavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            // Reads the int after the parent's data, in the same order writeToParcel writes it.
            menuState = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(menuState);
        }

        MenuSavedState(Parcelable superState) {
            super(superState);
        }

    }
}
