/*
 * Handles the result of the feed ad request made in VideoFeedFragment.loadVungleAd, storing the
 * loaded native ad on the fragment and attaching its view to the adapter's vungleRoot.
 */
package com.lanrilin.news.feed;

import android.view.View;
import android.widget.AbsListView;

import com.lanrilin.news.util.AppUtils;
import com.redeemunion.earnmoney.R;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

class VungleLoadCallback implements LoadAdCallback {
	final VideoFeedFragment owner;

	VungleLoadCallback(VideoFeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAdLoad(String id) {
		System.out.println("devlog vungle feed load success s=" + id);
		owner.nativeAd = Vungle.getNativeAd(owner.getString(R.string.vungle_feedid), new VungleAdPlayCallback(this));
		// If the adapter has no vungleRoot yet, the ad is kept in nativeAd but no view is
		// attached.
		if (null != owner.nativeAd && null != owner.adapter && null != owner.adapter.vungleRoot) {
			AbsListView.LayoutParams lp = (AbsListView.LayoutParams) owner.adapter.vungleRoot.getLayoutParams();
			lp.height = AppUtils.dpToPx(200.0F);
			owner.adapter.vungleRoot.setVisibility(View.VISIBLE);
			owner.adapter.vungleRoot.addView(owner.nativeAd.renderNativeView());
		}
	}

	@Override
	public void onError(String id, Throwable throwable) {
		// Load errors are only logged; nativeAd keeps its earlier value.
		System.out.println("devlog vungle feed load fail s=" + id + "  msg=" + throwable.getMessage());
	}
}
