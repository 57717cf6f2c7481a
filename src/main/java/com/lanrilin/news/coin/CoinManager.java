/*
 * Keeps the user's account settings as a UserBean and sends the login, coin-log and withdrawal
 * requests to the rewards server. A single lazily built instance first restores settings from JSON
 * cached in shared preferences, then starts a fresh login. Every request puts its name-value pairs
 * into one JSON object, Base64-encodes it and posts it as a single "data" field. The callback and
 * parser of each request are given this manager, so they can reach config, the listeners and
 * showMessage. Listeners receive config whenever it is non-null, both on registration and in
 * notifyListeners.
 */
package com.lanrilin.news.coin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.lanrilin.news.activity.MainActivity;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.AppUpdateBean;
import com.lanrilin.news.bean.UserBean;
import com.lanrilin.news.callback.ResultCallback;
import com.lanrilin.news.dialog.UpdateDialog;
import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.util.ActivityTracker;
import com.lanrilin.news.util.AppInfoUtils;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.Base64Util;
import com.lanrilin.news.util.DebugLog;
import com.lanrilin.news.util.SharedPrefs;
import com.redeemunion.earnmoney.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CoinManager {
	/**
	 * Listeners in the order they were added; addListener keeps out null and equal duplicates, so
	 * each one is called at most once per notifyListeners pass.
	 */
	private ArrayList<ConfigListener> listeners = new ArrayList<ConfigListener>();
	/**
	 * Null until cached JSON with code 200 is parsed or another class in this package sets it;
	 * listeners only see a new value once notifyListeners runs.
	 */
	UserBean config;
	
	/**
	 * volatile is what makes the double-checked locking in getInstance hold, since without it
	 * another thread could see a reference to a partly constructed manager.
	 */
	private static volatile CoinManager instance;
	
	/**
	 * Runs once, from getInstance. The cached JSON is read before the login request is started, so
	 * config can already be non-null when the first listener registers.
	 */
	private CoinManager(){
		String json = SharedPrefs.getString(NewsApplication.getInstance(), 
				"SETTING_PRE", SharedPrefs.PrefKeys.deviceUser.key, 
				SharedPrefs.PrefKeys.deviceUser.defaultValue);
		if(!TextUtils.isEmpty(json)){
			try {
				JSONObject settingJson = new JSONObject(json);
				// Only a stored response whose "code" is 200 is used; e.g. {"code":401}, or a body
				// with no "code" (optInt gives 0), leaves config null.
				if(200 == settingJson.optInt("code")){
					config = new UserBean(settingJson);
				}
			} catch (Exception e) {
				// Unparsable JSON is only logged, config stays null and login still runs.
				DebugLog.printError(e);
			}
		}
		login(NewsApplication.getInstance());
	}
	
	final void notifyListeners(){
		for (ConfigListener listener : listeners) {
			if(listener == null){
				continue;
			}
			
			if(config != null){
				listener.onConfigLoaded(config);
			}
		}
	}
	
	private void login(Context context){
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
	    nameValuePairs.add(new BasicNameValuePair("device_id", AppInfoUtils.getDeviceId(context)));
	    nameValuePairs.add(new BasicNameValuePair("pkg", AppInfoUtils.getPackageName(context)));
	    nameValuePairs.add(new BasicNameValuePair("vercode", String.valueOf(AppInfoUtils.getVersionCode(context))));
	    nameValuePairs.add(new BasicNameValuePair("token", SharedPrefs.getString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.userToken.key, SharedPrefs.PrefKeys.userToken.defaultValue)));
	    // all request fields are sent as one encoded JSON value under "data"
	    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	    params.add(new BasicNameValuePair("data", Base64Util.encode(AppUtils.toJson(nameValuePairs).getBytes())));
		
	    HttpClient.getInstance(NewsApplication.getInstance()).request(NewsApplication.getInstance(), "https://api.rewards.example", "/coin/login", true, params, new UserInfoCallback(this), new SettingsParser(this));
	}
	
	/**
	 * The unsynchronized check keeps later calls lock-free. The second check inside the lock stops
	 * two threads that both saw null from building two managers and sending two logins.
	 */
	public static CoinManager getInstance() {
		if (instance == null) {
			synchronized(CoinManager.class) {
				if (instance == null) {
					instance = new CoinManager();
				}
			}
		}

		return instance;
	}
	
	/**
	 * The event kind goes out as "type". config must already be loaded, because its dTime is read
	 * without a null check.
	 */
	public void logCoinEvent(Context context, int value){
	    List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
	    nameValuePairs.add(new BasicNameValuePair("device_id", AppInfoUtils.getDeviceId(context)));
	    nameValuePairs.add(new BasicNameValuePair("pkg", AppInfoUtils.getPackageName(context)));
	    nameValuePairs.add(new BasicNameValuePair("vercode", String.valueOf(AppInfoUtils.getVersionCode(context))));
	    nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(value)));
	    nameValuePairs.add(new BasicNameValuePair("token", SharedPrefs.getString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.userToken.key, SharedPrefs.PrefKeys.userToken.defaultValue)));
	    nameValuePairs.add(new BasicNameValuePair("dtime", config.dTime));
	    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	    params.add(new BasicNameValuePair("data", Base64Util.encode(AppUtils.toJson(nameValuePairs).getBytes())));
		
	    HttpClient.getInstance(NewsApplication.getInstance()).request(NewsApplication.getInstance(), "https://api.rewards.example", "/coin/coinLog", true, params, new CoinRewardCallback(this, context), new CoinBalanceParser(this));
	}
	
	/**
	 * Null is ignored. Removing a listener that was never added changes nothing, and since
	 * addListener blocks duplicates one removal is enough.
	 */
	public void removeListener(final ConfigListener listener){
		if(listener == null){
			return;
		}
		listeners.remove(listener);
	}

	public UserBean getConfig() {
		return config;
	}
	
	/**
	 * The amount goes out as "cash" and expense as "type". Nothing is sent, and no message is
	 * shown, when paypal is empty or cash is not positive, e.g. cash 0 or -5.
	 */
	public void withdraw(Context context, String paypal, int cash, int expense) {
		if(TextUtils.isEmpty(paypal) || cash <= 0){
			return;
		}
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
	    nameValuePairs.add(new BasicNameValuePair("device_id", AppInfoUtils.getDeviceId(context)));
	    nameValuePairs.add(new BasicNameValuePair("pkg", AppInfoUtils.getPackageName(context)));
	    nameValuePairs.add(new BasicNameValuePair("vercode", String.valueOf(AppInfoUtils.getVersionCode(context))));
	    nameValuePairs.add(new BasicNameValuePair("paypal", paypal));
	    nameValuePairs.add(new BasicNameValuePair("cash", String.valueOf(cash)));
	    nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(expense)));
	    nameValuePairs.add(new BasicNameValuePair("token", SharedPrefs.getString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.userToken.key, SharedPrefs.PrefKeys.userToken.defaultValue)));
	    List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	    params.add(new BasicNameValuePair("data", Base64Util.encode(AppUtils.toJson(nameValuePairs).getBytes())));
		
	    HttpClient.getInstance(NewsApplication.getInstance()).request(NewsApplication.getInstance(), "https://api.rewards.example", "/coin/withdrawal", true, params, new WithdrawCallback(this, context, cash, paypal), new WithdrawBalanceParser(this));
	}
	
	/**
	 * Hands the text to whichever activity was last registered with ActivityTracker, but only if
	 * it implements ResultCallback. Otherwise, or once that activity has been collected, the
	 * message is dropped.
	 */
	void showMessage(String message) {
		Activity activity = ActivityTracker.getCurrentActivity();
		if(activity != null && (activity instanceof ResultCallback)){
			((ResultCallback)activity).onResult(message);
		}
	}
	
	public interface ConfigListener {
		void onConfigLoaded(UserBean config);
	}
	
	/**
	 * A listener added after settings are loaded is called at once, so it need not wait for the
	 * next notifyListeners; null and already-added listeners are ignored.
	 */
	public void addListener(final ConfigListener listener){
		if(listener == null){
			return;
		}
		if(listeners.contains(listener)){
			return;
		}
		if(config != null){
			listener.onConfigLoaded(config);
		}
		listeners.add(listener);
	}
	
	/**
	 * force 0 gives a dismissable dialog showing the upgrade log. Any other value, e.g. 1, gives a
	 * non-cancelable dialog with the forced-update tip appended. Both buttons receive the bean and
	 * context.
	 */
	public static void showUpdateDialog(final Context activity, final AppUpdateBean appUpdateBean) {
		UpdateDialog.UpdateDialogBuilder builder = new UpdateDialog.UpdateDialogBuilder(activity);
		builder.setTitle(R.string.update);
		if(appUpdateBean.force == 0){
			builder.setCancelable(true);
			builder.setMessage(appUpdateBean.upgradeLog);
		}else{
			builder.setCancelable(false);
			builder.setMessage(appUpdateBean.upgradeLog + "\n" + activity.getString(R.string.force_update_tip) + "\n");
		}
		
		builder.setNegativeButton(R.string.cancel, new UpdateCancelListener(appUpdateBean, activity));
		builder.setPositiveButton(R.string.ok, new OpenLinkListener(activity, appUpdateBean));
		builder.create().show();
	}
	
	/**
	 * Finishes the context when it is MainActivity. On API 8 and later it then sends the user to
	 * the home screen and ends the process, so the return is only reached on the older branch.
	 * FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
	 */
	public static boolean exitApp(Context context){
		if(context instanceof MainActivity){
			((MainActivity)context).finish();
		}
		
		if (Build.VERSION.SDK_INT > 7) {
	        Intent startMain = new Intent(Intent.ACTION_MAIN);
	        startMain.addCategory(Intent.CATEGORY_HOME);
	        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(startMain);
	        android.os.Process.killProcess(android.os.Process.myPid());
	        System.exit(0);
	    }else{
	        ActivityManager activityMgr= (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	        activityMgr.restartPackage(context.getPackageName());
	    }
		return true;
	}
	
}
