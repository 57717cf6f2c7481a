// Stand-in for the AppLovin SDK interstitial (com.applovin.adview): no network; showing a loaded ad does nothing visible.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAd();
    }

    /**
     * Shows nothing here, whereas AppLovin renders the ad full screen.
     */
    public void showAndRender(AppLovinAd ad) {
    }
}
