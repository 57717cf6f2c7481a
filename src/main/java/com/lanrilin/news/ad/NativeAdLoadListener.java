/*
 * Receives AppLovin native-ad load results for a NativeAdCache and writes its package-private
 * fields directly. A successful load replaces the cache's ad list and calls onAdsLoaded on each
 * registered callback. A failure only prints the error code and leaves any earlier ads in place.
 */
package com.lanrilin.news.ad;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;

import java.util.List;

class NativeAdLoadListener implements AppLovinNativeAdLoadListener {
    final NativeAdCache cache;

    NativeAdLoadListener(NativeAdCache cache) {
        this.cache = cache;
    }

    @Override
    public void onNativeAdsFailedToLoad(int errorCode) {
        System.out.println("devtag applovin load fail error code = " + errorCode);
        // Error code 204 also prints an extra no-fill line.
        if (errorCode == 204) {
            System.out.println("devtag applovin load fail error code = no fill");
        }
    }

    @Override
    public void onNativeAdsLoaded(List<AppLovinNativeAd> list) {
        // The new list replaces any earlier one rather than being appended to it.
        cache.ads = list;
        System.out.println("devtag applovin load success count=" + cache.ads.size());
        for (NativeAdCache.NativeAdCallback callback : cache.callbacks) {
            callback.onAdsLoaded();
        }
    }
}
