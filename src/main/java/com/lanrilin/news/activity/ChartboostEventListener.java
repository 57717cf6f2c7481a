/*
 * Receives Chartboost SDK callbacks about interstitial and rewarded-video loading for an
 * AdWallTapjoyActivity and hands each result to the UI thread. A cached ad posts a runnable that
 * sets the matching state to 1, and a failed load posts one that sets it to 2. Each runnable then
 * passes that state, with the matching status view and button, to the activity's updateStatus.
 */
package com.lanrilin.news.activity;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

class ChartboostEventListener extends ChartboostDelegate
{
    final AdWallTapjoyActivity activity;

    ChartboostEventListener(AdWallTapjoyActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void didCacheInterstitial(String location)
    {
        System.out.println("devlog chartboost load interstitial success");
        // Views are touched only inside the posted runnable, which runOnUiThread runs on the main
        // thread.
        activity.runOnUiThread(new InterstitialCachedRunnable(this));
    }

    @Override
    public void didCacheRewardedVideo(String location)
    {
        System.out.println("devlog chartboost load reward success");
        activity.runOnUiThread(new RewardedVideoCachedRunnable(this));
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error)
    {
        System.out.println("devlog chartboost load interstitial fail error=" + error.name());
        activity.runOnUiThread(new InterstitialFailedRunnable(this));
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)
    {
        System.out.println("devlog chartboost load reward fail error=" + error.name());
        // Unlike the other load callbacks, this one also runs the base class's handler before
        // posting the update.
        super.didFailToLoadRewardedVideo(location, error);
        activity.runOnUiThread(new RewardedVideoFailedRunnable(this));
    }

    @Override
    public void didInitialize()
    {
        super.didInitialize();
    }
}
