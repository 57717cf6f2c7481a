package com.lanrilin.news.feed;

import com.lanrilin.news.net.request.HttpClient;

class FeedRequestCallback implements HttpClient.HttpCallback {
	final VideoFeedFragment owner;

	FeedRequestCallback(VideoFeedFragment owner) {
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
