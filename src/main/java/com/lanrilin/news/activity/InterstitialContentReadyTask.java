/*
 * Runs on the main thread when Tapjoy reports interstitial content ready. It sets
 * tapjoyInterstitialState to 1 and redraws the interstitial status view and button through
 * updateStatus.
 */
package com.lanrilin.news.activity;

class InterstitialContentReadyTask implements Runnable{
    final InterstitialPlacementListener listener;

    InterstitialContentReadyTask(InterstitialPlacementListener listener) {
        this.listener = listener;
    }

  @Override
  public void run() {
    listener.activity.tapjoyInterstitialState = 1;
    listener.activity.updateStatus(listener.activity.tapjoyInterstitialState, listener.activity.tapjoyInterstitialStatusView,
        listener.activity.tapjoyInterstitialButton);
  }
}
