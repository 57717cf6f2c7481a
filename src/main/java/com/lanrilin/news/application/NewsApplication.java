/*
 * Application subclass that runs one-time setup for the whole process before any screen starts.
 */
package com.lanrilin.news.application;

import android.app.Application;

import com.lanrilin.news.coin.CrashHandler;
import com.redeemunion.earnmoney.R;
import com.vungle.warren.Vungle;

/**
 * The manifest's application. Keeps the instance for code without a context, installs the crash
 * handler and starts Vungle, whose loads all wait for Vungle.isInitialized().
 */
public class NewsApplication extends Application {

    private static NewsApplication instance;

    public static NewsApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so code they reach can already call getInstance.
        instance = this;
        CrashHandler.getInstance().init(this);
        // The application context is passed rather than an activity; the outcome reaches only
        // VungleInitCallback.
        Vungle.init(getString(R.string.vungle_appid), getApplicationContext(), new VungleInitCallback());
    }
}
