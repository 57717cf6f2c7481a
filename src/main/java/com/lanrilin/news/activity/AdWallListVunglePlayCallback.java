package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;
import com.vungle.warren.PlayAdCallback;

/**
 * A coin event is logged only when the first flag of onAdEnd is true. Errors and other endings
 * grant nothing.
 */
class AdWallListVunglePlayCallback implements PlayAdCallback {
    final AdWallListActivity activity;

    AdWallListVunglePlayCallback(AdWallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {
        if(b) {
            CoinManager.getInstance().logCoinEvent(activity, 3);
        }
    }

    @Override
    public void onError(String s, Throwable throwable) {

    }
}
