/*
 * Grants coins for an AdMob rewarded video by passing the owner listener's activity and event 3 to
 * the CoinManager singleton.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;

class AdmobGrantRewardTask implements Runnable {
    final RewardedVideoListener owner;

    AdmobGrantRewardTask(RewardedVideoListener owner) {
        this.owner = owner;
    }

    /**
     * Runs on the activity handler one second after a rewarded video completes.
     */
    @Override
    public void run() {
        CoinManager.getInstance().logCoinEvent(owner.activity, 3);
    }
}
