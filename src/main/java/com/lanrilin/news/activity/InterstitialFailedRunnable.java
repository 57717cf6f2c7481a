/*
 * Runs on the UI thread after an interstitial fails to load. It sets the activity's interstitial
 * state to 2, then passes that state with the interstitial status view and button to updateStatus.
 */
package com.lanrilin.news.activity;

class InterstitialFailedRunnable implements Runnable
{
    final ChartboostEventListener delegate;

    InterstitialFailedRunnable(ChartboostEventListener delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void run()
    {
        delegate.activity.chartboostInterstitialState = 2;
        delegate.activity.updateStatus(delegate.activity.chartboostInterstitialState, delegate.activity.chartboostInterstitialStatusView, delegate.activity.chartboostInterstitialButton);
    }
}
