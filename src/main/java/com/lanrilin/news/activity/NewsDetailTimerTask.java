/*
 * A timer tick for the news detail page. While the activity is resumed, it adds one to
 * elapsedSeconds, posts an ElapsedTimeUpdater to show the new count, and calls
 * CoinManager.logCoinEvent with 5 at each multiple of 30 seconds up to 150.
 */
package com.lanrilin.news.activity;

import java.util.TimerTask;

import com.lanrilin.news.coin.CoinManager;

class NewsDetailTimerTask extends TimerTask {
    final NewsDetailActivity activity;

     NewsDetailTimerTask(NewsDetailActivity activity) {
        this.activity = activity;
    }

  @Override
  public void run() {
    // Time spent paused is not counted, because the tick returns before incrementing.
    if (!activity.resumed)
      return;
    activity.elapsedSeconds++;
    activity.runOnUiThread(new ElapsedTimeUpdater(this));
    // every 30 seconds, up to 150 seconds
    if (activity.elapsedSeconds > 0 &&  activity.elapsedSeconds <= 5*30){
      // Within the 1 to 150 range, only 30, 60, 90, 120 and 150 qualify, giving five events. 180
      // falls outside the range and logs nothing.
      if (activity.elapsedSeconds % 30 == 0) {
        CoinManager.getInstance().logCoinEvent(activity, 5);
      }
    }

  }
}
