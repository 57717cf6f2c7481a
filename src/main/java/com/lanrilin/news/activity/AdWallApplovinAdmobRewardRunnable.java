/*
 * The activity is read through the parent listener when run executes, not at construction, and is
 * passed with event 3 to the CoinManager singleton.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;

/**
 * Grants the AdMob reward by logging coin event 3 when the delayed post fires.
 */
class AdWallApplovinAdmobRewardRunnable implements Runnable {
    final AdWallApplovinAdmobListener parent;

    AdWallApplovinAdmobRewardRunnable(AdWallApplovinAdmobListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CoinManager.getInstance().logCoinEvent(parent.activity, 3);
    }
}
