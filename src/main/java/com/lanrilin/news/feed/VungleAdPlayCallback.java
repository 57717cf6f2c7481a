/*
 * Playback listener for the feed's native ad; it reaches the fragment through the load callback
 * and, when an ad ends, tells the current nativeAd it is done, while start and error events are
 * ignored.
 */
package com.lanrilin.news.feed;

import com.vungle.warren.PlayAdCallback;

class VungleAdPlayCallback implements PlayAdCallback {
	final VungleLoadCallback loadCallback;

	VungleAdPlayCallback(VungleLoadCallback loadCallback) {
		this.loadCallback = loadCallback;
	}

	@Override
	public void onAdStart(String placementReferenceId) {
	}

	@Override
	public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
		if (null != loadCallback.owner.nativeAd) {
			loadCallback.owner.nativeAd.finishDisplayingAd();
		}
	}

	@Override
	public void onError(String placementReferenceId, Throwable throwable) {
	}
}
