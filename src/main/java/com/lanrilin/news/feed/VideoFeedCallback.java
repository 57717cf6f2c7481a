/*
 * Routes HttpClient results to VideoFeedFragment. A non-null result goes to onDataLoaded, a null
 * result becomes failure 69632, and other failure codes pass through unchanged.
 */
package com.lanrilin.news.feed;

import com.lanrilin.news.net.request.HttpClient;

class VideoFeedCallback implements HttpClient.HttpCallback {
	final VideoFeedFragment owner;

	VideoFeedCallback(VideoFeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		if (null != result) {
			owner.onDataLoaded(result);
		} else {
			owner.onLoadFailed(69632);
		}
	}

	@Override
	public void onFailure(int type) {
		owner.onLoadFailed(type);
	}
}
