/*
 * Wraps Android SharedPreferences in static getters and setters that open the named file on every
 * call and write synchronously with commit. PrefEntry pairs a key with its default, and PrefKeys
 * lists the keys the app reads. Only getBoolean and setBoolean accept a null context, returning
 * the default or writing nothing; the other getters and setters need a non-null context. The file
 * mode depends on API level: multi-process from 11 on, and before that world-readable for reads
 * and world-writeable for writes.
 */
package com.lanrilin.news.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPrefs {

	/**
	 * Immutable pair of a key and the value a getter falls back to. T only records the expected
	 * stored type; nothing checks it against the getter that is used.
	 */
	public static class PrefEntry<T> {
		public final String key;
		public final T defaultValue;

		public PrefEntry(final String key, final T defaultValue) {
			this.key = key;
			this.defaultValue = defaultValue;
		}

	}

	/**
	 * Besides the two user entries, the keys are named per provider for a last click, for reward,
	 * interstitial and banner last values, and for show counts. Every numeric default is zero, so
	 * a key that was never stored reads as 0.
	 */
	public static class PrefKeys {
		/**
		 * Read by CoinManager's constructor, which only uses it when its code is 200; the empty
		 * default means nothing is cached.
		 */
		public final static PrefEntry<String> deviceUser = new PrefEntry<String>("device_user", "");
		/**
		 * Sent as "token" with each coin request; it is empty until something stores one.
		 */
		public final static PrefEntry<String> userToken = new PrefEntry<String>("user_token", "");
		
		/**
		 * Integer entries must be read with getInt and Long entries with getLong.
		 * SharedPreferences throws ClassCastException when a key was written with a different
		 * type.
		 */
		public final static PrefEntry<Integer> admobApplovinIndex = new PrefEntry<Integer>("admob_applovin_index", 0);
		public final static PrefEntry<Long> admobApplovinTimestamp = new PrefEntry<Long>("admob_applovin_timestamp", 0L);
		
		public final static PrefEntry<Long> vungleLastClick = new PrefEntry<Long>("vungle_last_click", 0L);
		public final static PrefEntry<Long> admobLastClick = new PrefEntry<Long>("admob_last_click", 0L);
		public final static PrefEntry<Long> applovinLastClick = new PrefEntry<Long>("applovin_last_click", 0L);
		
		public final static PrefEntry<Long> vungleRewardLast = new PrefEntry<Long>("vungle_reward_last", 0L);
		public final static PrefEntry<Long> vungleInterstitialLast = new PrefEntry<Long>("vungle_interstitial_last", 0L);
		public final static PrefEntry<Long> vungleBannerLast = new PrefEntry<Long>("vungle_banner_last", 0L);
		public final static PrefEntry<Long> applovinRewardLast = new PrefEntry<Long>("applovin_reward_last", 0L);
		public final static PrefEntry<Long> applovinInterstitialLast = new PrefEntry<Long>("applovin_interstitial_last", 0L);
		public final static PrefEntry<Long> applovinBannerLast = new PrefEntry<Long>("applovin_banner_last", 0L);
		public final static PrefEntry<Long> tapjoyRewardLast = new PrefEntry<Long>("tapjoy_reward_last", 0L);
		public final static PrefEntry<Long> tapjoyInterstitialLast = new PrefEntry<Long>("tapjoy_interstitial_last", 0L);
		public final static PrefEntry<Long> tapjoyBannerLast = new PrefEntry<Long>("tapjoy_banner_last", 0L);
		public final static PrefEntry<Long> chartboostRewardLast = new PrefEntry<Long>("chartboost_reward_last", 0L);
		public final static PrefEntry<Long> chartboostInterstitialLast = new PrefEntry<Long>("chartboost_interstitial_last", 0L);
		public final static PrefEntry<Long> chartboostBannerLast = new PrefEntry<Long>("chartboost_banner_last", 0L);
		
		public final static PrefEntry<Integer> vungleRewardShowTimes = new PrefEntry<Integer>("vungle_reward_show_times", 0);
		public final static PrefEntry<Integer> vungleInterstitialShowTimes = new PrefEntry<Integer>("vungle_interstitial_show_times", 0);
		public final static PrefEntry<Integer> vungleBannerShowTimes = new PrefEntry<Integer>("vungle_banner_show_times", 0);
		public final static PrefEntry<Integer> applovinRewardShowTimes = new PrefEntry<Integer>("applovin_reward_show_times", 0);
		public final static PrefEntry<Integer> applovinInterstitialShowTimes = new PrefEntry<Integer>("applovin_interstitial_show_times", 0);
		public final static PrefEntry<Integer> applovinBannerShowTimes = new PrefEntry<Integer>("applovin_banner_show_times", 0);
		public final static PrefEntry<Integer> tapjoyRewardShowTimes = new PrefEntry<Integer>("tapjoy_reward_show_times", 0);
		public final static PrefEntry<Integer> tapjoyInterstitialShowTimes = new PrefEntry<Integer>("tapjoy_interstitial_show_times", 0);
		public final static PrefEntry<Integer> tapjoyBannerShowTimes = new PrefEntry<Integer>("tapjoy_banner_show_times", 0);
		public final static PrefEntry<Integer> chartboostRewardShowTimes = new PrefEntry<Integer>("chartboost_reward_show_times", 0);
		public final static PrefEntry<Integer> chartboostInterstitialShowTimes = new PrefEntry<Integer>("chartboost_interstitial_show_times", 0);
		public final static PrefEntry<Integer> chartboostBannerShowTimes = new PrefEntry<Integer>("chartboost_banner_show_times", 0);
		
		public final static PrefEntry<Integer> unityVideoShowTimes = new PrefEntry<Integer>("unity_video_show_times", 0);
		public final static PrefEntry<Integer> unityRewardVideoShowTimes = new PrefEntry<Integer>("unity_rewardvideo_show_times", 0);
		public final static PrefEntry<Integer> unityAdWallShowTimes = new PrefEntry<Integer>("unity_adwall_show_times", 0);
		
		/**
		 * A single Long entry, not split into reward, interstitial and banner variants.
		 */
		public final static PrefEntry<Long> unityAdLast = new PrefEntry<Long>("unity_ad_last", 0L);
		
	}

	/**
	 * Unlike the other getters, a null context is tolerated and simply yields defaultBoolean.
	 */
	@SuppressLint("InlinedApi") 
	public static boolean getBoolean(Context context, String preferenceName, final String entryKey, final boolean defaultBoolean) {
		SharedPreferences sharedPreferences = null;
		if(context != null){
			// MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process
			// has changed it; it exists from API 11, which is why older versions take the other
			// branch.
			if(Build.VERSION.SDK_INT >= 11){
				sharedPreferences = context.getSharedPreferences(preferenceName,
					Context.MODE_MULTI_PROCESS);
			}else{
				sharedPreferences = context.getSharedPreferences(preferenceName,
					Context.MODE_WORLD_READABLE);
			}
		}

		return sharedPreferences != null ? sharedPreferences.getBoolean(entryKey, defaultBoolean) : defaultBoolean;
	}
	
	@SuppressLint("InlinedApi") 
	public static void setBoolean(Context context, String preferenceName, final String entryKey, final boolean value) {
		SharedPreferences sharedPreferences = null;
		if(context != null){
			if(Build.VERSION.SDK_INT >= 11){
				sharedPreferences = context.getSharedPreferences(preferenceName,
					Context.MODE_MULTI_PROCESS);
			}else{
				sharedPreferences = context.getSharedPreferences(preferenceName,
					Context.MODE_WORLD_WRITEABLE);
			}
		}
		if(sharedPreferences != null){
			// commit writes to disk before returning; its boolean result is not passed back to the
			// caller.
			sharedPreferences.edit().putBoolean(entryKey, value).commit();
		}
	}

	@SuppressLint("InlinedApi") 
	public static int getInt(Context context, String preferenceName, final String entryKey, final int defaultInt) {
		SharedPreferences sharedPreferences = null;
		if(Build.VERSION.SDK_INT >= 11){
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_MULTI_PROCESS);
		}else{
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_WORLD_READABLE);
		}

		return sharedPreferences.getInt(entryKey, defaultInt);
	}
	
	@SuppressLint("InlinedApi") 
	public static void setInt(Context context, String preferenceName, final String entryKey, final int value) {
		SharedPreferences sharedPreferences = null;
		if(Build.VERSION.SDK_INT >= 11){
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_MULTI_PROCESS);
		}else{
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_WORLD_WRITEABLE);
		}

		sharedPreferences.edit().putInt(entryKey, value).commit();
	}

	@SuppressLint("InlinedApi") 
	public static long getLong(Context context, String preferenceName, final String entryKey, final long defaultLong) {
		SharedPreferences sharedPreferences = null;
		if(Build.VERSION.SDK_INT >= 11){
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_MULTI_PROCESS);
		}else{
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_WORLD_READABLE);
		}

		return sharedPreferences.getLong(entryKey, defaultLong);
	}
	
	@SuppressLint("InlinedApi") 
	public static void setLong(Context context, String preferenceName, final String entryKey, final long value) {
		SharedPreferences sharedPreferences = null;
		if(Build.VERSION.SDK_INT >= 11){
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_MULTI_PROCESS);
		}else{
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_WORLD_WRITEABLE);
		}

		sharedPreferences.edit().putLong(entryKey, value).commit();
	}

	@SuppressLint("InlinedApi") 
	public static String getString(Context context, String preferenceName, final String entryKey, final String defaultStr) {
		SharedPreferences sharedPreferences = null;
		if(Build.VERSION.SDK_INT >= 11){
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_MULTI_PROCESS);
		}else{
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_WORLD_READABLE);
		}

		return sharedPreferences.getString(entryKey, defaultStr);
	}
	
	@SuppressLint("InlinedApi") 
	public static void setString(Context context, String preferenceName, final String entryKey, final String value) {
		SharedPreferences sharedPreferences = null;
		if(Build.VERSION.SDK_INT >= 11){
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_MULTI_PROCESS);
		}else{
			sharedPreferences = context.getSharedPreferences(preferenceName,
				Context.MODE_WORLD_WRITEABLE);
		}

		sharedPreferences.edit().putString(entryKey, value).commit();
	}
}
