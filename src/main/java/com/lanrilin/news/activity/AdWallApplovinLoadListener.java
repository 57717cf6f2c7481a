/*
 * Reacts to AppLovin ad loads for AdWallApplovinActivity by logging the outcome. On success it
 * also passes index 2 with false to the fragment's onSelectionChanged.
 */
package com.lanrilin.news.activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AdWallApplovinLoadListener implements AppLovinAdLoadListener {
    final AdWallApplovinActivity activity;

    AdWallApplovinLoadListener(AdWallApplovinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        System.out.println("devtag applovin receive");
        // Skipped when no fragment is attached; a failed load only logs its error code.
        if(activity.fragment != null) {
            activity.fragment.onSelectionChanged(2, false);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        System.out.println("devtag applovin receive fail code="+errorCode);
    }
}
