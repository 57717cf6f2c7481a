package com.lanrilin.news.activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.redeemunion.earnmoney.R;

/**
 * Load listener for an AppLovin ad on AdWallActivity; its only visible effect is on the activity's
 * rewardView.
 */
class AdWallActivityAppLovinLoadListener implements AppLovinAdLoadListener {

    final AdWallActivity activity;

    AdWallActivityAppLovinLoadListener(AdWallActivity activity){
        this.activity = activity;
    }

    /**
     * A received ad restyles the reward button with blue_selector; a failed receive is only logged
     * and leaves it unchanged.
     */
    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        System.out.println("adtest applovin receive");
        // The drawable comes from the activity's resources through the getDrawable(int) overload,
        // which takes no theme, and it replaces whatever background rewardView had before.
        activity.rewardView.setBackground(activity.getResources().getDrawable(R.drawable.blue_selector));
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        System.out.println("adtest applovin receive fail");
    }
}
