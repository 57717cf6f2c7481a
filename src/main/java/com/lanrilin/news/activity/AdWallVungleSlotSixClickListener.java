/*
 * AppLovin click listener for the banner slot on AdWallVungleActivity; it works only through the
 * activity's public fields and its setAdStatusText method.
 */
package com.lanrilin.news.activity;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lanrilin.news.util.SharedPrefs;

/**
 * A banner click ends that slot's cycle: state 3, container hidden, and the click time saved as
 * the start of its cooldown.
 */
class AdWallVungleSlotSixClickListener implements AppLovinAdClickListener {
    final AdWallVungleActivity activity;

    AdWallVungleSlotSixClickListener(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        // State 3 is stored first because setAdStatusText renders the status view and button from
        // the state it is given.
        activity.applovinBannerState = 3;
        activity.setAdStatusText(activity.applovinBannerState, activity.applovinBannerStatusTv, activity.applovinBannerBt);
        // GONE rather than INVISIBLE, so the hidden banner also gives up its layout space.
        activity.applovinBannerContainer.setVisibility(View.GONE);
        // The timer task subtracts this timestamp from now to get the remaining 30-second banner
        // cooldown.
        SharedPrefs.setLong(activity, "SETTING_PRE", SharedPrefs.PrefKeys.applovinBannerLast.key, System.currentTimeMillis());
    }
}
