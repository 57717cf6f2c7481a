package com.lanrilin.news.activity;

import com.redeemunion.earnmoney.R;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

/**
 * Loads for the banner placement end here; a successful load immediately plays the ad if the SDK
 * reports it playable.
 */
class VungleBannerCallback implements LoadAdCallback {
    private final MainActivity activity;

    VungleBannerCallback(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    @Override
    public void onAdLoad(String paramString) {
        System.out.println("adlog vungle banner load success id=" + paramString);
        // The id checked and played is always the banner resource string, not the id passed to
        // this callback.
        if (Vungle.canPlayAd(this.activity.getString(R.string.vungle_banner))) {
            Vungle.playAd(this.activity.getString(R.string.vungle_banner), new AdConfig(), new VungleAdCallback(this));
        }

    }

    @Override
    public void onError(String paramString, Throwable paramThrowable) {
        System.out.println("adlog vungle banner load error id=" + paramString + " msg=" + paramThrowable.getLocalizedMessage());
    }

}
