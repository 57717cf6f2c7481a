/*
 * Reacts to AppLovin ad loads for AdWallListActivity. Success logs and passes index 2 with false
 * to the fragment's onSelectionChanged; failure logs the error code.
 */
package com.lanrilin.news.activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AdWallListApplovinLoadListener implements AppLovinAdLoadListener {
    final AdWallListActivity activity;

    AdWallListApplovinLoadListener(AdWallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        System.out.println("devtag applovin receive");
        // Nothing is updated when the fragment has not been set.
        if (activity.fragment != null) {
            activity.fragment.onSelectionChanged(2, false);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        System.out.println("devtag applovin receive fail code=" + errorCode);
    }
}
