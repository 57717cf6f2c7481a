/*
 * Logs coin event type 3 for the listener's activity through the CoinManager singleton whenever a
 * handler or thread runs it.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;

class GrantRewardTask implements Runnable {
    final AdWallActivityRewardListener owner;

    GrantRewardTask(AdWallActivityRewardListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CoinManager.getInstance().logCoinEvent(owner.activity, 3);
    }
}
