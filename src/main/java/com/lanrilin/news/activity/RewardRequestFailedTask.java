/*
 * Runs on the main thread after a failed Tapjoy reward request. It sets tapjoyRewardState to 2 and
 * redraws the reward status view and button via updateStatus.
 */
package com.lanrilin.news.activity;

class RewardRequestFailedTask implements Runnable{
    final RewardPlacementListener listener;

    RewardRequestFailedTask(RewardPlacementListener listener) {
        this.listener = listener;
    }

  @Override
  public void run() {
    listener.activity.tapjoyRewardState = 2;
    listener.activity.updateStatus(listener.activity.tapjoyRewardState, listener.activity.tapjoyRewardStatusView,
        listener.activity.tapjoyRewardButton);
  }
}
