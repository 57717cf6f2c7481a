/*
 * Dialog button handler for the Tapjoy wall: it dismisses the dialog and takes one placement off
 * the shared static adQueue. If Unity reports that placement ready, it shows the ad, records the
 * show time and bumps a per-day counter, then refreshes the activity summary.
 */
package com.lanrilin.news.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.SharedPrefs;
import com.unity3d.ads.UnityAds;

/**
 * Shows the next queued Unity placement and keeps a per-day show count for three known placements.
 */
class AdWallDialogClickListener implements DialogInterface.OnClickListener {

    final AdWallTapjoyActivity activity;

    AdWallDialogClickListener(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

        // The placement is removed whether or not it is ready; TapjoyWallUnityAdsListener queues it again on
        // its next ready notice.
        String placement = AdWallTapjoyActivity.adQueue.pop();
        if (UnityAds.isReady(placement)) {

            UnityAds.show(activity, placement);
            // The last-show time goes under unityAdLast in the SETTING_PRE prefs file for every
            // shown placement, including one outside the three counted below.
            SharedPrefs.setLong(activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityAdLast.key, System.currentTimeMillis());

            // per-day show counters, keyed by placement
            if (TextUtils.equals(placement, "video")) {
                // The key is the base key with the day-of-year appended, so a day with no shows
                // yet reads the default 0; for example, the third show on one day reads 2 and
                // writes 3.
                int times = SharedPrefs.getInt(activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityVideoShowTimes.key + AppUtils.getDayOfYear(), 0);
                times = times + 1;
                SharedPrefs.setInt(activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityVideoShowTimes.key + AppUtils.getDayOfYear(), times);
            } else if (TextUtils.equals(placement, "rewardedVideo")) {
                int times = SharedPrefs.getInt(activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityRewardVideoShowTimes.key + AppUtils.getDayOfYear(), 0);
                times = times + 1;
                SharedPrefs.setInt(activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityRewardVideoShowTimes.key + AppUtils.getDayOfYear(), times);
            } else if (TextUtils.equals(placement, "earn_money_adwall")) {
                int times = SharedPrefs.getInt(activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityAdWallShowTimes.key + AppUtils.getDayOfYear(), 0);
                times = times + 1;
                SharedPrefs.setInt(activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityAdWallShowTimes.key + AppUtils.getDayOfYear(), times);
            }

            // updateSummary runs only after a show, so popping a placement that is not ready
            // leaves the summary as it was.
            activity.updateSummary();
        }
    }
}
