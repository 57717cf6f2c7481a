package com.lanrilin.news.activity;

/**
 * Applies one snapshot of the Vungle banner wait time from its AdWallVungleTimerTask owner; it
 * writes views and activity state, so it runs on the UI thread.
 */
class AdWallVungleSlotThreeCountdownTask implements Runnable {
    final AdWallVungleTimerTask owner;
    /**
     * This value is fixed at construction, so a fresh instance carries each tick.
     */
    final long remainingMillis;

    AdWallVungleSlotThreeCountdownTask(AdWallVungleTimerTask owner, long remainingMillis) {
        this.owner = owner;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        // Seconds are truncated, so 1999 ms shows 1 s. At zero or below the state resets to 0 and
        // slot 2 refreshes.
        if (remainingMillis > 0) {
            owner.activity.vungleBannerStatusTv.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        } else {
            AdWallVungleActivity activity = owner.activity;
            activity.vungleBannerState = 0;
            activity.refreshAdSlot(2);
        }
    }
}
