/*
 * AppLovin load listener for the article banner; it only writes bannerLayout's visibility, which
 * the close icon can later set back to GONE.
 */
package com.lanrilin.news.activity;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Shows the banner container only when an ad actually arrives. A failed load leaves its visibility
 * unchanged.
 */
class NewsDetailAdLoadListener implements AppLovinAdLoadListener{

    private final NewsDetailActivity activity;

    NewsDetailAdLoadListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        // A null ad is ignored, the same as a failed load.
        if (ad != null) {
            activity.bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {}
}
