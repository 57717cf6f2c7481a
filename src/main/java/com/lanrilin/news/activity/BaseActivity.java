/*
 * A plain Activity that forwards its lifecycle callbacks to Umeng MobclickAgent, SessionTracker,
 * Chartboost and Tapjoy. It registers with ActivityTracker on each resume and unregisters on
 * destroy. Messages passed to onResult or showToast go through one reused Toast, so a new message
 * replaces the one on screen instead of queuing behind it.
 */
package com.lanrilin.news.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import analytics.session.tracking.SessionTracker;
import com.chartboost.sdk.Chartboost;
import com.lanrilin.news.callback.ResultCallback;
import com.lanrilin.news.util.ActivityTracker;
import com.tapjoy.Tapjoy;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity implements ResultCallback {
  /**
   * Created on the first showToast call and reused for every later call.
   */
  private Toast toast;

  public void showToast(int resId) {
    onResult(getString(resId));
  }

  public void showToast(String msg) {
    onResult(msg);
  }

  @Override
  public void onResult(String result) {
    showToast(result, Toast.LENGTH_SHORT);
  }

  @Override
  public void onBackPressed() {
    // Chartboost gets the back key first. When it returns true, the press is not passed to super,
    // so the activity is not finished.
    if (Chartboost.onBackPressed())
      return;
    else
      super.onBackPressed();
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
    // On API levels above 11 the super call is skipped, so the framework saves no view or fragment
    // state for this activity. On 11 and below it saves state as usual.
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

  public void showToast(final String msg, final int duration) {
    // The first call builds the toast. Later calls change the text and duration of the same
    // instance and show it again.
    if (toast == null) {
      toast = Toast.makeText(this, msg, duration);
    } else {
      toast.setText(msg);
      toast.setDuration(duration);
    }
    toast.show();
  }
}
