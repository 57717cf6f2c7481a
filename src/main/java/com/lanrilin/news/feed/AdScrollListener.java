/*
 * Shows or hides the video feed's native ad when scrolling stops, based on the first visible row
 * remembered from the last onScroll.
 */
package com.lanrilin.news.feed;

import android.widget.AbsListView;

class AdScrollListener implements AbsListView.OnScrollListener {
	final VideoFeedFragment owner;
	int firstVisibleItem;
	int visibleItemCount;

	AdScrollListener(VideoFeedFragment owner) {
		this.owner = owner;
		this.firstVisibleItem = 0;
		this.visibleItemCount = 0;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// the native ad sits near the top of the list
			if (firstVisibleItem > 3) {
				if (null != owner.nativeAd) {
					owner.nativeAd.setAdVisibility(false);
				}
			} else {
				if (null != owner.nativeAd) {
					owner.nativeAd.setAdVisibility(true);
				}
			}
			break;
		}
	}
}
