/*
 * Article screen: onCreate reads the NewsBean extra, sets up the WebView and toolbar buttons, adds
 * an AppLovin banner and starts a one-second Timer running NewsDetailTimerTask. onPause and
 * onResume flip the resumed flag that the timer task checks. onDestroy cancels the timer, destroys
 * the banner and tears down the WebView. The WebView listener, the chrome client and the timer
 * task each receive this activity, so they can reach its fields.
 */
package com.lanrilin.news.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.lanrilin.news.bean.NewsBean;
import com.lanrilin.news.util.DebugLog;
import com.lanrilin.news.views.YouTuBeWebView;
import com.redeemunion.earnmoney.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a news article in a WebView with an AppLovin banner, and counts resumed reading seconds
 * for coin events.
 */
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener
{
    LinearLayout refreshLayout;
    LinearLayout goBackLayout;
    LinearLayout goForwardLayout;
    ImageView titleBackIv;
    TextView titleView;
    ProgressBar progressBar;
    NewsBean newsBean;
    AppLovinAdView adView;
    ImageView adCloseIv;

    /**
     * Assigned in setupWebView; onDestroy uses it without a null check, inside its try block.
     */
    YouTuBeWebView webView = null;
    Timer timer = null;
    TimerTask timerTask = null;
    TextView timerText;
    int elapsedSeconds = 0;
    RelativeLayout bannerLayout;
    /**
     * Written on the UI thread by onPause and onResume and read from the Timer thread.
     */
    boolean resumed = true;

    /**
     * Must run after newsBean is read in onCreate, because it uses the bean for both the title and
     * the URL.
     */
    private void setupWebView()
    {
        webView = (YouTuBeWebView) findViewById(R.id.webview);

        progressBar = (ProgressBar) findViewById(R.id.psb1);
        timerText = (TextView) findViewById(R.id.timer_tv);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        goBackLayout = (LinearLayout) findViewById(R.id.go_back_layout);
        goForwardLayout = (LinearLayout) findViewById(R.id.go_forward_layout);
        refreshLayout.setOnClickListener(this);
        goBackLayout.setOnClickListener(this);
        goForwardLayout.setOnClickListener(this);
        titleBackIv = (ImageView) findViewById(R.id.title_back_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleBackIv.setOnClickListener(this);
        // Without a NewsBean the title falls back to the app name.
        titleView.setText(newsBean != null ? newsBean.title : getResources().getText(R.string.app_name));
        webView.setWebViewListener(new NewsDetailWebListener(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        // Zoom is off, pages open zoomed out to fit the screen width, and JavaScript is enabled
        // for the loaded article.
        webSettings.setJavaScriptEnabled(true);

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new NewsDetailChromeClient(this));
        // Without a NewsBean an empty URL is loaded.
        webView.loadUrl(newsBean != null ? newsBean.url : "");
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.refresh_layout:
                webView.reload();
                break;
            case R.id.go_back_layout:
                // goBack and goForward do nothing when the history has no entry in that direction.
                webView.goBack();
                break;
            case R.id.go_forward_layout:
                webView.goForward();
                break;
            case R.id.title_back_iv:
                onBackPressed();
                break;
            case R.id.ad_close_iv:
                // Only hides the container; the banner view stays alive until onDestroy.
                bannerLayout.setVisibility(View.GONE);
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
        // This is null when the intent lacks the intent_newsbean extra, a case that setupWebView
        // handles.
        newsBean = getIntent().getParcelableExtra("intent_newsbean");
        setupWebView();
        bannerLayout = (RelativeLayout) findViewById(R.id.admob_banner_rl);
        adCloseIv = (ImageView) findViewById(R.id.ad_close_iv);
        adCloseIv.setOnClickListener(this);

        // The banner goes in at index 0, under the close icon; the container is made visible once
        // an ad arrives.
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        bannerLayout.addView(adView, 0);
        RelativeLayout.LayoutParams rl =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this, AppLovinAdSize.BANNER.getHeight()));
        adView.setLayoutParams(rl);
        adView.setAdLoadListener(new NewsDetailAdLoadListener(this));
        // The load result goes to NewsDetailAdLoadListener, which shows bannerLayout when an ad is
        // received.
        adView.loadNextAd();

        timer = new Timer();
        timerTask = new NewsDetailTimerTask(this);
        // First tick after 1000 ms, then every 1000 ms on the Timer's own thread.
        timer.schedule(timerTask, 1000, 1000);
    }

    @Override
    protected void onDestroy()
    {
        // super.onDestroy runs first. The cleanup after it sits in one try block, so a failing
        // step skips the remaining steps and is only logged, and closing the screen does not
        // crash.
        super.onDestroy();
        try
        {
            if (timer != null)
            {
                // Cancelling both the Timer and its task stops further ticks from touching this
                // destroyed activity.
                timer.cancel();
            }
            if (timerTask != null)
            {
                timerTask.cancel();
            }
            if (adView != null)
            {
                adView.destroy();
            }
            // Child views are removed before destroy, so the WebView is empty when it is released.
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable throwable)
        {
            DebugLog.printError(throwable);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // NewsDetailTimerTask skips its ticks while this is false.
        resumed = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
    }
}
