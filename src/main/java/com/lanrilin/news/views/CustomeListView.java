/*
 * Adds load-more behavior to a ListView. A private scroll listener, installed in the constructor,
 * checks on each scroll whether the last row is visible and calls ListScrollListener.onRefresh
 * once each time it arrives there. Every scroll event is also forwarded to any listener the caller
 * sets. Two flags gate the request: loading blocks repeats until the caller reports the load done,
 * and noMore stops requests until finishLoading clears it. The caller ends each load with
 * finishLoading when more rows may follow, or with hideLoading or onRefreshComplete when the list
 * is complete.
 */
package com.lanrilin.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its ListScrollListener for more rows when the last row comes into view.
 */
public class CustomeListView extends ListView {

    private ListScrollListener scrollListener;
    /**
     * The caller's scroll listener, called after the end check on every event; null means none.
     */
    private OnScrollListener outerListener;
    /**
     * Set when onRefresh is called, cleared by onRefreshComplete, hideLoading and finishLoading.
     */
    private boolean loading = false;
    /**
     * Set by hideLoading and onRefreshComplete: no more rows follow, so the end is not asked again.
     */
    private boolean noMore = false;
    /**
     * Remembers whether the last row was visible at the previous scroll callback, so only the
     * change from hidden to visible triggers a request.
     */
    private boolean lastRowVisible = false;

    public CustomeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super directly, because this class's own override only stores the listener as the
        // outer one.
        super.setOnScrollListener(new EndScrollListener(this));
    }

    public void setScrollListener(ListScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * The end-of-list listener stays installed; the given one is called after it.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Storing instead of replacing keeps EndScrollListener installed as the ListView's real
        // listener.
        outerListener = l;
    }

    /**
     * Asks once each time the last row comes into view, not again while it stays visible.
     */
    final void checkLastRow(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows, first visible 14 and 6 visible, 14 + 6 >= 20, so the last row
        // counts as visible. An empty list never does.
        boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (visible && !lastRowVisible && !loading && !noMore && scrollListener != null) {
            // loading is set before the callback, so a scroll event raised during onRefresh cannot
            // ask a second time.
            loading = true;
            scrollListener.onRefresh();
        }
        // Updated even when no request is made. If the last row became visible while loading or
        // noMore was set, it triggers nothing after they clear until it scrolls out and back in.
        lastRowVisible = visible;
    }

    /**
     * A refreshed list has no next page (AdListFragment appends its one answer), so the end is
     * not asked again.
     */
    public void onRefreshComplete() {
        hideLoading();
    }

    public void hideLoading() {
        loading = false;
        noMore = true;
    }

    /**
     * Use this when more rows may follow; the next time the last row comes into view, a new
     * request is made.
     */
    public void finishLoading() {
        loading = false;
        noMore = false;
    }

    public interface ListScrollListener {
        void onRefresh();
    }

    static class EndScrollListener implements AbsListView.OnScrollListener {
        final CustomeListView listView;

        EndScrollListener(CustomeListView listView) {
            this.listView = listView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (listView.outerListener != null) {
                listView.outerListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The end check runs before the outer listener sees the event.
            listView.checkLastRow(firstVisibleItem, visibleItemCount, totalItemCount);
            if (listView.outerListener != null) {
                listView.outerListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
