/*
 * Turns the Vungle slot two (interstitial) load result into a state on AdWallVungleActivity: 1 on
 * load, 2 on error. Either way, the slot's status text and button are redrawn through
 * setAdStatusText.
 */
package com.lanrilin.news.activity;

import com.vungle.warren.LoadAdCallback;

class AdWallVungleSlotTwoLoadCallback implements LoadAdCallback {
    final AdWallVungleActivity activity;

    AdWallVungleSlotTwoLoadCallback(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String placementId) {
        activity.vungleInterstitialState = 1;
        activity.setAdStatusText(activity.vungleInterstitialState, activity.vungleInterstitialStatusTv, activity.vungleInterstitialBt);
    }

    @Override
    public void onError(String placementId, Throwable throwable) {
        // The placement id and the throwable are not used.
        activity.vungleInterstitialState = 2;
        activity.setAdStatusText(activity.vungleInterstitialState, activity.vungleInterstitialStatusTv, activity.vungleInterstitialBt);
    }
}
