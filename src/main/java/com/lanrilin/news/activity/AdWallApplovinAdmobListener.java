/*
 * Handles AdMob rewarded-video events for AdWallApplovinActivity. A finished load tells the
 * activity's fragment to update selection 1, and a completed video schedules a reward runnable.
 * The other events are either logged or ignored.
 */
package com.lanrilin.news.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class AdWallApplovinAdmobListener implements RewardedVideoAdListener {
    final AdWallApplovinActivity activity;

    AdWallApplovinAdmobListener(AdWallApplovinActivity activity) {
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
        // The fragment may not exist yet when the load finishes, so the update is skipped in that
        // case; the log line still prints.
        if(activity.fragment != null) {
            activity.fragment.onSelectionChanged(1, false);
        }
        System.out.println("devtag admob ad load success ");
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completion, not onRewarded, triggers the reward, which runs one second later on the
        // activity's mHandler.
        activity.mHandler.postDelayed(new AdWallApplovinAdmobRewardRunnable(this), 1000);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        System.out.println("devtag admob ad load fail i= "+errorCode);
    }

}
