/*
 * Listens to Vungle playback and logs coin event 3 for the activity when an ad ends as completed.
 * Start and error events are ignored.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;
import com.vungle.warren.PlayAdCallback;

class VunglePlayCallback implements PlayAdCallback {

    final AdWallActivity activity;

    VunglePlayCallback(AdWallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdStart(String id) {

    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        // A play that is cut short earns nothing. The call-to-action flag does not affect the
        // outcome.
        if(completed){
            CoinManager.getInstance().logCoinEvent(activity, 3);
        }
    }

    @Override
    public void onError(String id, Throwable cause) {

    }
}
