/*
 * Runnable posted after an AdMob video completes on AdWallListActivity. When run, it logs coin
 * event 3 through CoinManager for that activity.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;

class AdWallListAdmobRewardRunnable implements Runnable {
    final AdWallListAdmobListener parent;

    AdWallListAdmobRewardRunnable(AdWallListAdmobListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CoinManager.getInstance().logCoinEvent(parent.activity, 3);
    }
}
