/*
 * Main screen wiring: onCreate builds the drawer, the entry buttons and the news tabs, registers
 * with CoinManager for config updates and connects Tapjoy. If Vungle is already initialized, it
 * also starts a banner load and an interstitial load. Each config update rebuilds the withdrawal
 * ticker through onConfigLoaded. onDestroy undoes the drawer attachment, the CoinManager
 * registration and the ticker, and every click routes through one onClick switch on the view id.
 */
package com.lanrilin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import com.lanrilin.news.bean.UserBean;
import com.lanrilin.news.bean.WithdrawalUserBean;
import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.views.AutoVerticalScrollTextView;
import com.lanrilin.news.views.AutoVerticalScroller;
import com.lanrilin.news.views.PagerSlidingTabStrip;
import com.redeemunion.earnmoney.R;
import com.tapjoy.Tapjoy;
import com.vungle.warren.Vungle;

import java.util.ArrayList;

/**
 * The main screen after the splash: news category tabs, the drawer, the withdrawal ticker and the
 * entries to the video, ad wall and withdrawal screens.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, CoinManager.ConfigListener {

    /**
     * Attached in onCreate and detached in onDestroy; the menu icon toggles its drawer.
     */
    SlideMenuController slideMenuController;
    ImageView menuIv;
    PagerSlidingTabStrip tabs;
    ViewPager viewPager;
    AutoVerticalScrollTextView withdrawalScrollView;
    /**
     * The current ticker, or null until a config with withdrawal records arrives; an old scroller
     * is stopped before a new one takes over the view, and again on destroy.
     */
    AutoVerticalScroller scroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // attach(this) here is paired with detach() at the start of onDestroy.
        slideMenuController = new SlideMenuController((DrawerLayout) findViewById(R.id.drawer_layout));
        slideMenuController.attach(this);
        menuIv = (ImageView) findViewById(R.id.menu_iv);
        menuIv.setOnClickListener(this);

        findViewById(R.id.video_entry_tv).setOnClickListener(this);
        findViewById(R.id.ad_list_entry_tv).setOnClickListener(this);
        findViewById(R.id.ad_wall_entry_tv).setOnClickListener(this);
        findViewById(R.id.tapjoy_entry_tv).setOnClickListener(this);
        findViewById(R.id.offers_entry_tv).setOnClickListener(this);
        findViewById(R.id.withdraw_entry_tv).setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The page count and the tab titles both come from the news_categories string array, one
        // NewsFeedFragment per entry.
        viewPager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.news_categories)));
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);

        // withdrawalScrollView has to be assigned before addListener, because a config delivered
        // at once would otherwise hand a null view to the new scroller.
        withdrawalScrollView = (AutoVerticalScrollTextView) findViewById(R.id.withdrawal_scroll_tv);
        // A config already at hand arrives at once; a later login result arrives again.
        CoinManager.getInstance().addListener(this);

        // The connect result goes to MainTapjoyConnectListener; no connect flags are passed.
        Tapjoy.connect(getApplicationContext(), getString(R.string.tapjoy_sdk_key), null, new MainTapjoyConnectListener(this));

        // If Vungle is not yet initialized at this point, onCreate requests neither the banner nor
        // the interstitial.
        if (Vungle.isInitialized()) {
            Vungle.loadAd(getString(R.string.vungle_banner), new VungleBannerCallback(this));
            loadInterstitialAd();
        }
    }

    /**
     * Each config with withdrawal records restarts the ticker over a fresh list of texts, e.g.
     * "Tom withdrew 5$".
     */
    @Override
    public void onConfigLoaded(UserBean config) {
        // A null or empty list returns early, so any running ticker keeps its old texts.
        if (config.withdrawalList == null || config.withdrawalList.isEmpty()) {
            return;
        }
        ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
        for (WithdrawalUserBean bean : config.withdrawalList) {
            texts.add(bean.nickname + " withdrew " + bean.withdrawal + "$");
        }
        if (scroller != null) {
            scroller.stop();
        }
        scroller = new AutoVerticalScroller(withdrawalScrollView, texts);
        scroller.start();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.menu_iv:
                slideMenuController.toggleDrawer();
                break;
            case R.id.video_entry_tv:
                startActivity(new Intent(this, VideoListActivity.class));
                break;
            case R.id.ad_list_entry_tv:
                startActivity(new Intent(this, AdWallListActivity.class));
                break;
            case R.id.ad_wall_entry_tv:
                startActivity(new Intent(this, AdWallActivity.class));
                break;
            case R.id.tapjoy_entry_tv:
                startActivity(new Intent(this, AdWallTapjoyActivity.class));
                break;
            case R.id.offers_entry_tv:
                startActivity(new Intent(this, AdWallApplovinActivity.class));
                break;
            case R.id.withdraw_entry_tv:
                startActivity(new Intent(this, WithdrawalListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        slideMenuController.detach();
        // Unregistering stops the CoinManager singleton from keeping and calling back into this
        // destroyed activity.
        CoinManager.getInstance().removeListener(this);
        if (scroller != null) {
            scroller.stop();
        }
        super.onDestroy();
    }
}
