/*
 * Runs on the Timer's background thread once a second for VideoDetailActivity. While the activity
 * is resumed, it advances elapsedSeconds and posts the text update to the UI thread. At set marks
 * it also logs coin event 6 through CoinManager.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.coin.CoinManager;

import java.util.TimerTask;

class VideoTimerTask extends TimerTask
{
    final VideoDetailActivity activity;

    VideoTimerTask(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(this.activity.resumed) {
            ++this.activity.elapsedSeconds;
            this.activity.runOnUiThread(new UpdateTimerTextRunnable(this));
            int seconds = this.activity.elapsedSeconds;
            // Reports watch time every 30 seconds, up to 150 seconds.
            if(seconds > 0 && seconds <= 150 && seconds % 30 == 0) {
                CoinManager.getInstance().logCoinEvent(this.activity, 6);
            }
        }

    }
}
