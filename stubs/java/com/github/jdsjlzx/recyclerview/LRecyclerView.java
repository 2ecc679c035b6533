// A stand-in for an unserved library (LRecyclerView); own code written from the callers.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

/**
 * A RecyclerView that asks its load-more listener for another page when the user scrolls to the
 * last row, unless load-more is off, the last page was reached (setNoMore) or a load is running.
 */
public class LRecyclerView extends RecyclerView {
    private boolean loadMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean noMore;
    private boolean loading;
    private int pageSize;
    private OnLoadMoreListener loadMoreListener;
    private int footerIndicatorColor;
    private int footerHintColor;
    private int footerBackgroundColor;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            loading = false;
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** True once the last page has arrived: no further load-more until set back to false. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Colours of the load-more footer: indicator, hint text and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        footerIndicatorColor = indicatorColor;
        footerHintColor = hintColor;
        footerBackgroundColor = backgroundColor;
    }

    /** Refresh or page load complete; pageSize is the number of rows one page holds. */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        loading = false;
    }

    /** Load-more complete: the next scroll to the end may ask for another page. */
    public void z() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            maybeLoadMore();
        }
    }

    private void maybeLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || noMore || loading) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            View last = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
            lastVisible = last == null ? NO_POSITION : getChildAdapterPosition(last);
        }
        if (lastVisible >= adapter.getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
