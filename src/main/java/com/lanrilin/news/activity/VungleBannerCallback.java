/*
 * A Vungle load callback for MainActivity's banner. After a successful load it asks
 * Vungle.canPlayAd and, if the ad is playable, plays it with a default AdConfig and reports to a
 * VungleBannerPlayCallback. Load errors are only printed.
 */
package com.lanrilin.news.activity;

import com.redeemunion.earnmoney.R;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

class VungleBannerCallback implements LoadAdCallback {
    private final MainActivity activity;

    VungleBannerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String id) {
        System.out.println("adlog vungle banner load success id=" + id);
        // The check and the play both use the vungle_banner resource id rather than the id
        // argument.
        if (Vungle.canPlayAd(this.activity.getString(R.string.vungle_banner))) {
            Vungle.playAd(this.activity.getString(R.string.vungle_banner), new AdConfig(), new VungleBannerPlayCallback(this));
        }

    }

    @Override
    public void onError(String id, Throwable throwable) {
        System.out.println("adlog vungle banner load error id=" + id + " msg=" + throwable.getLocalizedMessage());
    }

}
