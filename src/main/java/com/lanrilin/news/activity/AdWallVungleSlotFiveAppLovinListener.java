/*
 * Tracks the AppLovin slot five load on AdWallVungleActivity. It keeps the received ad and sets
 * the state to 1 on success or 2 on failure, then refreshes that slot's status text and button.
 */
package com.lanrilin.news.activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AdWallVungleSlotFiveAppLovinListener implements AppLovinAdLoadListener {
    final AdWallVungleActivity activity;

    AdWallVungleSlotFiveAppLovinListener(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // The ad is stored before the state changes, so whenever this listener sets state 1 the ad
        // field is filled.
        activity.applovinInterstitialAd = appLovinAd;
        activity.applovinInterstitialState = 1;
        activity.setAdStatusText(activity.applovinInterstitialState, activity.applovinInterstitialStatusTv, activity.applovinInterstitialBt);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Clearing the ad on failure keeps state 2 paired with a null ad.
        activity.applovinInterstitialAd = null;
        activity.applovinInterstitialState = 2;
        activity.setAdStatusText(activity.applovinInterstitialState, activity.applovinInterstitialStatusTv, activity.applovinInterstitialBt);
    }
}
