// A stand-in for an unserved library (LRecyclerView's load-more listener); own code written from the callers.
package com.github.jdsjlzx.interfaces;

/** Told by LRecyclerView when the list is scrolled to its end and another page may be loaded. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
