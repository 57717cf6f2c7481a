package com.lanrilin.news.activity;

/**
 * Applies one snapshot of the Vungle interstitial wait time from its AdWallVungleTimerTask owner
 * to the activity's views, so it belongs on the UI thread.
 */
class AdWallVungleSlotTwoCountdownTask implements Runnable {
    final AdWallVungleTimerTask owner;
    /**
     * This value is fixed per instance, so each countdown tick posts a new task.
     */
    final long remainingMillis;

    AdWallVungleSlotTwoCountdownTask(AdWallVungleTimerTask owner, long remainingMillis) {
        this.owner = owner;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        // Seconds are truncated, so 1999 ms shows 1 s. At zero or below the state resets to 0 and
        // slot 1 refreshes.
        if (remainingMillis > 0) {
            owner.activity.vungleInterstitialStatusTv.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        } else {
            AdWallVungleActivity activity = owner.activity;
            activity.vungleInterstitialState = 0;
            activity.refreshAdSlot(1);
        }
    }
}
