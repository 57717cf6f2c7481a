/*
 * Turns either a web link or a bare package name into an ACTION_VIEW intent, then starts it from
 * whatever context was given.
 */
package com.lanrilin.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkOpener {
	/**
	 * An http or https link opens in the browser. Anything else is taken as a package name and
	 * opens its store page, in the store app when one handles market: links, else on the web.
	 */
	public static void open(Context context, String link) {
		Intent intent;
		if (link.startsWith("http://") || link.startsWith("https://")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		} else {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
			// resolveActivity returns null when no installed app handles market: URIs, so the same
			// package's web store page is used instead.
			if (intent.resolveActivity(context.getPackageManager()) == null) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link));
			}
		}
		// Starting from a non-activity context needs a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
