/*
 * A Runnable that NewsDetailTimerTask posts to the main thread to show the activity's
 * elapsedSeconds as text such as "12s" in timerText.
 */
package com.lanrilin.news.activity;

class ElapsedTimeUpdater implements Runnable {
    final NewsDetailTimerTask timerTask;

    ElapsedTimeUpdater(NewsDetailTimerTask timerTask) {
        this.timerTask = timerTask;
    }

  @Override
  public void run() {
    this.timerTask.activity.timerText.setText(this.timerTask.activity.elapsedSeconds + "s");
  }
}
