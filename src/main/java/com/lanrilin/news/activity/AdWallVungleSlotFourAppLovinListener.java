/*
 * Tracks the AppLovin slot four load on AdWallVungleActivity. It sets state 1 on receipt or state
 * 2 on failure, then refreshes the status text and button with the new state.
 */
package com.lanrilin.news.activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AdWallVungleSlotFourAppLovinListener implements AppLovinAdLoadListener {
    final AdWallVungleActivity activity;

    AdWallVungleSlotFourAppLovinListener(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // Unlike slot five, the received ad is not stored here; only the state changes.
        activity.applovinRewardState = 1;
        activity.setAdStatusText(activity.applovinRewardState, activity.applovinRewardStatusTv, activity.applovinRewardBt);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        activity.applovinRewardState = 2;
        // The reward ad field is cleared on failure, before the UI refresh.
        activity.applovinRewardAd = null;
        activity.setAdStatusText(activity.applovinRewardState, activity.applovinRewardStatusTv, activity.applovinRewardBt);
    }
}
