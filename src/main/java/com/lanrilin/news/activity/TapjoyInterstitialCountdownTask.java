/*
 * Runnable that applies one timer reading from AdWallTimerTask to the Tapjoy interstitial slot.
 * Positive readings refresh its status text, and a spent reading rearms and reloads the slot.
 */
package com.lanrilin.news.activity;

/**
 * Shows the Tapjoy interstitial wait in whole seconds. At zero or below it resets the slot to 0
 * and loads slot 1.
 */
class TapjoyInterstitialCountdownTask implements Runnable {
    final AdWallTimerTask timerTask;
    final long remainingMillis;

    TapjoyInterstitialCountdownTask(AdWallTimerTask timerTask, long remainingMillis) {
        this.timerTask = timerTask;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        if (remainingMillis > 0) {
            timerTask.activity.tapjoyInterstitialStatusView.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        } else {
            // The state is cleared first, so loadAdSlot(1) already sees 0.
            timerTask.activity.tapjoyInterstitialState = 0;
            timerTask.activity.loadAdSlot(1);
        }
    }
}
