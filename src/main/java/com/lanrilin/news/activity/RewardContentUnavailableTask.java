/*
 * Runs on the main thread after a successful Tapjoy reward request. Only when the placement
 * reports no content available does it set tapjoyRewardState to 2 and refresh the reward status
 * view and button. Otherwise it leaves the state for the content-ready callback.
 */
package com.lanrilin.news.activity;

import com.tapjoy.TJPlacement;

class RewardContentUnavailableTask implements Runnable{
    final RewardPlacementListener listener;
    final TJPlacement placement;

    RewardContentUnavailableTask(RewardPlacementListener listener, TJPlacement placement) {
        this.listener = listener;
        this.placement = placement;
    }

  @Override
  public void run() {
    if (!placement.isContentAvailable()) {
      System.out.println("adlog tapjoy reward content not available");
      listener.activity.tapjoyRewardState = 2;
      listener.activity.updateStatus(listener.activity.tapjoyRewardState, listener.activity.tapjoyRewardStatusView,
          listener.activity.tapjoyRewardButton);
    }
  }
}
