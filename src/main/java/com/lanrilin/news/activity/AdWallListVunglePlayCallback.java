/*
 * Handles Vungle playback for AdWallListActivity; coins are logged only when playback ends.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;
import com.vungle.warren.PlayAdCallback;

class AdWallListVunglePlayCallback implements PlayAdCallback {
    final AdWallListActivity activity;

    AdWallListVunglePlayCallback(AdWallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(String id) {

    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        // A video closed before completion earns nothing. A completed one logs coin event 3, the
        // same event the AdMob path logs.
        if(completed) {
            CoinManager.getInstance().logCoinEvent(activity, 3);
        }
    }

    @Override
    public void onError(String id, Throwable throwable) {

    }
}
