package com.lanrilin.news.activity;

/**
 * Runs on the UI thread and refreshes the Chartboost interstitial countdown label.
 */
class ChartboostInterstitialCountdownTask implements Runnable{
    /**
     * Gives access to the activity that owns the interstitial status view, its state and
     * loadAdSlot.
     */
    final AdWallTimerTask timerTask;
    /**
     * Fixed per instance, so each tick of the timer needs its own task.
     */
    final long remainingMillis;

    ChartboostInterstitialCountdownTask(AdWallTimerTask timerTask, long remainingMillis) {
        this.timerTask = timerTask;
        this.remainingMillis = remainingMillis;
    }

  @Override
  public void run() {
    // Shows whole seconds, truncated: 59999 ms shows "59 s". At zero or below the slot is reset
    // and reloaded.
    if (this.remainingMillis > 0) {
      this.timerTask.activity.chartboostInterstitialStatusView.setText("等待 剩余时间 " + (this.remainingMillis / 1000) +
          " s");
      return;
    }
    // State 0 is written before loadAdSlot(4) runs, so the slot is already reset when the load is
    // requested.
    this.timerTask.activity.chartboostInterstitialState = 0;
    this.timerTask.activity.loadAdSlot(4);
  }
}
