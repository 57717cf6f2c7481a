// Stand-in for the Chartboost SDK (com.chartboost.sdk): no network; caching succeeds, shows play to the end.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static boolean adOnScreen;

    private Chartboost() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    /**
     * Always caches a looper turn later and never calls didFailToLoadInterstitial, unlike
     * Chartboost, whose loads can fail.
     */
    public static void cacheInterstitial(final String location) {
        post(() -> {
            interstitials.add(location);
            if (delegate != null) delegate.didCacheInterstitial(location);
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) playToEnd();
    }

    public static void cacheRewardedVideo(final String location) {
        post(() -> {
            rewardedVideos.add(location);
            if (delegate != null) delegate.didCacheRewardedVideo(location);
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    /**
     * No delegate callback follows a show here, whereas Chartboost reports the display and the
     * completed video.
     */
    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location)) playToEnd();
    }

    /** The ad is on screen until the main looper runs the end of the view. */
    private static void playToEnd() {
        adOnScreen = true;
        post(() -> adOnScreen = false);
    }

    /** Closes an ad on screen and returns true; false when no ad is showing. */
    public static boolean onBackPressed() {
        boolean closed = adOnScreen;
        adOnScreen = false;
        return closed;
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
