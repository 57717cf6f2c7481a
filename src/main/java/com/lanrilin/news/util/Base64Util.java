/*
 * Wraps the platform Base64 encoder so callers always get single-line text.
 */
package com.lanrilin.news.util;

import android.util.Base64;

public class Base64Util {
	/**
	 * Standard Base64 on one line, with padding and no line breaks.
	 */
	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
