/*
 * Plays the Vungle interstitial as soon as its load succeeds, for BaseFragmentActivity; load
 * errors are only logged.
 */
package com.lanrilin.news.activity;

import com.redeemunion.earnmoney.R;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

class InterstitialVungleLoadCallback implements LoadAdCallback {
    final BaseFragmentActivity activity;

    InterstitialVungleLoadCallback(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String id) {
        System.out.println("devtag vungle ad load success id=" + id);
        // Playability is checked with canPlayAd for the placement named by
        // R.string.vungle_interstitial, not for the loaded id passed in. The play callback
        // receives this object.
        if(Vungle.canPlayAd(activity.getString(R.string.vungle_interstitial))) {
            Vungle.playAd(activity.getString(R.string.vungle_interstitial), new AdConfig(), new InterstitialVunglePlayCallback(this));
        }
    }

    @Override
    public void onError(String id, Throwable throwable) {
        // Nothing is retried or played after an error.
        System.out.println("devtag vungle ad load error id=" + id + " msg=" + throwable.getLocalizedMessage());
    }
}
