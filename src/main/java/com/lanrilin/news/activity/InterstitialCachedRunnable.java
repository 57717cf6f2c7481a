/*
 * Runs on the UI thread after an interstitial is cached. It sets the activity's interstitial state
 * to 1 and refreshes the interstitial status view and button through updateStatus.
 */
package com.lanrilin.news.activity;

class InterstitialCachedRunnable implements Runnable {

    final ChartboostEventListener delegate;

    InterstitialCachedRunnable(ChartboostEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.activity.chartboostInterstitialState = 1;
        delegate.activity.updateStatus(delegate.activity.chartboostInterstitialState, delegate.activity.chartboostInterstitialStatusView, delegate.activity.chartboostInterstitialButton);
    }
}
