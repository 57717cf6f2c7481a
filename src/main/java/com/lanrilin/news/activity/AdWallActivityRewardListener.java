/*
 * Listens for AppLovin reward results for AdWallActivity. Only a verified reward does anything;
 * over-quota, rejection, validation failure and decline are ignored.
 */
package com.lanrilin.news.activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

class AdWallActivityRewardListener implements AppLovinAdRewardListener {
    final AdWallActivity activity;

    AdWallActivityRewardListener(AdWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
        // The grant runs one second later on the activity's handler, not inside the callback.
        // GrantRewardTask receives this listener, which gives it the activity.
        activity.handler.postDelayed(new GrantRewardTask(this), 1000);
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
