/*
 * Runs on a java.util.Timer thread and, on each tick, works out how long each ad-wall slot must
 * still wait since it was last used. It reads each last-use timestamp from SharedPrefs under
 * "SETTING_PRE". Tapjoy reward, Tapjoy interstitial, Tapjoy banner, Chartboost reward, Chartboost
 * interstitial and Chartboost banner are each checked only while their state field on the activity
 * equals 3, and the Unity slot is checked on every tick. Each remaining time goes to a Runnable
 * posted with runOnUiThread, because views may only be touched on the main thread. The state
 * fields themselves are read here, off that thread.
 */
package com.lanrilin.news.activity;

import java.util.TimerTask;

import com.lanrilin.news.util.SharedPrefs;

class AdWallTimerTask extends TimerTask {
    /**
     * The owning screen. Its state fields and unityEnabled are read and written from the timer
     * thread, while the posted countdown tasks run on the main thread.
     */
    final AdWallTapjoyActivity activity;

    AdWallTimerTask(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
      // only state 3 shows a countdown
      switch (this.activity.tapjoyRewardState) {
        case 0:
        case 1:
        case 2:
          break;
        case 3:
          //5 minute
          long lastTime = SharedPrefs.getLong(this.activity, "SETTING_PRE", SharedPrefs.PrefKeys.tapjoyRewardLast
              .key, SharedPrefs.PrefKeys.tapjoyRewardLast.defaultValue.longValue());
          // Milliseconds still to wait. For example, a reward shown 120000 ms ago gives 300000 -
          // 120000 = 180000. Once the wait has passed, the value goes negative and is passed on
          // without clamping.
          long remainedTime = (5 * 60 * 1000) - (System.currentTimeMillis() - lastTime);
          // Posted rather than run directly, because this method runs on the timer thread.
          activity.runOnUiThread(new TapjoyRewardCountdownTask(this, remainedTime));
          break;
      }

      long lastTime = SharedPrefs.getLong(this.activity, "SETTING_PRE", SharedPrefs.PrefKeys.unityAdLast.key,
          SharedPrefs.PrefKeys.unityAdLast.defaultValue.longValue());
      // Unity has no state switch, so this wait is computed on every tick. For example, a last use
      // 45000 ms ago leaves 60000 - 45000 = 15000.
      long remainedTime = (1 * 60 * 1000) - (System.currentTimeMillis() - lastTime);
      // A positive remainder keeps Unity disabled. Exactly zero or less enables it, so Unity
      // becomes available at the moment the full minute has passed.
      if (remainedTime > 0)
        this.activity.unityEnabled = false;
      else
        this.activity.unityEnabled = true;
      // Posted on every tick whether or not the wait is over, so this task also receives zero and
      // negative values after expiry.
      activity.runOnUiThread(new TapjoyWallUnityCountdownTask(this, remainedTime));
      /**
       * tapjoy interstitial ad
       */
      switch (this.activity.tapjoyInterstitialState) {
        case 0:
        case 1:
        case 2:
          break;
        case 3:
          //1 minute
          long tapjoyInterstitialLast = SharedPrefs.getLong(this.activity, "SETTING_PRE", SharedPrefs.PrefKeys.tapjoyInterstitialLast
              .key, SharedPrefs.PrefKeys.tapjoyInterstitialLast.defaultValue.longValue());
          // Same arithmetic with a 60000 ms window. For example, a last use 10000 ms ago leaves
          // 50000.
          long tapjoyInterstitialRemainedTime = (60 * 1000) - (System.currentTimeMillis() - tapjoyInterstitialLast);
          activity.runOnUiThread(new TapjoyInterstitialCountdownTask(this, tapjoyInterstitialRemainedTime));
          break;
      }
      // The banner follows the same pattern, keyed on its own stored timestamp.
      switch (this.activity.tapjoyBannerState) {
        case 0:
        case 1:
        case 2:
          break;
        case 3:
          //1 minute
          long bannerLastTime = SharedPrefs.getLong(this.activity, "SETTING_PRE", SharedPrefs.PrefKeys.tapjoyBannerLast
              .key, SharedPrefs.PrefKeys.tapjoyBannerLast.defaultValue.longValue());
          long bannerRemainedTime = (60 * 1000) - (System.currentTimeMillis() - bannerLastTime);
          activity.runOnUiThread(new TapjoyBannerCountdownTask(this, bannerRemainedTime));
          break;
      }

      // The Chartboost slots repeat the pattern, each with its own stored timestamp and its own
      // countdown task class.
      switch (this.activity.chartboostRewardState) {
        case 0:
        case 1:
        case 2:
          break;
        case 3:
          //5 minute
          long chartboostRewardLast = SharedPrefs.getLong(this.activity, "SETTING_PRE", SharedPrefs.PrefKeys.chartboostRewardLast
              .key, SharedPrefs.PrefKeys.chartboostRewardLast.defaultValue.longValue());
          long chartboostRewardRemainedTime = (5 * 60 * 1000) - (System.currentTimeMillis() - chartboostRewardLast);
          activity.runOnUiThread(new ChartboostRewardCountdownTask(this, chartboostRewardRemainedTime));
          break;
      }

      switch (this.activity.chartboostInterstitialState) {
        case 0:
        case 1:
        case 2:
          break;
        case 3:
          //1 minute
          long chartboostInterstitialLast = SharedPrefs.getLong(this.activity, "SETTING_PRE", SharedPrefs.PrefKeys.chartboostInterstitialLast
              .key, SharedPrefs.PrefKeys.chartboostInterstitialLast.defaultValue.longValue());
          // One-minute rule. ChartboostInterstitialCountdownTask reloads slot 4 once this reaches zero or below.
          long chartboostInterstitialRemainedTime = (60 * 1000) - (System.currentTimeMillis() - chartboostInterstitialLast);
          activity.runOnUiThread(new ChartboostInterstitialCountdownTask(this, chartboostInterstitialRemainedTime));
          break;
      }
      switch (this.activity.chartboostBannerState) {
        case 0:
        case 1:
        case 2:
          break;
        case 3:
          //1 minute
          long chartboostBannerLast = SharedPrefs.getLong(this.activity, "SETTING_PRE", SharedPrefs.PrefKeys.chartboostBannerLast.key,
              SharedPrefs.PrefKeys.chartboostBannerLast.defaultValue.longValue());
          // One-minute rule. ChartboostBannerCountdownTask reloads slot 5 once this reaches zero or
          // below.
          long chartboostBannerRemainedTime = (60 * 1000) - (System.currentTimeMillis() - chartboostBannerLast);
          activity.runOnUiThread(new ChartboostBannerCountdownTask(this, chartboostBannerRemainedTime));
          break;
      }
    }
}
