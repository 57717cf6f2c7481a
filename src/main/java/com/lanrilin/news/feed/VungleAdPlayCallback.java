package com.lanrilin.news.feed;

import com.vungle.warren.PlayAdCallback;

class VungleAdPlayCallback implements PlayAdCallback {
	final VungleLoadCallback owner;

	VungleAdPlayCallback(VungleLoadCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onAdStart(String placementReferenceId) {
	}

	@Override
	public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
		if (null != owner.owner.nativeAd) {
			owner.owner.nativeAd.finishDisplayingAd();
		}
	}

	@Override
	public void onError(String s, Throwable throwable) {
	}
}
