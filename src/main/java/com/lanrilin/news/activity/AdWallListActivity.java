/*
 * Hosts an AdListFragment and preloads Vungle, AdMob and AppLovin rewarded ads. Each one loads
 * only when its own SETTING_PRE last-click timestamp is more than ten minutes old. playReward is
 * the public entry point for showing one network's ad: it re-checks that network's cooldown and
 * shows a toast if the ad is blocked or not loaded. Otherwise it plays the ad, stores the click
 * time and reports the choice to the fragment through onSelectionChanged. The stored timestamps
 * therefore decide both what loads at the next creation and what can play now.
 */
package com.lanrilin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.lanrilin.news.feed.AdListFragment;
import com.lanrilin.news.util.SharedPrefs;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.redeemunion.earnmoney.R;
import com.umeng.analytics.MobclickAgent;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

public class AdWallListActivity extends BaseCustomTitleFragmentActivity implements View.OnClickListener {
    AdListFragment fragment;

    private RewardedVideoAd rewardedVideoAd;
    AppLovinIncentivizedInterstitial appLovinAd;

    Handler mHandler;
    private String videoTag = "video";
    private String rewardedVideoTag = "rewardedVideo";

    @Override
    protected Fragment createContentFragment() {
        // Built lazily and cached, so playReward can reach the same fragment the screen shows.
        if (fragment == null) {
            fragment = AdListFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected String provideTitle() {
        return getString(R.string.ad_reward);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        loadAds();
    }

    private void loadAds(){
        long now = System.currentTimeMillis();

//        vungle
        long lastVungle = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleLastClick.key, SharedPrefs.PrefKeys.vungleLastClick.defaultValue);
        long lastAdmob = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobLastClick.key, SharedPrefs.PrefKeys.admobLastClick.defaultValue);
        long lastApplovin = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinLastClick.key, SharedPrefs.PrefKeys.applovinLastClick.defaultValue);

        // Example: a Vungle click 12 minutes ago gives 720000 > 600000, so the ad is requested if
        // the SDK is initialized.
        if(now - lastVungle > 10 * 60 * 1000){
            if(Vungle.isInitialized()){
                Vungle.loadAd(getString(R.string.vungle_rewardvideoid), new AdWallListVungleLoadCallback(this));
            }
        }

        // Skipping leaves rewardedVideoAd null; playReward and the lifecycle methods check for
        // that.
        if(now - lastAdmob > 10 * 60 * 1000){
            //        admob
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(new AdWallListAdmobListener(this));
            rewardedVideoAd.loadAd(getString(R.string.admob_incentve), new AdRequest.Builder().build());
        }

        if(now - lastApplovin > 10 * 60 * 1000){
            //        applovin
            appLovinAd = AppLovinIncentivizedInterstitial.create(this);
            appLovinAd.preload(new AdWallListApplovinLoadListener(this));
        }
    }

    /**
     * adType 0 is Vungle, 1 AdMob and 2 AppLovin; any other value does nothing.
     */
    public void playReward(int adType){
        long now = System.currentTimeMillis();
        if(adType == 0){
            long lastVungle = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleLastClick.key, SharedPrefs.PrefKeys.vungleLastClick.defaultValue);
            // Example: a Vungle play 9 minutes ago gives 540000 < 600000, so the user gets the
            // last-time toast and nothing plays.
            if(now - lastVungle < 10 * 60 * 1000){
                showToast(R.string.ad_last_time_tip);
                return;
            }

            if(Vungle.canPlayAd(getString(R.string.vungle_rewardvideoid))){
                // For Vungle the timestamp is written before playAd, while the AdMob branch writes
                // it after show.
                SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleLastClick.key, now);
                Vungle.playAd(getString(R.string.vungle_rewardvideoid), new AdConfig(), new AdWallListVunglePlayCallback(this));
                // fragment is null until createContentFragment has run, so the selection update is
                // skipped in that case.
                if(fragment != null)
                    fragment.onSelectionChanged(0, true);
            } else {
                showToast(R.string.ad_not_ready);
                return;
            }
        } else if(adType == 1){
            long lastAdmob = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobLastClick.key, SharedPrefs.PrefKeys.admobLastClick.defaultValue);
            if(now - lastAdmob < 10 * 60 * 1000){
                showToast(R.string.ad_last_time_tip);
                return;
            }

            // Needs both an AdMob ad created by loadAds and a finished load.
            if(rewardedVideoAd != null && rewardedVideoAd.isLoaded()){
                rewardedVideoAd.show();
                MobclickAgent.onEvent(this, "reward_ad_click");
                if(fragment != null)
                    fragment.onSelectionChanged(1, true);
                SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobLastClick.key, now);
            } else {
                showToast(R.string.ad_not_ready);
                return;
            }
        } else if (adType == 2){
            // The event is logged before the cooldown check, so taps blocked by the cooldown are
            // counted too.
            MobclickAgent.onEvent(this, "reward_ad_click");
            long lastApplovin = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinLastClick.key, SharedPrefs.PrefKeys.applovinLastClick.defaultValue);
            if(now - lastApplovin < 10 * 60 * 1000){
                showToast(R.string.ad_last_time_tip);
                return;
            }
            // The fragment is updated and the timestamp saved before show is called.
            if(appLovinAd != null && appLovinAd.isAdReadyToDisplay()){
                if(fragment != null)
                    fragment.onSelectionChanged(2, true);
                SharedPrefs.setLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinLastClick.key, System.currentTimeMillis());
                appLovinAd.show(this, new AdWallListApplovinRewardListener(this));
            } else {
                showToast(R.string.ad_not_ready);
                return;
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (rewardedVideoAd != null)
            rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
