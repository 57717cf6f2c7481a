// Stand-in for the AppLovin SDK banner view (com.applovin.adview): no network; loads succeed, a tap is a click.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends FrameLayout {
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAd ad;
    private boolean destroyed;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        setOnClickListener(v -> {
            if (ad != null && clickListener != null) clickListener.adClicked(ad);
        });
    }

    /**
     * Every load succeeds a looper turn later in this stub, and failedToReceiveAd is never called,
     * unlike AppLovin, whose loads can fail.
     */
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            ad = new AppLovinAd();
            if (loadListener != null) loadListener.adReceived(ad);
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        this.clickListener = listener;
    }

    public void destroy() {
        destroyed = true;
        ad = null;
    }
}
