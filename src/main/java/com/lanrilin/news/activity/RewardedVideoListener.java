/*
 * Reacts to AdMob rewarded-video events for the ad wall screen. A loaded ad switches the reward
 * button to the blue selector background. A completed video posts a reward task to the activity's
 * handler one second later. The opened, started, closed, rewarded, left-application and
 * failed-to-load events do nothing.
 */
package com.lanrilin.news.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.redeemunion.earnmoney.R;

class RewardedVideoListener implements RewardedVideoAdListener {

    final AdWallActivity activity;

    RewardedVideoListener(AdWallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Uses the blue selector drawable to mark the reward view as ready once an ad is loaded.
        activity.rewardView.setBackground(activity.getResources().getDrawable(R.drawable.blue_selector));
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem reward) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        // Waits 1000 ms and then runs the reward task on the activity's handler, passing this
        // listener to it.
        activity.handler.postDelayed(new AdmobGrantRewardTask(this), 1000);
    }
}
