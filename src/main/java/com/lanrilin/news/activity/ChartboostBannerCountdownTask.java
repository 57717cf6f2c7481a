package com.lanrilin.news.activity;

/**
 * Runs on the UI thread and refreshes the Chartboost banner countdown label.
 */
class ChartboostBannerCountdownTask implements Runnable {
    /**
     * Source of the activity whose banner status view and state this task writes.
     */
    final AdWallTimerTask timerTask;
    /**
     * One countdown value per instance; the timer task supplies a fresh one each tick.
     */
    final long remainingMillis;

    ChartboostBannerCountdownTask(AdWallTimerTask timerTask, long remainingMillis) {
        this.timerTask = timerTask;
        this.remainingMillis = remainingMillis;
    }

  @Override
  public void run() {
    // Truncated to seconds. Zero or less resets the state and reloads slot 5.
    if (this.remainingMillis > 0) {
      this.timerTask.activity.chartboostBannerStatusView.setText("等待 剩余时间 " + (this.remainingMillis / 1000) +
          " s");
      // The early return keeps a positive countdown from also resetting and reloading the slot.
      return;
    }
    this.timerTask.activity.chartboostBannerState = 0;
    this.timerTask.activity.loadAdSlot(5);
  }
}
