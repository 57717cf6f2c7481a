/*
 * Runs a test screen that loads and shows six ad slots from two ad SDKs (three Vungle, three
 * AppLovin), plus one Unity Ads entry. Each slot keeps an int state: 0 loading, 1 ready, 2 load
 * failed, 3 cooling down. onCreate rebuilds each state from a saved last-show timestamp and a 60
 * or 30 second cooldown, then calls refreshAdSlot for every slot. refreshAdSlot starts a load only
 * for slots in state 0. onClick moves a slot to state 3 when it shows an ad or gives up after a
 * failure, and saves the time and a per-day show count in SharedPrefs.
 */
package com.lanrilin.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanrilin.news.dialog.ContentDialog;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.DebugLog;
import com.lanrilin.news.util.SharedPrefs;
import com.redeemunion.earnmoney.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so a single onClick handles the back icon, the banner close icon
 * and every slot button.
 */
public class AdWallVungleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts an SDK load for one slot, numbered 0 to 5: Vungle reward, interstitial and banner,
     * then AppLovin reward, interstitial and banner. It does nothing unless that slot's state is
     * 0, so calling it repeatedly never starts a second load for a slot that is ready, failed or
     * cooling down. Numbers outside 0 to 5 match no case and are ignored.
     */
    public void refreshAdSlot(int slot){
        switch (slot){
            case 0:
                if(vungleRewardState == 0) {
                    // When Vungle is not yet initialized, the slot stays in state 0 with no load
                    // started, so a later refreshAdSlot call can try again.
                    if (Vungle.isInitialized()) {
                        setAdStatusText(vungleRewardState, vungleRewardStatusTv, vungleRewardBt);
                        // The callback gets a reference to this activity so it can later change
                        // the slot state and status views of this instance.
                        Vungle.loadAd(getString(R.string.vungle_rewardvideoid), new AdWallVungleSlotOneLoadCallback(this));
                    }
                }
                break;

            case 1:
                if(vungleInterstitialState == 0){
                    if(Vungle.isInitialized()){
                        setAdStatusText(vungleInterstitialState, vungleInterstitialStatusTv, vungleInterstitialBt);
                        Vungle.loadAd(getString(R.string.vungle_interstitial), new AdWallVungleSlotTwoLoadCallback(this));
                    }
                }
                break;

            case 2:
                if(vungleBannerState == 0){
                    if(Vungle.isInitialized()){
                        setAdStatusText(vungleBannerState, vungleBannerStatusTv, vungleBannerBt);
                        Vungle.loadAd(getString(R.string.vungle_banner), new AdWallVungleSlotThreeLoadCallback(this));
                    }
                }
                break;

            case 3:
                if(applovinRewardState == 0){
                    setAdStatusText(applovinRewardState, applovinRewardStatusTv, applovinRewardBt);
                    // A new incentivized interstitial object is created on each refresh and
                    // replaces applovinRewardAd, so the reward button always checks and shows the
                    // most recently preloaded ad.
                    applovinRewardAd = AppLovinIncentivizedInterstitial.create(this);
                    applovinRewardAd.preload(new AdWallVungleSlotFourAppLovinListener(this));
                }
                break;

            case 4:
                if(applovinInterstitialState == 0){
                    setAdStatusText(applovinInterstitialState, applovinInterstitialStatusTv, applovinInterstitialBt);
                    // The loaded AppLovin interstitial is not kept here; it only becomes showable
                    // once applovinInterstitialAd is assigned, because the button shows it only
                    // when that field is non-null.
                    AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AdWallVungleSlotFiveAppLovinListener(this));
                }
                break;

            case 5:
                if(applovinBannerState == 0){
                    setAdStatusText(applovinBannerState, applovinBannerStatusTv, applovinBannerBt);
                    // A fresh AppLovinAdView is built on each refresh and becomes the field's new
                    // value.
                    applovinBannerAdView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
                    // Index 0 puts the banner first in the container's child order, so it is drawn
                    // beneath any children already in the container.
                    applovinBannerContainer.addView(applovinBannerAdView, 0);
                    // The height is AppLovin's banner height converted from dp to pixels for this
                    // screen, and the width fills the container.
                    applovinBannerAdView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, AppLovinAdSize.BANNER.getHeight())));
                    applovinBannerAdView.loadNextAd();
                    applovinBannerAdView.setAdLoadListener(new AdWallVungleSlotSixAppLovinListener(this));
                    applovinBannerAdView.setAdClickListener(new AdWallVungleSlotSixClickListener(this));
                }
                break;
        }
    }

    /**
     * Routes every click by view id. For the slot buttons, what happens depends on the slot's
     * current state; clicks on ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                onBackPressed();
                break;
            case R.id.unity_ad_bt:
                // unityReady starts as true. The Unity button opens a confirm dialog only while it
                // is true and at least one placement is queued.
                if(unityReady) {
                    if (!unityPlacements.isEmpty()) {
                        // peek reads the head of the shared placement queue without removing it,
                        // so the queue size shown by updateStatsText is unchanged here.
                        final String placement = unityPlacements.peek();
                        ContentDialog.ContentDialogBuilder builder = new ContentDialog.ContentDialogBuilder(this);
                        builder.setTitle(com.vungle.warren.R.string.app_name);
                        builder.setMessage("是否显示unity广告placement=" + placement);
                        builder.setNegativeButton(R.string.cancel, new AdWallVungleDismissDialogListener(this));
                        builder.setPositiveButton(R.string.ok, new UnityAdDialogClickListener(this));
                        // With cancelable false, the dialog can only be closed through its two
                        // buttons, never by back press or an outside touch.
                        builder.setCancelable(false);
                        builder.create().show();
                    } else {
                        showToast("unity当前无广告");
                    }
                } else {
                    showToast("unity冷却中");
                }
                break;
            case R.id.vungle_reward_ad_bt:
                // Same state machine as the other Vungle and AppLovin buttons: 0 and 3 only show a
                // toast, 1 tries to play, 2 starts a cooldown after a failed load.
                switch (vungleRewardState){
                    case 0:
                        showToast("广告正在加载。。");
                        break;

                    case 1:
                        // canPlayAd is checked again at click time because state 1 may be stale.
                        // If the ad is no longer playable, the slot drops back to 0 so a later
                        // refreshAdSlot call loads it again.
                        if(Vungle.canPlayAd(getString(R.string.vungle_rewardvideoid))){
                            Vungle.playAd(getString(R.string.vungle_rewardvideoid), new AdConfig(), new AdWallVungleSlotOnePlayCallback(this));
                            // State 3 is set right after playAd, so a second tap during playback
                            // only shows the waiting toast and never starts a second playback.
                            vungleRewardState = 3;
                            setAdStatusText(vungleRewardState, vungleRewardStatusTv, vungleRewardBt);
                            // The saved timestamp is the cooldown start that onCreate compares
                            // against. For example, reopening the screen 45000 ms after a reward
                            // show gives 45000, which is not over 60000, so the slot starts in
                            // state 3.
                            SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleRewardLast.key, System.currentTimeMillis());
                            vungleRewardShowCount ++;
                            // The prefs key is the base key with the day of year appended, so each
                            // calendar day has its own counter. For example, on day 42 the count
                            // is saved under key + "42" and starts again from 0 under the next
                            // day's key.
                            SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleRewardShowTimes.key + AppUtils.getDayOfYear(), vungleRewardShowCount);
                            vungleRewardShowTimeTv.setText("显示次数：" + vungleRewardShowCount);
                        } else {
                            showToast(R.string.ad_not_ready);
                            vungleRewardState = 0;
                        }
                        break;

                    // After a failed load, a tap turns the failure into a normal cooldown: the
                    // slot shows as waiting, and the timestamp is saved as if an ad had been
                    // shown. The show count is not increased.
                    case 2:
                        showToast("Ad load failed wait next period");
                        vungleRewardState = 3;
                        setAdStatusText(vungleRewardState, vungleRewardStatusTv, vungleRewardBt);
                        SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleRewardLast.key, System.currentTimeMillis());
                        break;

                    case 3:
                        showToast("广告等待中。。");
                        break;
                }

                break;

            case R.id.vungle_interstitial_ad_bt:
                switch (vungleInterstitialState){
                    case 0:
                        showToast("广告正在加载。。");
                        break;

                    case 1:
                        // The interstitial and banner buttons repeat the reward flow with their
                        // own placement string, callback, timestamp key and counter key.
                        if(Vungle.canPlayAd(getString(R.string.vungle_interstitial))){
                            Vungle.playAd(getString(R.string.vungle_interstitial), new AdConfig(), new AdWallVungleSlotTwoPlayCallback(this));
                            vungleInterstitialState = 3;
                            setAdStatusText(vungleInterstitialState, vungleInterstitialStatusTv, vungleInterstitialBt);
                            SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleInterstitialLast.key, System.currentTimeMillis());
                            vungleInterstitialShowCount ++;
                            SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleInterstitialShowTimes.key + AppUtils.getDayOfYear(), vungleInterstitialShowCount);
                            vungleInterstitialShowTimeTv.setText("显示次数：" + vungleInterstitialShowCount);
                        } else {
                            showToast("广告未准备好");
                            vungleInterstitialState = 0;
                        }
                        break;

                    case 2:
                        showToast("广告加载失败等待下一个周期");
                        vungleInterstitialState = 3;
                        setAdStatusText(vungleInterstitialState, vungleInterstitialStatusTv, vungleInterstitialBt);
                        SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleInterstitialLast.key, System.currentTimeMillis());
                        break;

                    case 3:
                        showToast("广告等待中。。");
                        break;
                }
                break;

            case R.id.vungle_banner_ad_bt:
                switch (vungleBannerState){
                    case 0:
                        showToast("广告正在加载。。");
                        break;

                    case 1:
                        if(Vungle.canPlayAd(getString(R.string.vungle_banner))){
                            Vungle.playAd(getString(R.string.vungle_banner), new AdConfig(), new AdWallVungleSlotThreePlayCallback(this));
                            vungleBannerState = 3;
                            setAdStatusText(vungleBannerState, vungleBannerStatusTv, vungleBannerBt);
                            SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleBannerLast.key, System.currentTimeMillis());
                            vungleBannerShowCount ++;
                            SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleBannerShowTimes.key + AppUtils.getDayOfYear(), vungleBannerShowCount);
                            vungleBannerShowTimeTv.setText("显示次数：" + vungleBannerShowCount);
                        } else {
                            showToast("广告未准备好");
                            vungleBannerState = 0;
                        }
                        break;

                    case 2:
                        showToast("广告加载失败等待下一个周期");
                        vungleBannerState = 3;
                        setAdStatusText(vungleBannerState, vungleBannerStatusTv, vungleBannerBt);
                        SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleBannerLast.key, System.currentTimeMillis());
                        break;

                    case 3:
                        showToast("广告等待中。。");
                        break;
                }
                break;

            case R.id.applovin_reward_ad_bt:
                switch (applovinRewardState){
                    case 0:
                        showToast("广告正在加载。。");
                        break;

                    case 1:
                        // The null check covers the case where the reward slot was never refreshed
                        // and no AppLovin reward object exists yet. isAdReadyToDisplay confirms
                        // the preload finished before show is called.
                        if(applovinRewardAd != null && applovinRewardAd.isAdReadyToDisplay()){
                            applovinRewardAd.show(this);
                            applovinRewardState = 3;
                            setAdStatusText(applovinRewardState, applovinRewardStatusTv, applovinRewardBt);
                            SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinRewardLast.key, System.currentTimeMillis());
                            applovinRewardShowCount ++;
                            SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinRewardShowTimes.key + AppUtils.getDayOfYear(), applovinRewardShowCount);
                            applovinRewardShowTimeTv.setText("显示次数：" + applovinRewardShowCount);
                        } else {
                            showToast("广告未准备好");
                            applovinRewardState = 0;
                        }
                        break;

                    case 2:
                        showToast("广告加载失败等待下一个周期");
                        applovinRewardState = 3;
                        setAdStatusText(applovinRewardState, applovinRewardStatusTv, applovinRewardBt);
                        SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinRewardLast.key, System.currentTimeMillis());
                        break;

                    case 3:
                        showToast("广告等待中。。");
                        break;
                }
                break;

            case R.id.applovin_interstitial_ad_bt:
                switch (applovinInterstitialState){
                    case 0:
                        showToast("广告正在加载");
                        break;

                    case 1:
                        // A non-null applovinInterstitialAd counts as ready. A new interstitial
                        // dialog is created for each show and renders that stored ad.
                        if(applovinInterstitialAd != null) {
                            AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this).showAndRender(applovinInterstitialAd);
                            applovinInterstitialState = 3;
                            setAdStatusText(applovinInterstitialState, applovinInterstitialStatusTv, applovinInterstitialBt);
                            SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinInterstitialLast.key, System.currentTimeMillis());
                            applovinInterstitialShowCount ++;
                            SharedPrefs.setInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinInterstitialShowTimes.key + AppUtils.getDayOfYear(), applovinInterstitialShowCount);
                            applovinInterstitialShowTimeTv.setText("显示次数：" + applovinInterstitialShowCount);
                        } else {
                            showToast("广告未准备好");
                            applovinInterstitialState = 0;
                        }
                        break;

                    case 2:
                        showToast("广告加载失败等待下一个周期");
                        applovinInterstitialState = 3;
                        setAdStatusText(applovinInterstitialState, applovinInterstitialStatusTv, applovinInterstitialBt);
                        SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinInterstitialLast.key, System.currentTimeMillis());
                        break;

                    case 3:
                        showToast("广告等待中。。");
                        break;
                }

                break;

            case R.id.applovin_banner_ad_bt:
                switch (applovinBannerState){
                    // The AppLovin banner button reacts only in state 2. The banner shows itself
                    // in its container, so states 0, 1 and 3 need no button action.
                    case 2:
                        showToast("广告加载失败等待下一个周期");
                        applovinBannerState = 3;
                        setAdStatusText(applovinBannerState, applovinBannerStatusTv, applovinBannerBt);
                        SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinBannerLast.key, System.currentTimeMillis());
                        break;
                }

                break;

            // Closing the banner hides its whole container and starts the banner cooldown, the
            // same way a show does for the other slots.
            case R.id.ad_close_iv:
                applovinBannerState = 3;
                setAdStatusText(applovinBannerState, applovinBannerStatusTv, applovinBannerBt);
                applovinBannerContainer.setVisibility(View.GONE);
                SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinBannerLast.key, System.currentTimeMillis());
                break;
        }
    }

    /**
     * Startup order matters. Views are bound first, saved counts and timestamps are read next,
     * states are derived from them, labels are drawn, and only then are the slots refreshed. This
     * way refreshAdSlot sees final states and existing views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vungle_adlist_activity);

        unityAdTv = (TextView) findViewById(R.id.unity_ad_tv);
        unityLastTimeTv = (TextView) findViewById(R.id.unity_last_time_tv);
        unityAdBt = (Button) findViewById(R.id.unity_ad_bt);
        unityAdBt.setOnClickListener(this);

        // The same listener instance is passed to Unity here and removed in onDestroy, so it must
        // be kept in a field.
        unityAdsListener = new UnityAdsListener(this);

        // Unity is initialized only once per process. A later activity instance only registers its
        // listener, so Unity events still reach the new screen.
        if(!UnityAds.isInitialized()) {
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener, false);
        } else {
            UnityAds.addListener(unityAdsListener);
        }

        // updateStatsText reads unityAdTv, so it must run after that view is bound above.
        updateStatsText();

        backIv = (ImageView) findViewById(R.id.title_back_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        titleTv.setText("Vungle AdWall");
        backIv.setOnClickListener(this);

        vungleRewardStatusTv = (TextView) findViewById(R.id.vungle_reward_ad_status);
        vungleInterstitialStatusTv = (TextView) findViewById(R.id.vungle_interstitial_ad_status);
        vungleBannerStatusTv = (TextView) findViewById(R.id.vungle_banner_ad_status);

        vungleRewardBt = (Button) findViewById(R.id.vungle_reward_ad_bt);
        vungleInterstitialBt = (Button) findViewById(R.id.vungle_interstitial_ad_bt);
        vungleBannerBt = (Button) findViewById(R.id.vungle_banner_ad_bt);

        vungleRewardShowTimeTv = (TextView) findViewById(R.id.vungle_reward_show_time_tv);
        vungleInterstitialShowTimeTv = (TextView) findViewById(R.id.vungle_interstitial_show_time_tv);
        vungleBannerShowTimeTv = (TextView) findViewById(R.id.vungle_banner_show_time_tv);

        vungleRewardBt.setOnClickListener(this);
        vungleInterstitialBt.setOnClickListener(this);
        vungleBannerBt.setOnClickListener(this);

        applovinRewardStatusTv = (TextView) findViewById(R.id.applovin_reward_ad_status);
        applovinInterstitialStatusTv = (TextView) findViewById(R.id.applovin_interstitial_ad_status);
        applovinBannerStatusTv = (TextView) findViewById(R.id.applovin_banner_ad_status);

        applovinRewardBt = (Button) findViewById(R.id.applovin_reward_ad_bt);
        applovinInterstitialBt = (Button) findViewById(R.id.applovin_interstitial_ad_bt);
        applovinBannerBt = (Button) findViewById(R.id.applovin_banner_ad_bt);

        applovinRewardShowTimeTv = (TextView) findViewById(R.id.applovin_reward_show_time_tv);
        applovinInterstitialShowTimeTv = (TextView) findViewById(R.id.applovin_interstitial_show_time_tv);
        applovinBannerShowTimeTv = (TextView) findViewById(R.id.applovin_banner_show_time_tv);

        applovinRewardBt.setOnClickListener(this);
        applovinInterstitialBt.setOnClickListener(this);
        applovinBannerBt.setOnClickListener(this);

        applovinBannerContainer = (RelativeLayout) findViewById(R.id.applovin_banner_rl);
        adCloseIv = (ImageView) findViewById(R.id.ad_close_iv);
        adCloseIv.setOnClickListener(this);

        // The no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread, so work posted to it can touch views.
        handler = new Handler();
        timer = new Timer();
        timerTask = new AdWallVungleTimerTask(this);
        // The task first runs after 1000 ms and then every 1000 ms on the Timer's own background
        // thread, not on the UI thread, until onDestroy cancels it.
        timer.schedule(timerTask, 1000, 1000);

        // Show counts are loaded from today's day-keyed prefs entries, defaulting to 0, so the
        // labels continue from earlier visits on the same day.
        vungleRewardShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleRewardShowTimes.key + AppUtils.getDayOfYear(), 0);
        vungleInterstitialShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleInterstitialShowTimes.key + AppUtils.getDayOfYear(), 0);
        vungleBannerShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleBannerShowTimes.key + AppUtils.getDayOfYear(), 0);

        vungleRewardShowTimeTv.setText("显示次数：" + vungleRewardShowCount);
        vungleInterstitialShowTimeTv.setText("显示次数：" + vungleInterstitialShowCount);
        vungleBannerShowTimeTv.setText("显示次数：" + vungleBannerShowCount);

        applovinRewardShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinRewardShowTimes.key + AppUtils.getDayOfYear(), 0);
        applovinInterstitialShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinInterstitialShowTimes.key + AppUtils.getDayOfYear(), 0);
        applovinBannerShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinBannerShowTimes.key + AppUtils.getDayOfYear(), 0);

        applovinRewardShowTimeTv.setText("显示次数：" + applovinRewardShowCount);
        applovinInterstitialShowTimeTv.setText("显示次数：" + applovinInterstitialShowCount);
        applovinBannerShowTimeTv.setText("显示次数：" + applovinBannerShowCount);

        // Each last-show timestamp falls back to the default value defined for its prefs key when
        // nothing has been saved yet.
        vungleRewardLoadTime = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleRewardLast.key, SharedPrefs.PrefKeys.vungleRewardLast.defaultValue);
        vungleInterstitialLoadTime = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleInterstitialLast.key, SharedPrefs.PrefKeys.vungleInterstitialLast.defaultValue);
        vungleBannerLoadTime = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleBannerLast.key, SharedPrefs.PrefKeys.vungleBannerLast.defaultValue);

        applovinRewardLoadTime = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinRewardLast.key, SharedPrefs.PrefKeys.applovinRewardLast.defaultValue);
        applovinInterstitialLoadTime = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinInterstitialLast.key, SharedPrefs.PrefKeys.applovinInterstitialLast.defaultValue);
        applovinBannerLoadTime = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinBannerLast.key, SharedPrefs.PrefKeys.applovinBannerLast.defaultValue);

        // now is read once, so all six cooldown checks compare against the same moment.
        long now = System.currentTimeMillis();

        // Reward slots cool down for 60000 ms and the other four for 30000 ms. When the cooldown
        // has passed, a Vungle slot whose ad is already cached starts as ready (1) instead of
        // loading (0). For example, an interstitial last shown 45000 ms ago gives 45000 > 30000,
        // so its state becomes 0, or 1 if canPlayAd is true.
        if(now - vungleRewardLoadTime > 60000L){
            vungleRewardState = 0;
            if(Vungle.canPlayAd(getString(R.string.vungle_rewardvideoid))){
                vungleRewardState = 1;
            }
        } else {
            vungleRewardState = 3;
        }

        if(now - vungleInterstitialLoadTime > 30000L){
            vungleInterstitialState = 0;
            if(Vungle.canPlayAd(getString(R.string.vungle_interstitial))){
                vungleInterstitialState = 1;
            }
        } else {
            vungleInterstitialState = 3;
        }

        if(now - vungleBannerLoadTime > 30000L){
            vungleBannerState = 0;
            if(Vungle.canPlayAd(getString(R.string.vungle_banner))){
                vungleBannerState = 1;
            }
        } else {
            vungleBannerState = 3;
        }

        if(now - applovinRewardLoadTime > 60000L){
            applovinRewardState = 0;
            if(applovinRewardAd != null && applovinRewardAd.isAdReadyToDisplay()){
                applovinRewardState = 1;
            }
        } else {
            applovinRewardState = 3;
        }

        // The two AppLovin non-reward slots have no ready-check here. After their cooldown they
        // always start at 0, so refreshAdSlot reloads them.
        if(now - applovinInterstitialLoadTime > 30000L){
            applovinInterstitialState = 0;
        } else {
            applovinInterstitialState = 3;
        }

        if(now - applovinBannerLoadTime > 30000L){
            applovinBannerState = 0;
        } else {
            applovinBannerState = 3;
        }

        // The labels are drawn before the refresh loop, so slots in states 1 and 3, which
        // refreshAdSlot skips, still show correct text.
        setAdStatusText(vungleRewardState, vungleRewardStatusTv, vungleRewardBt);
        setAdStatusText(vungleInterstitialState, vungleInterstitialStatusTv, vungleInterstitialBt);
        setAdStatusText(vungleBannerState, vungleBannerStatusTv, vungleBannerBt);
        setAdStatusText(applovinRewardState, applovinRewardStatusTv, applovinRewardBt);
        setAdStatusText(applovinInterstitialState, applovinInterstitialStatusTv, applovinInterstitialBt);
        setAdStatusText(applovinBannerState, applovinBannerStatusTv, applovinBannerBt);

        // Tries all six slots in order. Only slots left in state 0 by the checks above actually
        // start a load.
        for(int i = 0; i < 6; i ++){
            refreshAdSlot(i);
        }
    }

    /**
     * Cancels the timer and its task so no more scheduled runs happen after the activity is gone,
     * and unregisters the Unity listener. Throwable is caught so a failure here is only logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (timerTask != null) {
                timerTask.cancel();
            }
            UnityAds.removeListener(unityAdsListener);
        } catch (Throwable t){
            DebugLog.printError(t);
        }
    }

    /**
     * resumed tracks whether this activity is in the foreground: false after onPause, true after
     * onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Builds the Unity summary line from the number of queued placements and three per-day Unity
     * counters, each read from today's day-keyed prefs entry with a default of 0.
     */
    final void updateStatsText() {
        int videoShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.unityVideoShowTimes.key + AppUtils.getDayOfYear(), 0);
        int rewardVideoShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.unityRewardVideoShowTimes.key + AppUtils.getDayOfYear(), 0);
        int adWallShowCount = SharedPrefs.getInt(this, "SETTING_PRE", SharedPrefs.PrefKeys.unityAdWallShowTimes.key + AppUtils.getDayOfYear(), 0);
        String content = "当前广告数量：" + unityPlacements.size() + " 当天广告显示次数：插屏1=" + videoShowCount + " 激励视频1=" + rewardVideoShowCount + " 激励视频2=" + adWallShowCount;
        unityAdTv.setText(content);
    }

    /**
     * Maps a slot state to its status text and button label: 0 loading, 1 loaded with a show
     * label, 2 failed with a reload label, 3 waiting. A value outside 0 to 3 matches no case and
     * leaves both views unchanged.
     */
    final void setAdStatusText(int stat, TextView textView, TextView buttonView){
        switch (stat) {
            case 0:
                textView.setText("广告正在加载。。");
                buttonView.setText("加载中");
                break;

            case 1:
                textView.setText("广告加载成功");
                buttonView.setText("展示");
                break;

            case 2:
                textView.setText("广告加载失败");
                buttonView.setText("重载");
                break;

            case 3:
                textView.setText("广告正在等待。。");
                buttonView.setText("等待中");
                break;
        }
    }

    /**
     * Static, so the placement queue is shared by all instances of this activity and outlives any
     * single one, for example across screen recreation.
     */
    static LinkedList<String> unityPlacements = new LinkedList<>();
    protected ImageView backIv;
    private TextView titleTv;
    Handler handler;
    Timer timer = null;
    TimerTask timerTask = null;
    /**
     * Starts false and is set only by onPause and onResume.
     */
    boolean resumed = false;
    /**
     * Each holds the last-show or give-up time in milliseconds, read from prefs in onCreate and
     * compared with now to pick the starting state.
     */
    long vungleRewardLoadTime,
            vungleInterstitialLoadTime,
            vungleBannerLoadTime,
            applovinRewardLoadTime,
            applovinInterstitialLoadTime,
            applovinBannerLoadTime;

    /**
     * One state per slot, each holding a value from 0 to 3 as described below.
     */
    int vungleRewardState, vungleInterstitialState, vungleBannerState, applovinRewardState, applovinInterstitialState, applovinBannerState;
    // 0-> can load
    // 1-> can show
    // 2-> load error
    // 3-> wait

    int vungleRewardShowCount,
            vungleInterstitialShowCount,
            vungleBannerShowCount,
            applovinRewardShowCount,
            applovinInterstitialShowCount,
            applovinBannerShowCount;

    ImageView adCloseIv;
    /**
     * Holds the AppLovin banner view, which refreshAdSlot adds at index 0. The close icon hides
     * this whole container.
     */
    RelativeLayout applovinBannerContainer;
    TextView vungleRewardStatusTv, vungleInterstitialStatusTv, vungleBannerStatusTv, applovinRewardStatusTv, applovinInterstitialStatusTv, applovinBannerStatusTv;
    TextView vungleRewardShowTimeTv, vungleInterstitialShowTimeTv, vungleBannerShowTimeTv, applovinRewardShowTimeTv, applovinInterstitialShowTimeTv, applovinBannerShowTimeTv;

    Button unityAdBt;
    Button vungleRewardBt, vungleInterstitialBt, vungleBannerBt, applovinRewardBt, applovinInterstitialBt, applovinBannerBt;

    /**
     * Null until refreshAdSlot case 3 creates it. Each refresh replaces it.
     */
    AppLovinIncentivizedInterstitial applovinRewardAd;
    AppLovinAdView applovinBannerAdView;
    /**
     * The last loaded AppLovin interstitial. The interstitial button treats null as not ready.
     */
    AppLovinAd applovinInterstitialAd;

    IUnityAdsListener unityAdsListener;
    /**
     * Starts true. The Unity button shows its dialog only while this is true; otherwise it shows a
     * cooling-down toast.
     */
    boolean unityReady = true;
    TextView unityAdTv;
    TextView unityLastTimeTv;
}
