/*
 * Runs on the main thread after a failed Tapjoy interstitial request. It sets
 * tapjoyInterstitialState to 2 and redraws the status view and button via updateStatus.
 */
package com.lanrilin.news.activity;

class InterstitialRequestFailedTask implements Runnable{
    final InterstitialPlacementListener listener;

    InterstitialRequestFailedTask(InterstitialPlacementListener listener) {
        this.listener = listener;
    }

  @Override
  public void run() {
    listener.activity.tapjoyInterstitialState = 2;
    listener.activity.updateStatus(listener.activity.tapjoyInterstitialState, listener.activity.tapjoyInterstitialStatusView,
        listener.activity.tapjoyInterstitialButton);
  }
}
