/*
 * Handles AdMob rewarded-video events for AdWallListActivity. A load updates the fragment at index
 * 1, and a completed video posts AdWallListAdmobRewardRunnable, which logs coin event 3 for the
 * activity. Started, rewarded, opened, closed and left-application events do nothing.
 */
package com.lanrilin.news.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdWallListAdmobListener implements RewardedVideoAdListener {
    final AdWallListActivity activity;

    AdWallListAdmobListener(AdWallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Guarded because the fragment can be null when the ad finishes loading.
        if (activity.fragment != null) {
            activity.fragment.onSelectionChanged(1, false);
        }
        System.out.println("devtag admob ad load success ");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Delayed one second on mHandler; the runnable reaches the activity through this listener.
        activity.mHandler.postDelayed(new AdWallListAdmobRewardRunnable(this), 1000);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        System.out.println("devtag admob ad load fail i= " + errorCode);
    }
}
