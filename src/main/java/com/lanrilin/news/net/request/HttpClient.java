/*
 * Process-wide HTTP helper. request checks connectivity and builds the URL, then a daemon thread
 * runs execute, which encodes the form, POSTs it and reads the body. The parser turns the body
 * into a result, which is handed to the callback on the main thread. Every outcome, including no
 * network, reaches the callback through a main-looper post, never synchronously.
 */
package com.lanrilin.news.net.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrilin.news.net.response.ResponseHandler;
import com.lanrilin.news.util.StringCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends form POSTs on a background thread and posts the parsed answer to the main looper. The
 * system property news.server, when set, replaces the scheme, host and port of every request.
 */
public class HttpClient {
	/**
	 * Created on the first getInstance call, under the class lock.
	 */
	private static HttpClient instance;

	public interface HttpCallback {
		void onSuccess(Object result);

		void onFailure(int type);
	}

	/**
	 * synchronized so that two simultaneous first calls cannot create two instances.
	 */
	public static synchronized HttpClient getInstance(Context context) {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	/**
	 * The callback always runs on the main looper after this method has returned. params are
	 * sent form-encoded in the body; post is always true at the call sites.
	 */
	public void request(Context context, String host, String path, boolean post,
			final List<? extends NameValuePair> params, final HttpCallback callback,
			final ResponseHandler.ResponseParser parser) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Checked before any thread starts; even this failure arrives later through the main
		// looper.
		if (info == null || !info.isConnected()) {
			// 65537: no network
			postFailure(callback, 65537);
			return;
		}
		String server = System.getProperty("news.server");
		// Nothing is inserted between the two strings, so host or path must supply the separating
		// slash.
		final String url = (TextUtils.isEmpty(server) ? host : server) + path;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					// IOException covers unreachable hosts, timeouts, and write or read errors;
					// all of them become a null body.
					body = execute(url, params);
				} catch (IOException e) {
					body = null;
				}
				if (body == null) {
					// 65538: server not reached or not 2xx
					postFailure(callback, 65538);
					return;
				}
				// parse runs on this background thread, not on the main looper. A parser that
				// returns null is delivered as onSuccess(null), which the feed callbacks turn into
				// 69632.
				final Object result = parser.parse(body);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onSuccess(result);
					}
				});
			}
		}, "http-request");
		// Daemon, so a pending request does not keep the JVM alive at exit.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Every failure goes through here, so failures, like successes, arrive on the main thread
	 * after request has returned.
	 */
	private static void postFailure(final HttpCallback callback, final int type) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onFailure(type);
			}
		});
	}

	/**
	 * Returns the answer body as text, or null for a status outside 2xx.
	 */
	private static String execute(String url, List<? extends NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		// Example: pairs (a, "x y") and (b, "1&2") encode to a=x+y&b=1%262.
		for (NameValuePair pair : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		// The bytes are built first because fixed-length streaming needs the exact size before
		// writing.
		byte[] data = form.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connect and read each wait up to 15000 ms; a timeout raises an IOException, which
			// request maps to 65538.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Fixed-length mode sends Content-Length and streams the body without buffering it
			// again.
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();

			// The status is read only after the body has been fully written and closed.
			int status = conn.getResponseCode();
			if (status < 200 || status > 299) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// The bytes are decoded only after the whole body is read, so multi-byte characters
			// split across reads stay intact.
			return StringCodec.decodeUtf8(bytes.toByteArray());
		} finally {
			// Runs on every path, including the null return and thrown exceptions.
			conn.disconnect();
		}
	}
}
