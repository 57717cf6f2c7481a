/*
 * Runs on the UI thread after a rewarded video is cached. It sets the activity's reward state to 1
 * and refreshes the reward status view and button through updateStatus.
 */
package com.lanrilin.news.activity;

class RewardedVideoCachedRunnable implements Runnable {

    final ChartboostEventListener delegate;

    RewardedVideoCachedRunnable(ChartboostEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.activity.chartboostRewardState = 1;
        delegate.activity.updateStatus(delegate.activity.chartboostRewardState, delegate.activity.chartboostRewardStatusView, delegate.activity.chartboostRewardButton);
    }
}
