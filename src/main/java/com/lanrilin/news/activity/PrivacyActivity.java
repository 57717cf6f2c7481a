/*
 * Shows the privacy policy page in a YouTuBeWebView under a title bar whose back icon closes the
 * screen. onCreate inflates the layout and calls setupWebView. That method finds the views,
 * configures the settings and loads a fixed page. It also attaches a listener, download, touch,
 * page and chrome client, each built with this activity. onDestroy strips and destroys the web
 * view and logs any throwable instead of letting it escape.
 */
package com.lanrilin.news.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrilin.news.util.DebugLog;
import com.lanrilin.news.views.YouTuBeWebView;
import com.redeemunion.earnmoney.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener
{
    ImageView titleBackIv;
    TextView titleView;
    ProgressBar progressBar;
    YouTuBeWebView webView = null;
    WebChromeClient chromeClient = null;


    /**
     * Must run after setContentView, because every view is found by id in the inflated layout. The
     * settings are applied before loadUrl so the first request already carries them.
     */
    private void setupWebView()
    {
        webView = ((YouTuBeWebView)findViewById(R.id.webview));

        progressBar = ((ProgressBar)findViewById(R.id.psb1));
        titleBackIv = (ImageView)findViewById(R.id.title_back_iv);
        titleView = (TextView)findViewById(R.id.title_tv);
        titleBackIv.setOnClickListener(this);
        titleView.setText(R.string.privacy_policy);
        webView.setWebViewListener(new PrivacyWebListener(this));

        WebSettings webSettings = webView.getSettings();
        // The page is fetched from the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String userAgent = webView.getSettings().getUserAgentString();
        // The device's own user agent is kept and the token is appended after a space, so the
        // server still sees the platform string.
        userAgent = userAgent + " Rong/2.0";

        webSettings.setUserAgentString(userAgent);
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);

        // If either call throws, the exception is swallowed and the page still loads, possibly
        // without JavaScript.
        try
        {
            disableAccessibilityInjector(webView);
            webSettings.setJavaScriptEnabled(true);
        }
        catch (Exception exception)
        {
        }

        webView.setDownloadListener(new WebDownloadListener(this));

        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        webView.loadUrl("https://www.privacy-host.example/app/privacy.html");
        webView.requestFocus(View.FOCUS_DOWN);

        webView.setOnTouchListener(new WebTouchListener(this));

        webView.setWebViewClient(new WebPageClient(this));
        chromeClient = new PrivacyWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
    }


    @Override
    public void onClick(View view)
    {
        // A tap on the back icon falls through into default, which only returns; any other id is
        // ignored.
        switch (view.getId())
        {
            case R.id.title_back_iv:
                onBackPressed();
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_webview);
        setupWebView();

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // removeAllViews runs before destroy so child views are detached first. A throwable from
        // either call, including a null webView, is logged and does not stop the teardown.
        try
        {
            webView.removeAllViews();
            webView.destroy();
        }
        catch (Throwable throwable)
        {
            DebugLog.printError(throwable);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }


    // On API 17 only, switches off the WebView's accessibility manager via reflection.
    protected void disableAccessibilityInjector(WebView webView)
    {
        // A null view returns at once, before any reflection is tried.
        if((webView == null) || (Build.VERSION.SDK_INT != 17))
        {
            return;
        }
        try
        {
            // Walks from the WebView's provider to its accessibility injector, then to the
            // injector's accessibility manager, and clears the manager's mIsEnabled flag. Each
            // step needs the object from the step before, so a missing method or field ends in the
            // catch.
            Object webViewProvider = WebView.class.getMethod("getWebViewProvider")
                    .invoke(webView);

            Method getAccessibilityInjector = webViewProvider.getClass()
                    .getDeclaredMethod("getAccessibilityInjector");
            getAccessibilityInjector.setAccessible(true);
            Object accessibilityInjector = getAccessibilityInjector.
                    invoke(webViewProvider);
            // Accessibility is reset to false after each read or write, so the Method and Field
            // objects are left as they were found.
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
        }
        catch (Exception e)
        {
           // The flag is written last, so any reflection failure leaves accessibility as it was
           // and is only logged.
           DebugLog.printError(e);
        }
    }
}
