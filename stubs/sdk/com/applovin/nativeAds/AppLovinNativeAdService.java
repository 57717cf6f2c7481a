// Stand-in for the AppLovin SDK native ad service (com.applovin.nativeAds): no network; serves made-up ads.
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
    private int served;

    public AppLovinNativeAdService() {
    }

    /**
     * Never fails here, unlike AppLovin. Each call serves count new ads.
     */
    public void loadNativeAds(final int count, final AppLovinNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new AppLovinNativeAd(++served));
            }
            if (listener != null) listener.onNativeAdsLoaded(ads);
        });
    }
}
