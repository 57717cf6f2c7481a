// Stand-in for the Unity Ads SDK (com.unity3d.ads): no network; serves three placements, shows finish COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {
    /** The placements the stand-in serves. */
    static final String[] PLACEMENTS = {"video", "rewardedVideo", "earn_money_adwall"};

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    private UnityAds() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static List<IUnityAdsListener> listenersCopy() {
        return new ArrayList<>(listeners);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        addListener(listener);
        if (initialized) return;
        initialized = true;
        for (String p : PLACEMENTS) markReady(p);
    }

    /** The placement fills (again) and every listener hears it is ready. */
    private static void markReady(final String placement) {
        post(() -> {
            ready.add(placement);
            for (IUnityAdsListener l : listenersCopy()) l.onUnityAdsReady(placement);
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placement) {
        return ready.contains(placement);
    }

    public static void show(Activity activity, final String placement) {
        final boolean wasReady = ready.remove(placement);
        post(() -> {
            for (IUnityAdsListener l : listenersCopy()) {
                if (!wasReady) {
                    l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placement);
                    continue;
                }
                l.onUnityAdsStart(placement);
                l.onUnityAdsFinish(placement, FinishState.COMPLETED);
            }
        });
        if (wasReady) markReady(placement);
    }
}
