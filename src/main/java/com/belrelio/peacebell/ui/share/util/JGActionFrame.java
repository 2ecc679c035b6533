/*
 * A full-screen content view for a share popup: the frame itself is the dimmed backdrop, and bind
 * adds a white bottom panel holding a ViewPager of platform pages and a cancel row. It owns no
 * popup; a dismiss only tells the listener from setDismissListener, which has to close whatever
 * shows the frame. bind removes all children first, so it can run again with other platforms or
 * options.
 */
package com.belrelio.peacebell.ui.share.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.ui.share.info.SnsPlatform;

import java.util.List;

/**
 * The share panel: a dimmed screen with the platform pages and a cancel row at the bottom. A tap
 * on cancel or on the dimmed part tells the dismiss listener.
 */
public class JGActionFrame extends FrameLayout {

    private PopupWindow.OnDismissListener dismissListener;

    public JGActionFrame(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setOnClickListener(v -> dismiss());
    }

    public void bind(List<SnsPlatform> platforms, ShareOptions options) {
        removeAllViews();
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel takes its own taps, so a tap on the white area does not fall through
        // to the frame's dismiss.
        panel.setClickable(true);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new SharePagerAdapter(context, options, platforms));
        // One 64dp cell per grid row, the same height ShareGridBuilder uses; portrait has 2 rows,
        // so 128dp.
        panel.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (options.getRows() * 64 * density)));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.DKGRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        panel.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        // Pinned to the bottom of the frame and only as tall as its content.
        addView(panel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    private void dismiss() {
        // Without a listener, a tap on cancel or on the backdrop does nothing.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
