/*
 * Runnable that applies one timer reading from AdWallTimerTask to the activity's Tapjoy banner
 * slot. A positive reading updates the slot's status text; any other reading rearms the slot.
 */
package com.lanrilin.news.activity;

/**
 * Shows the remaining wait in whole seconds, so 4500 ms shows 4. At zero or below it resets the
 * banner state to 0 and loads slot 2.
 */
class TapjoyBannerCountdownTask implements Runnable {
    final AdWallTimerTask timerTask;
    final long millisLeft;

    TapjoyBannerCountdownTask(AdWallTimerTask timerTask, long millisLeft) {
        this.timerTask = timerTask;
        this.millisLeft = millisLeft;
    }

    @Override
    public void run() {
        if (millisLeft > 0) {
            timerTask.activity.tapjoyBannerStatusView.setText("等待 剩余时间 " + millisLeft / 1000 + " s");
        } else {
            // The state is cleared before loadAdSlot(2) runs, so that call already sees 0.
            timerTask.activity.tapjoyBannerState = 0;
            timerTask.activity.loadAdSlot(2);
        }
    }
}
