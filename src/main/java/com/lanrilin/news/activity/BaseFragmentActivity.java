/*
 * The FragmentActivity counterpart of BaseActivity, with the same lifecycle forwarding to Umeng,
 * SessionTracker, Chartboost and Tapjoy, the same ActivityTracker registration and the same reused
 * Toast. It also starts Vungle interstitial loads. Each load is counted in a static counter shared
 * by all instances and reports back to an InterstitialVungleLoadCallback bound to this activity.
 */
package com.lanrilin.news.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import analytics.session.tracking.SessionTracker;
import com.chartboost.sdk.Chartboost;
import com.lanrilin.news.callback.ResultCallback;
import com.lanrilin.news.util.ActivityTracker;
import com.redeemunion.earnmoney.R;
import com.tapjoy.Tapjoy;
import com.umeng.analytics.MobclickAgent;
import com.vungle.warren.Vungle;

public class BaseFragmentActivity extends FragmentActivity implements ResultCallback {
  public boolean adPending = false;
  private Toast toast;
  /**
   * Static, so the count spans every instance and survives activity recreation within the process.
   */
  static int loadingCount = 0;


  protected void loadInterstitialAd() {
    // Incremented before the load request, so the count includes loads that are still in flight or
    // that later fail.
    loadingCount++;
    System.out.println("adlog vungle ad load start id=" + getString(R.string.vungle_interstitial));
    // The placement id comes from the vungle_interstitial string resource. The load result arrives
    // later through the callback, not as a return value.
    Vungle.loadAd(getString(R.string.vungle_interstitial), new InterstitialVungleLoadCallback(this));
  }

  @Override
  public void onResult(String result) {
    showToast(result, Toast.LENGTH_SHORT);
  }

  @Override
  public void onBackPressed() {
    // Chartboost gets the back key first. A true result means the press is consumed and the
    // activity stays open.
    if (Chartboost.onBackPressed()) {
      return;
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    ActivityTracker.unregister(this);
    super.onDestroy();
    Chartboost.onDestroy(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    SessionTracker.onPause(this);
    Chartboost.onPause(this);
  }

  @Override
  protected void onResume() {
    ActivityTracker.register(this);
    super.onResume();
    MobclickAgent.onResume(this);
    SessionTracker.onResume(this);
    Chartboost.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // On API levels above 11 the super call is skipped, so no view or fragment state is saved for
    // this activity.
    if (Build.VERSION.SDK_INT <= 11) {
      super.onSaveInstanceState(outState);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    Tapjoy.onActivityStart(this);
    Chartboost.onStart(this);
  }

  @Override
  protected void onStop() {
    Tapjoy.onActivityStop(this);
    super.onStop();
    Chartboost.onStop(this);
  }

  public void showToast(int resId) {
    onResult(getString(resId));
  }

  public void showToast(final String msg, final int duration) {
    // The first call builds the toast. Later calls update and re-show the same instance, so a
    // newer message replaces an older one.
    if (toast == null) {
      toast = Toast.makeText(this, msg, duration);
    } else {
      toast.setText(msg);
      toast.setDuration(duration);
    }
    toast.show();
  }

}
