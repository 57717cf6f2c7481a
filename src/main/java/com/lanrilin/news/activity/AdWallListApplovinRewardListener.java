/*
 * Listens for AppLovin reward results for AdWallListActivity. Only a verified reward acts; the
 * other four outcomes are ignored.
 */
package com.lanrilin.news.activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

class AdWallListApplovinRewardListener implements AppLovinAdRewardListener {
    final AdWallListActivity activity;

    AdWallListApplovinRewardListener(AdWallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
        // Waits 10 * 1000 = 10,000 ms on mHandler before running AdWallListApplovinRewardRunnable.
        // That is ten times the one-second delay that AdWallListAdmobListener uses after a
        // completed AdMob video.
        activity.mHandler.postDelayed(new AdWallListApplovinRewardRunnable(this), 10 * 1000);
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {

    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {

    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {

    }

    @Override
    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

    }
}
