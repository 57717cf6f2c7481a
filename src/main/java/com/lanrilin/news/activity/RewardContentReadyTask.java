/*
 * Runs on the main thread when Tapjoy reports reward content ready. It sets tapjoyRewardState to 1
 * and redraws the reward status view and button via updateStatus.
 */
package com.lanrilin.news.activity;

class RewardContentReadyTask implements Runnable{
    final RewardPlacementListener listener;

    RewardContentReadyTask(RewardPlacementListener listener) {
        this.listener = listener;
    }

  @Override
  public void run() {
    listener.activity.tapjoyRewardState = 1;
    listener.activity.updateStatus(listener.activity.tapjoyRewardState, listener.activity.tapjoyRewardStatusView,
        listener.activity.tapjoyRewardButton);
  }
}
