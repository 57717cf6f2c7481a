/*
 * Remembers the most recently registered Activity through a weak reference, so tracking never
 * keeps it alive. unregister only drops it from the weak map and leaves the current activity
 * unchanged.
 */
package com.lanrilin.news.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ActivityTracker {

	private static WeakReference<Activity> currentActivity;
	private static WeakHashMap<Activity, Object> activities = new WeakHashMap<Activity, Object>();

	public static Activity getCurrentActivity() {
		return currentActivity != null ? currentActivity.get() : null;
	}

	public static void register(Activity activity) {
		currentActivity = new WeakReference<Activity>(activity);
		activities.put(activity, null);
	}

	public static void unregister(Activity activity) {
		activities.remove(activity);
	}
}
