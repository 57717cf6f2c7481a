package com.lanrilin.news.activity;

/**
 * Applies one snapshot of the AppLovin banner wait time from its AdWallVungleTimerTask owner to
 * the activity's views, so it belongs on the UI thread.
 */
class AdWallVungleSlotSixCountdownTask implements Runnable {
    final AdWallVungleTimerTask owner;
    /**
     * This value is fixed per instance; each countdown tick needs a new task.
     */
    final long remainingMillis;

    AdWallVungleSlotSixCountdownTask(AdWallVungleTimerTask owner, long remainingMillis) {
        this.owner = owner;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        // Seconds are truncated, so 1999 ms shows 1 s. At zero or below the state resets to 0 and
        // slot 5 refreshes.
        if (remainingMillis > 0) {
            owner.activity.applovinBannerStatusTv.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        } else {
            AdWallVungleActivity activity = owner.activity;
            activity.applovinBannerState = 0;
            activity.refreshAdSlot(5);
        }
    }
}
