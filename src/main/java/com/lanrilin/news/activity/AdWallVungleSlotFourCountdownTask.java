package com.lanrilin.news.activity;

/**
 * Applies one snapshot of the AppLovin reward wait time from its AdWallVungleTimerTask owner; it
 * writes views and activity state, so it runs on the UI thread.
 */
class AdWallVungleSlotFourCountdownTask implements Runnable {
    final AdWallVungleTimerTask owner;
    /**
     * This value is fixed at construction, so a new instance carries each tick's value.
     */
    final long remainingMillis;

    AdWallVungleSlotFourCountdownTask(AdWallVungleTimerTask owner, long remainingMillis) {
        this.owner = owner;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        // Seconds are truncated, so 1999 ms shows 1 s. At zero or below the state resets to 0 and
        // slot 3 refreshes.
        if (remainingMillis > 0) {
            owner.activity.applovinRewardStatusTv.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        } else {
            AdWallVungleActivity activity = owner.activity;
            activity.applovinRewardState = 0;
            activity.refreshAdSlot(3);
        }
    }
}
