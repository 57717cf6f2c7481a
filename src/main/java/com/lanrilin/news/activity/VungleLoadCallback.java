/*
 * Handles Vungle ad-load results for the ad wall screen. A loaded ad gets the blue reward-button
 * background; a load error is only printed.
 */
package com.lanrilin.news.activity;

import com.redeemunion.earnmoney.R;
import com.vungle.warren.LoadAdCallback;

class VungleLoadCallback implements LoadAdCallback {

    final AdWallActivity activity;

    VungleLoadCallback(AdWallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoad(String id) {
        System.out.println("adtest vungle ad load success id=" + id);
        activity.rewardView.setBackground(activity.getResources().getDrawable(R.drawable.blue_selector));
    }

    @Override
    public void onError(String id, Throwable cause) {
        // Prints the id and error message; the reward view keeps its background.
        System.out.println("adtest vungle ad load error id=" + id + " msg=" + cause.getLocalizedMessage());
    }
}
