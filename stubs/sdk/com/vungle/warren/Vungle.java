// Stand-in for the Vungle SDK (com.vungle.warren): no network; loads succeed, shows play to the end.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;
    static Context context;

    private Vungle() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(String appId, Context context, final InitCallback callback) {
        Vungle.context = context.getApplicationContext();
        post(() -> {
            initialized = true;
            if (callback != null) callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String id, final LoadAdCallback callback) {
        post(() -> {
            loaded.add(id);
            if (callback != null) callback.onAdLoad(id);
        });
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(final String id, AdConfig config, final PlayAdCallback callback) {
        final boolean ready = loaded.remove(id);
        post(() -> {
            if (callback == null) return;
            if (!ready) {
                callback.onError(id, new IllegalStateException("No ad loaded for " + id));
                return;
            }
            callback.onAdStart(id);
            callback.onAdEnd(id, true, false);
        });
    }

    /** Returns the loaded ad for the placement, or null if none is loaded; taking it uses it up. */
    public static VungleNativeAd getNativeAd(String id, PlayAdCallback callback) {
        if (context == null || !loaded.remove(id)) return null;
        return new VungleNativeAd(context, id, callback);
    }
}
