/*
 * Follows the AppLovin banner load (slot six) for AdWallVungleActivity. A received banner shows
 * the container, sets state 1 and counts one display for the current day in shared preferences. A
 * failure sets state 2 and hides the container.
 */
package com.lanrilin.news.activity;

import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.SharedPrefs;

class AdWallVungleSlotSixAppLovinListener implements AppLovinAdLoadListener {
    final AdWallVungleActivity activity;

    AdWallVungleSlotSixAppLovinListener(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // A null ad is treated as no event: visibility, state and count all stay unchanged.
        if (appLovinAd != null) {
            activity.applovinBannerContainer.setVisibility(View.VISIBLE);
            activity.applovinBannerState = 1;
            activity.setAdStatusText(activity.applovinBannerState, activity.applovinBannerStatusTv, activity.applovinBannerBt);
            // The count is stored under the key plus the day of year, so day 45 writes to
            // key + "45". The field is incremented before it is written.
            SharedPrefs.setInt(activity, "SETTING_PRE", SharedPrefs.PrefKeys.applovinBannerShowTimes
                    .key + AppUtils.getDayOfYear(), ++activity.applovinBannerShowCount);
            // The label shows the same incremented count that was just saved.
            activity.applovinBannerShowTimeTv.setText("显示次数：" + activity.applovinBannerShowCount);
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        // Failure leaves the stored count and the count label untouched.
        activity.applovinBannerState = 2;
        activity.setAdStatusText(activity.applovinBannerState, activity.applovinBannerStatusTv, activity.applovinBannerBt);
        // GONE, not INVISIBLE, so the empty container takes no layout space.
        activity.applovinBannerContainer.setVisibility(View.GONE);
    }
}
