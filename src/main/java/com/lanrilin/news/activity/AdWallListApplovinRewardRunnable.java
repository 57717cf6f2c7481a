/*
 * The activity is taken from the parent listener when run executes, and it is passed with event 3
 * to the CoinManager singleton.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;

/**
 * Delayed grant for the list screen's verified AppLovin reward. It logs coin event 3.
 */
class AdWallListApplovinRewardRunnable implements Runnable {
    final AdWallListApplovinRewardListener parent;

    AdWallListApplovinRewardRunnable(AdWallListApplovinRewardListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CoinManager.getInstance().logCoinEvent(parent.activity, 3);
    }
}
