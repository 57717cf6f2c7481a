/*
 * Handles AppLovin banner loads for VideoDetailActivity. A received non-null ad makes the banner
 * container visible, while a failed load leaves the container as it was.
 */
package com.lanrilin.news.activity;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class VideoAdLoadListener implements AppLovinAdLoadListener {

    final VideoDetailActivity activity;

    VideoAdLoadListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        if (ad != null) {
            activity.adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {

    }
}
