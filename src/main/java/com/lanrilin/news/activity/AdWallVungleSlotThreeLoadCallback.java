/*
 * Turns the Vungle slot three (banner) load result into a state on AdWallVungleActivity: 1 on
 * load, 2 on error. It then refreshes that slot's status view and button.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.LoadAdCallback;

class AdWallVungleSlotThreeLoadCallback implements LoadAdCallback {
    final AdWallVungleActivity activity;

    AdWallVungleSlotThreeLoadCallback(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String placementId) {
        activity.vungleBannerState = 1;
        activity.setAdStatusText(activity.vungleBannerState, activity.vungleBannerStatusTv, activity.vungleBannerBt);
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        // The failure cause is dropped; only state 2 records it.
        activity.vungleBannerState = 2;
        activity.setAdStatusText(activity.vungleBannerState, activity.vungleBannerStatusTv, activity.vungleBannerBt);
    }
}
