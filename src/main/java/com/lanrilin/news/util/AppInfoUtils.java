/*
 * Static helpers that read facts about the running app from the platform: the secure ANDROID_ID
 * through the content resolver, the package name, and the manifest version code and name. They
 * also build a store page link from the package name alone. The version lookups are guarded so a
 * caller always gets a value back.
 */
package com.lanrilin.news.util;

import android.content.Context;
import android.provider.Settings;

public class AppInfoUtils {
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * Any lookup failure returns 0.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Any lookup failure returns "".
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The Play Store page of this package.
	 */
	public static String getAppLink(Context context) {
		// Built only from the package name, so this needs no lookup and cannot fail.
		return "https://play.google.com/store/apps/details?id=" + getPackageName(context);
	}
}
