/*
 * TimerTask that turns each ad slot's last-shown time in shared preferences into a remaining
 * cooldown for AdWallVungleActivity. For six slots it reads the slot state from the activity and
 * computes a countdown only in state 3. The Unity countdown is computed on every run and also sets
 * activity.unityReady. Each result goes to a per-slot countdown task posted with runOnUiThread,
 * because a TimerTask runs on its timer's thread rather than the UI thread.
 */
package com.lanrilin.news.activity;

import com.lanrilin.news.util.SharedPrefs;

import java.util.TimerTask;

class AdWallVungleTimerTask extends TimerTask {
    final AdWallVungleActivity activity;

    AdWallVungleTimerTask(AdWallVungleActivity activity) {
        this.activity = activity;
    }

    // State 3 means the ad was already shown; those slots get a cooldown countdown.
    @Override
    public void run() {
        // timeDelta is reused for every slot. Each value is passed by value into a countdown
        // task's constructor, so overwriting it for the next slot does not change a task already
        // created.
        long timeDelta;
        int state = activity.vungleRewardState;
        if (state == 0) {

        } else if (state == 1) {

        } else if (state == 2) {

        } else if (state == 3) {
            SharedPrefs.PrefEntry<Long> vungleRewardKey = SharedPrefs.PrefKeys.vungleRewardLast;
            long vungleLast = SharedPrefs.getLong(activity, "SETTING_PRE", vungleRewardKey.key,
                    vungleRewardKey.defaultValue.longValue());
            // Slot one has a 60 s cooldown. Shown 20,000 ms ago gives 60,000 - 20,000 = 40,000 ms
            // left; shown 75 s ago gives -15,000, which the countdown task receives as is.
            timeDelta = 60 * 1000 - (System.currentTimeMillis() - vungleLast);
            activity.runOnUiThread(new AdWallVungleSlotOneCountdownTask(this, timeDelta));
        }

        SharedPrefs.PrefEntry<Long> unityKey = SharedPrefs.PrefKeys.unityAdLast;
        long unityLast = SharedPrefs.getLong(activity, "SETTING_PRE", unityKey.key,
                unityKey.defaultValue.longValue());
        // Unity uses a 30 s cooldown and is checked whatever the states are. Shown 35 s ago gives
        // 30,000 - 35,000 = -5,000, so unityReady becomes true; shown 10 s ago gives 20,000 and
        // false. Exactly 0 also counts as ready.
        timeDelta = 30 * 1000 - (System.currentTimeMillis() - unityLast);
        if (timeDelta > 0) {
            activity.unityReady = false;
        } else {
            activity.unityReady = true;
        }

        // Posted on every run, even after the cooldown has passed, so the Unity task also receives
        // zero or negative values.
        activity.runOnUiThread(new AdWallVungleUnityCountdownTask(this, timeDelta));

        int interstitialState = activity.vungleInterstitialState;
        if (interstitialState == 0) {

        } else if (interstitialState == 1) {

        } else if (interstitialState == 2) {

        } else if (interstitialState == 3) {
            SharedPrefs.PrefEntry<Long> vungleInterKey = SharedPrefs.PrefKeys.vungleInterstitialLast;
            long vungleInterLast = SharedPrefs.getLong(activity, "SETTING_PRE", vungleInterKey.key,
                    vungleInterKey.defaultValue.longValue());
            // The Vungle interstitial (slot two) waits 30 s, half the reward slot's 60 s.
            timeDelta = 30 * 1000 - (System.currentTimeMillis() - vungleInterLast);
            activity.runOnUiThread(new AdWallVungleSlotTwoCountdownTask(this, timeDelta));
        }

        int bannerState = activity.vungleBannerState;
        if (bannerState == 0) {

        } else if (bannerState == 1) {

        } else if (bannerState == 2) {

        } else if (bannerState == 3) {
            SharedPrefs.PrefEntry<Long> bannerKey = SharedPrefs.PrefKeys.vungleBannerLast;
            long bannerLast = SharedPrefs.getLong(activity, "SETTING_PRE", bannerKey.key,
                    bannerKey.defaultValue.longValue());
            timeDelta = 30 * 1000 - (System.currentTimeMillis() - bannerLast);
            activity.runOnUiThread(new AdWallVungleSlotThreeCountdownTask(this, timeDelta));
        }

        int lovinRewardState = activity.applovinRewardState;
        if (lovinRewardState == 0) {

        } else if (lovinRewardState == 1) {

        } else if (lovinRewardState == 2) {

        } else if (lovinRewardState == 3) {
            SharedPrefs.PrefEntry<Long> lovinRewardKey = SharedPrefs.PrefKeys.applovinRewardLast;
            long lovinRewardLast = SharedPrefs.getLong(activity, "SETTING_PRE", lovinRewardKey.key,
                    lovinRewardKey.defaultValue.longValue());
            // The AppLovin reward slot (slot four) uses 60 s, like the Vungle reward slot; the
            // interstitial and banner slots use 30 s.
            timeDelta = 60 * 1000 - (System.currentTimeMillis() - lovinRewardLast);
            activity.runOnUiThread(new AdWallVungleSlotFourCountdownTask(this, timeDelta));
        }

        int lovinInterstitialState = activity.applovinInterstitialState;
        if (lovinInterstitialState == 0) {

        } else if (lovinInterstitialState == 1) {

        } else if (lovinInterstitialState == 2) {

        } else if (lovinInterstitialState == 3) {
            SharedPrefs.PrefEntry<Long> lovinInterKey = SharedPrefs.PrefKeys.applovinInterstitialLast;
            long lovinInterLast = SharedPrefs.getLong(activity, "SETTING_PRE", lovinInterKey.key,
                    lovinInterKey.defaultValue.longValue());
            timeDelta = 30 * 1000 - (System.currentTimeMillis() - lovinInterLast);
            activity.runOnUiThread(new AdWallVungleSlotFiveCountdownTask(this, timeDelta));
        }

        int applovinBannerState = activity.applovinBannerState;
        if (applovinBannerState == 0) {

        } else if (applovinBannerState == 1) {

        } else if (applovinBannerState == 2) {

        } else if (applovinBannerState == 3) {
            // Slot six reads applovinBannerLast, which is separate from the per-day show count
            // that the slot six load listener stores.
            SharedPrefs.PrefEntry<Long> applovinBannerKey = SharedPrefs.PrefKeys.applovinBannerLast;
            long applovinBannerLast = SharedPrefs.getLong(activity, "SETTING_PRE", applovinBannerKey.key,
                    applovinBannerKey.defaultValue.longValue());
            timeDelta = 30 * 1000 - (System.currentTimeMillis() - applovinBannerLast);
            activity.runOnUiThread(new AdWallVungleSlotSixCountdownTask(this, timeDelta));
        }
    }
}
