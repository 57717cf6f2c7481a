/*
 * Hosts an AdListFragment under the ad-reward title and, on creation, preloads rewarded ads from
 * Vungle, AdMob and AppLovin. Each network is gated on its own: its ad loads only if more than ten
 * minutes have passed since the last-click timestamp stored for it in SETTING_PRE. Load results go
 * to per-network listener objects that receive this activity. The AdMob ad is paused, resumed and
 * destroyed along with the activity, and onClick handles no view, so nothing here starts playback.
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
import com.vungle.warren.Vungle;

public class AdWallApplovinActivity extends BaseCustomTitleFragmentActivity implements View.OnClickListener {
    AdListFragment fragment;

    private RewardedVideoAd rewardedVideoAd;
    AppLovinIncentivizedInterstitial appLovinAd;

    Handler mHandler;
    private String videoTag = "video";
    private String rewardedVideoTag = "rewardedVideo";

    @Override
    protected Fragment createContentFragment() {
        // Created once and then reused, so repeated calls return the same fragment.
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
        // Loading starts as soon as the screen is created, before any user interaction.
        loadAds();
    }

    private void loadAds(){
        // One timestamp is taken and used for all three cooldown checks.
        long now = System.currentTimeMillis();

//        vungle
        long lastVungle = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.vungleLastClick.key, SharedPrefs.PrefKeys.vungleLastClick.defaultValue);
        long lastAdmob = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.admobLastClick.key, SharedPrefs.PrefKeys.admobLastClick.defaultValue);
        long lastApplovin = SharedPrefs.getLong(this, "SETTING_PRE", SharedPrefs.PrefKeys.applovinLastClick.key, SharedPrefs.PrefKeys.applovinLastClick.defaultValue);

        // Example: a Vungle click 12 minutes ago gives 720000 > 600000, so loading goes ahead,
        // provided the Vungle SDK is initialized.
        if(now - lastVungle > 10 * 60 * 1000){
            if(Vungle.isInitialized()){
                Vungle.loadAd(getString(R.string.vungle_rewardvideoid), new AdWallApplovinVungleLoadCallback(this));
            }
        }

        // When skipped, rewardedVideoAd stays null, which is why the lifecycle methods check it.
        if(now - lastAdmob > 10 * 60 * 1000){
            //        admob
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(new AdWallApplovinAdmobListener(this));
            rewardedVideoAd.loadAd(getString(R.string.admob_incentve), new AdRequest.Builder().build());
        }

        // appLovinAd likewise stays null when AppLovin is still in its cooldown.
        if(now - lastApplovin > 10 * 60 * 1000){
            //        applovin
            appLovinAd = AppLovinIncentivizedInterstitial.create(this);
            appLovinAd.preload(new AdWallApplovinLoadListener(this));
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
