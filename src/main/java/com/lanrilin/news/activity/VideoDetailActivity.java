/*
 * Plays a video page in a YouTuBeWebView with back, forward and refresh controls, an AppLovin
 * banner and a watch timer. onCreate reads the VideoBean extra and calls setupWebView to configure
 * the view and load its URL. It then adds the banner to its container and starts a Timer whose
 * VideoTimerTask ticks once a second. That task shares the resumed flag, which onResume sets and
 * onPause clears, so time counts only while the screen is in front. onDestroy stops the banner,
 * the timer and the web view.
 */
package com.lanrilin.news.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanrilin.news.bean.VideoBean;
import com.lanrilin.news.util.DebugLog;
import com.lanrilin.news.views.YouTuBeWebView;
import com.redeemunion.earnmoney.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class VideoDetailActivity extends BaseActivity implements View.OnClickListener
{
    LinearLayout refreshLayout;
    LinearLayout goBackLayout;
    LinearLayout goForwardLayout;
    ImageView goForwardImg;
    ImageView goBackImg;
    ImageView refreshImg;
    ImageView titleBackIv;
    TextView titleView;
    ProgressBar progressBar;
    /**
     * Read from the intent in onCreate before setupWebView and may be null. In that case the title
     * falls back to the app name and an empty URL is loaded.
     */
    VideoBean videoBean;
    Handler handler;
    AppLovinAdView adView;
    ImageView adCloseIv;

    YouTuBeWebView webView = null;
    WebChromeClient chromeClient = null;
    /**
     * The Timer thread runs VideoTimerTask, which reads resumed and increments elapsedSeconds off
     * the main thread. Its UI writes go through runOnUiThread.
     */
    Timer timer = null;
    TimerTask timerTask = null;
    TextView timerView;
    /**
     * Counts seconds while resumed; only VideoTimerTask changes it and UpdateTimerTextRunnable
     * shows it.
     */
    int elapsedSeconds = 0;
    RelativeLayout adContainer;
    /**
     * Starts true; onPause and onResume toggle it to stop and restart counting.
     */
    boolean resumed = true;

    /**
     * Called from onCreate after setContentView and after videoBean is read. It finds the
     * controls, makes this activity their click listener, configures the settings and loads the
     * page.
     */
    private void setupWebView()
    {
        webView = (YouTuBeWebView) findViewById(R.id.webview);

        progressBar = (ProgressBar) findViewById(R.id.psb1);
        timerView = (TextView) findViewById(R.id.timer_tv);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        goBackLayout = (LinearLayout) findViewById(R.id.go_back_layout);
        goForwardLayout = (LinearLayout) findViewById(R.id.go_forward_layout);
        refreshLayout.setOnClickListener(this);
        goBackLayout.setOnClickListener(this);
        goForwardLayout.setOnClickListener(this);
        goForwardImg = (ImageView) findViewById(R.id.go_forward_img);
        goBackImg = (ImageView) findViewById(R.id.go_back_img);
        refreshImg = (ImageView) findViewById(R.id.refresh_img);
        titleBackIv = (ImageView) findViewById(R.id.title_back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleBackIv.setOnClickListener(this);
        titleView.setText(videoBean != null ? videoBean.title : getResources().getText(R.string.app_name));
        webView.setWebViewListener(new VideoWebViewUrlListener(this));

        WebSettings webSettings = webView.getSettings();
        // Pages come from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String userAgent = webView.getSettings().getUserAgentString();
        // As on the privacy page, the token is appended to the device's own user agent.
        userAgent = userAgent + " Rong/2.0";

        webSettings.setUserAgentString(userAgent);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);

        // If either call throws, the exception is swallowed and loading continues, possibly
        // without JavaScript.
        try
        {
            disableAccessibilityInjector(webView);
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception exception)
        {
        }

        webView.setDownloadListener(new VideoDownloadListener(this));

        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webView.loadUrl(videoBean != null ? videoBean.url : "");
        webView.requestFocus(View.FOCUS_DOWN);

        webView.setOnTouchListener(new VideoTouchListener(this));

        webView.setWebViewClient(new VideoWebViewClient(this));
        chromeClient = new ProgressWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Enables each arrow only when the web view has history in that direction. A disabled arrow's
     * background is dimmed from alpha 255 to 125, about half opacity. It is called only after a
     * control click, so the arrows are not refreshed by other navigation.
     */
    private void updateNavButtons()
    {
        if (webView.canGoBack())
        {
            goBackLayout.setEnabled(true);
            goBackImg.getBackground().setAlpha(255);
        } else
        {
            goBackLayout.setEnabled(false);
            goBackImg.getBackground().setAlpha(125);
        }
        if (webView.canGoForward())
        {
            goForwardLayout.setEnabled(true);
            goForwardImg.getBackground().setAlpha(255);
        } else
        {
            goForwardLayout.setEnabled(false);
            goForwardImg.getBackground().setAlpha(125);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Hands the video title (null without a VideoBean) back to the caller as extra "result"
        // with RESULT_OK before the default back handling.
        Intent intent = new Intent();
        intent.putExtra("result", videoBean != null ? videoBean.title : null);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view)
    {
        // Back, forward and refresh all update the arrows afterwards. The close icon only hides
        // the banner container and leaves the ad view inside it.
        switch (view.getId())
        {
            case R.id.refresh_layout:
                webView.reload();
                updateNavButtons();
                break;
            case R.id.go_back_layout:
                webView.goBack();
                updateNavButtons();
                break;
            case R.id.go_forward_layout:
                webView.goForward();
                updateNavButtons();
                break;
            case R.id.title_back_iv:
                onBackPressed();
                break;

            case R.id.ad_close_iv:
                adContainer.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_webview);
        // Null when the caller put no VideoBean under this key; setupWebView handles that case.
        videoBean = getIntent().getParcelableExtra("intent_videobean");
        setupWebView();
        // The banner container and close icon are found only after setupWebView, so setupWebView
        // must not touch them.
        adContainer = (RelativeLayout) findViewById(R.id.admob_banner_rl);
        adCloseIv = (ImageView)findViewById(R.id.ad_close_iv);
        adCloseIv.setOnClickListener(this);

        // The banner goes in at index 0, so it is drawn beneath the container's existing children.
        // It gets full width and the standard banner height converted from dp to pixels.
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        adContainer.addView(adView, 0);
        RelativeLayout.LayoutParams rl =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, AppLovinAdSize.BANNER.getHeight()));
        adView.setLayoutParams(rl);
        adView.loadNextAd();
        adView.setAdLoadListener(new VideoAdLoadListener(this));
        handler = new Handler();
        timer = new Timer();
        timerTask = new VideoTimerTask(this);
        // The first tick comes after one second and then one every second. The count grows only
        // while resumed, so 30 s in front, 10 s paused, then 30 s in front gives 60.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy()
    {
        // Stops the banner, cancels the Timer so no further ticks run, and destroys the web view.
        // All of this is in one catch, so a throwable is logged and the steps after it are
        // skipped.
        super.onDestroy();
        try
        {
            if(adView != null)
            {
                adView.destroy();
            }
            if(timer != null)
            {
                timer.cancel();
            }
            if(timerTask != null)
            {
                timerTask.cancel();
            }
            webView.removeAllViews();
            webView.destroy();
            if(adView != null)
            {
                adView.destroy();
            }
        } catch (Throwable throwable)
        {
            DebugLog.printError(throwable);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops VideoTimerTask from counting while another screen is in front.
        resumed = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
    }


    // On API 17 only, switches off the WebView's accessibility manager via reflection.
    protected void disableAccessibilityInjector(WebView webView)
    {
        // A null view returns before any reflection. Otherwise it walks from provider to injector
        // to manager and sets mIsEnabled to false, resetting each accessor's accessibility after
        // use.
        if ((webView == null) || (Build.VERSION.SDK_INT != 17))
        {
            return;
        }
        try
        {
            Object webViewProvider = WebView.class.getMethod("getWebViewProvider")
                    .invoke(webView);

            Method getAccessibilityInjector = webViewProvider.getClass()
                    .getDeclaredMethod("getAccessibilityInjector");
            getAccessibilityInjector.setAccessible(true);
            Object accessibilityInjector = getAccessibilityInjector.
                    invoke(webViewProvider);
            getAccessibilityInjector.setAccessible(false);

            Field accessibilityManager = accessibilityInjector.getClass()
                    .getDeclaredField("mAccessibilityManager");
            accessibilityManager.setAccessible(true);
            Object mAccessibilityManager = accessibilityManager.
                    get(accessibilityInjector);
            accessibilityManager.setAccessible(false);

            Field mIsEnabled = mAccessibilityManager.getClass()
                    .getDeclaredField("mIsEnabled");
            mIsEnabled.setAccessible(true);
            mIsEnabled.set(mAccessibilityManager, false);
            mIsEnabled.setAccessible(false);
        } catch (Exception e)
        {
            // A missing method or field on this build is only logged.
            DebugLog.printError(e);
        }
    }
}
