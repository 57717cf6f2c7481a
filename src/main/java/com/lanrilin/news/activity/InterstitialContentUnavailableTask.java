/*
 * Runs on the main thread after a successful Tapjoy interstitial request. It checks the placement
 * itself and, only when no content is available, sets tapjoyInterstitialState to 2 and refreshes
 * the status view and button. When content is available the state is left alone, for the
 * content-ready callback to set.
 */
package com.lanrilin.news.activity;

import com.tapjoy.TJPlacement;

class InterstitialContentUnavailableTask implements Runnable {
    final InterstitialPlacementListener listener;
    final TJPlacement placement;

    InterstitialContentUnavailableTask(InterstitialPlacementListener listener, TJPlacement placement) {
        this.listener = listener;
        this.placement = placement;
    }

  @Override
  public void run() {
    if (!placement.isContentAvailable()){
      System.out.println("adlog tapjoy interstitial content not available");
      listener.activity.tapjoyInterstitialState = 2;
      listener.activity.updateStatus(listener.activity.tapjoyInterstitialState, listener.activity.tapjoyInterstitialStatusView,
          listener.activity.tapjoyInterstitialButton);
    }
  }
}
