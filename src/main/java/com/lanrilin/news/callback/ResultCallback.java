/*
 * Single-method callback that hands a string result back to its caller.
 */
package com.lanrilin.news.callback;

public interface ResultCallback {
	public abstract void onResult(String result);
}
