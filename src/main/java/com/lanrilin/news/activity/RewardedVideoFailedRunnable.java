/*
 * Runs on the UI thread after a rewarded video fails to load. It sets the activity's reward state
 * to 2 and passes it with the reward status view and button to updateStatus.
 */
package com.lanrilin.news.activity;

class RewardedVideoFailedRunnable implements Runnable {

    final ChartboostEventListener delegate;

    RewardedVideoFailedRunnable(ChartboostEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.activity.chartboostRewardState = 2;
        delegate.activity.updateStatus(delegate.activity.chartboostRewardState, delegate.activity.chartboostRewardStatusView, delegate.activity.chartboostRewardButton);
    }
}
