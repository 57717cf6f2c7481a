/*
 * SplashActivity.onCreate posts this with a one-second delay; when it runs, it calls
 * openMainActivity on that splash.
 */
package com.lanrilin.news.activity;

class SplashDelayRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.openMainActivity();
    }
}
