/*
 * Runnable that applies one timer reading from AdWallTimerTask to the Tapjoy reward slot. Positive
 * readings refresh its status text, and a spent reading rearms and reloads the slot.
 */
package com.lanrilin.news.activity;

/**
 * Shows the Tapjoy reward wait in whole seconds. At zero or below it resets the slot to 0 and
 * loads slot 0.
 */
class TapjoyRewardCountdownTask implements Runnable {
    final AdWallTimerTask timerTask;
    final long remainingMillis;

    TapjoyRewardCountdownTask(AdWallTimerTask timerTask, long remainingMillis) {
        this.timerTask = timerTask;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        if (remainingMillis > 0) {
            timerTask.activity.tapjoyRewardStatusView.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        } else {
            // The state is cleared first, so loadAdSlot(0) already sees 0.
            timerTask.activity.tapjoyRewardState = 0;
            timerTask.activity.loadAdSlot(0);
        }
    }
}
