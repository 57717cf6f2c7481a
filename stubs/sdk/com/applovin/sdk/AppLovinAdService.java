// Stand-in for the AppLovin SDK ad service (com.applovin.sdk): no network; every load succeeds.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    /**
     * Every load succeeds here, whereas AppLovin's can call failedToReceiveAd.
     */
    public void loadNextAd(final AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.adReceived(new AppLovinAd());
        });
    }
}
