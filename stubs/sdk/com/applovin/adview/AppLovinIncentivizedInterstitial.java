// Stand-in for the AppLovin SDK rewarded video (com.applovin.adview): no network; preloads succeed, a show is a full, verified view.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new AppLovinAd();
            if (listener != null) listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context) {
        show(context, null);
    }

    /**
     * Nothing is displayed in this stub. The ad is consumed and userRewardVerified fires a looper
     * turn later, whereas AppLovin plays the video first.
     */
    public void show(Context context, final AppLovinAdRewardListener listener) {
        final AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.userRewardVerified(shown, new HashMap<String, String>());
        });
    }
}
