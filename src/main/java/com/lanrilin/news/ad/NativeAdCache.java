/*
 * Keeps one process-wide list of AppLovin native ads and hands them out in rotation. Building the
 * singleton requests 10 ads. NativeAdLoadListener stores the loaded list in ads and notifies every
 * registered NativeAdCallback. A callback added after ads have arrived is notified at once by
 * addCallback.
 */
package com.lanrilin.news.ad;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinSdk;
import com.lanrilin.news.application.NewsApplication;

import java.util.ArrayList;
import java.util.List;

public class NativeAdCache {
    List<NativeAdCallback> callbacks = new ArrayList<NativeAdCallback>();
    /**
     * Null until the first successful load, then replaced as a whole by each later load.
     */
    List<AppLovinNativeAd> ads = null;
    int index = 0;
    private static volatile NativeAdCache instance;

    private NativeAdCache() {
        loadAds(10);
    }

    public static NativeAdCache getInstance() {
        if (instance == null) {
            // Double-checked locking; the volatile instance field keeps other threads from seeing
            // a half-built cache.
            synchronized (NativeAdCache.class) {
                if (instance == null) {
                    instance = new NativeAdCache();
                }
            }
        }
        return instance;
    }

    public int count() {
        if (ads == null || ads.size() <= 0)
            return 0;
        final int count = ads.size();

        return count > 0 ? count : 0;
    }

    public void addCallback(NativeAdCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }

        // Notifying at once spares a late caller from waiting for another load; a callback that
        // was already registered gets notified again.
        if (count() > 0) {
            callback.onAdsLoaded();
        }
    }

    public void loadAds(int count) {
        AppLovinSdk.getInstance(NewsApplication.getInstance()).getNativeAdService()
                .loadNativeAds(count, new NativeAdLoadListener(this));
    }

    public void removeCallback(NativeAdCallback callback) {
        callbacks.remove(callback);
    }

    public AppLovinNativeAd nextAd() {
        final int count = count();
        if(count > 0){
            // Example: with 10 ads and index 0, index becomes 1 and pos 1, so the first call
            // returns the second ad, and position 0 comes back on the tenth call.
            index++;
            final int pos = index % count;
            return ads.get(pos);
        } else {
            return null;
        }
    }

    public interface NativeAdCallback {
        public void onAdsLoaded();
    }
}
