/*
 * Static helpers that build a JSON string from name-value pairs for request bodies, show short
 * toasts, convert dp to pixels, share text through a send intent, read the day of the year and
 * check whether a package is installed.
 */
package com.lanrilin.news.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrilin.news.application.NewsApplication;
import com.redeemunion.earnmoney.R;

import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class AppUtils {
	/**
	 * Null or empty input, and any exception, give "". A later pair with the same name overwrites
	 * an earlier one, and a null value leaves that name out, because JSONObject.put with null
	 * removes the key.
	 */
	public static String toJson(List<? extends NameValuePair> nameValuePairs){
		if(nameValuePairs == null || nameValuePairs.size() == 0){
			return "";
		}
		try {
			JSONObject object = new JSONObject();
			for(int i=0;i<nameValuePairs.size();i++){
				NameValuePair pair = nameValuePairs.get(i);
				object.put(pair.getName(), pair.getValue());
			}
			return object.toString();
		} catch (Exception e) {
		}
		return "";
	}
	
	public static void showToast(Context context, String msg){
		if(context != null && !TextUtils.isEmpty(msg)){
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static int dpToPx(float dp) {
		float density = NewsApplication.getInstance().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
		// 0.5 = 5px, and 1dp gives 2px.
		return (int) (dp * density + 0.5f);
	}
	
	public static void showToast(Context context, int resId){
		if(context != null){
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void shareApp(Context context){
		String share = context.getString(R.string.share_title) + " https://play.google.com/store/apps/details?id="+ AppInfoUtils.getPackageName(context);
		shareText(context, share, context.getString(com.vungle.warren.R.string.app_name));
	}
	
	public static void shareText(Context context, String share, String title){
		if(context != null && !TextUtils.isEmpty(share)){
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, share);
			intent.setType("text/plain");
			// An empty title starts the send intent directly instead of through a chooser.
			if(TextUtils.isEmpty(title)){
				context.startActivity(intent);
			}else{
				context.startActivity(Intent.createChooser(intent, title));
			}
		}
	}

	public static int getDayOfYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_YEAR);
	}
	
	/**
	 * A missing package makes getPackageInfo throw, and that is reported as false.
	 */
	public static boolean isPackageInstalled(Context context, String packageName){
		try {
			if(context.getPackageManager().getPackageInfo(packageName, 0) != null){
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}
	
	
    
}
