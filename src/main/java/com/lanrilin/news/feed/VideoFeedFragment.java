/*
 * Paged video list that fetches albums per loadData call, flattens each album into a title row and
 * its item rows, and shows them through MixedListAdapter. After every load it inserts a single
 * "VUNGLE" placeholder row and requests a native ad; VungleLoadCallback stores that ad in nativeAd
 * and renders it into the adapter's vungleRoot, while AdScrollListener toggles its visibility.
 */
package com.lanrilin.news.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrilin.news.adapter.MixedListAdapter;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.VideoAlbum;
import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.util.AppInfoUtils;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.Base64Util;
import com.lanrilin.news.util.SharedPrefs;
import com.redeemunion.earnmoney.R;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class VideoFeedFragment extends BaseListFragment {
	private int page = 1;
	private List<Object> items = new ArrayList<>();
	private boolean loading = false;
	/**
	 * Package-private so VungleLoadCallback and AdScrollListener can reach the adapter and the ad;
	 * nativeAd stays null until an ad loads.
	 */
	MixedListAdapter adapter;
	VungleNativeAd nativeAd;

	public static VideoFeedFragment newInstance() {
		VideoFeedFragment fragment = new VideoFeedFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	private void loadVungleAd() {
		// Without an initialized SDK nothing is requested; the next onDataLoaded tries again.
		if (Vungle.isInitialized()) {
			Vungle.loadAd(getString(R.string.vungle_feedid), new VungleLoadCallback(this));
		}
	}

	protected void onLoadFailed(int type) {
		loading = false;
		listView.hideLoading();
		// Rows already on screen stay visible; the error states appear only while the list is
		// empty.
		if (!adapter.isEmpty()) {
			showState(STATE_SHOWLIST);
		} else {
			// error type reported by the request callback
			switch (type) {
			case 65537:
				showState(STATE_NO_NETWORK);
				break;
			case 65538:
			case 69632:
				showState(STATE_OUT_NETWORK);
				break;
			default:
				showState(STATE_OUT_NETWORK);
			}
		}
	}

	@Override
	protected void loadData() {
		if (loading)
			return;
		// Cleared only by onDataLoaded or onLoadFailed, which keeps one request in flight.
		loading = true;
		List<NameValuePair> para_list = new ArrayList<>();
		para_list.add(new BasicNameValuePair("device_id", AppInfoUtils.getDeviceId(activity)));
		para_list.add(new BasicNameValuePair("pkg", AppInfoUtils.getPackageName(activity)));
		para_list.add(new BasicNameValuePair("vercode", String.valueOf(AppInfoUtils.getVersionCode(activity))));
		SharedPrefs.PrefEntry<String> tokenPref = SharedPrefs.PrefKeys.userToken;
		para_list.add(new BasicNameValuePair("token", SharedPrefs.getString(NewsApplication.getInstance(), "SETTING_PRE",
				tokenPref.key, tokenPref.defaultValue)));
		// No category is sent, unlike the news feed request.
		para_list.add(new BasicNameValuePair("page", String.valueOf(page)));
		// the request parameters are sent as one encoded JSON field
		List<NameValuePair> list = new ArrayList<>();
		list.add(new BasicNameValuePair("data", Base64Util.encode(AppUtils.toJson(para_list).getBytes())));
		HttpClient.getInstance(NewsApplication.getInstance()).request(NewsApplication.getInstance(), "http://feed-api.example",
				"/videosFeed/tube", true, list, new VideoFeedCallback(this), this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		adapter = new MixedListAdapter(items, activity);
		listView.setAdapter(adapter);
		showState(STATE_LOADING);
		// The listener reads nativeAd on this fragment when scrolling stops.
		listView.setOnScrollListener(new AdScrollListener(this));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	protected void onDataLoaded(Object result) {
		loading = false;
		List<Object> list = (List<Object>) result;
		listView.hideLoading();
		// page advances even for an empty result, so an empty page is not requested again.
		page++;
		items.addAll(list);
		// placeholder row where the Vungle native ad is shown, once
		if (items.size() > 3 && !items.contains("VUNGLE")) {
			// Example: a first page of 5 rows puts the placeholder fourth, shifting rows 3 and 4
			// down; a 2-row page waits for a later load to pass 3 rows.
			items.add(3, "VUNGLE");
		}
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		showState(STATE_SHOWLIST);
		// Runs after every load, so each page requests a fresh ad for the same placement.
		loadVungleAd();
	}

	@Override
	public Object parse(String content) {
		List<Object> list = new ArrayList<>();
		try {
			JSONObject job = new JSONObject(content);
			int code = job.optInt("code");
			if (200 == code) {
				// A missing videos array makes length throw, which returns null; a non-200 code
				// gives an empty list.
				JSONArray contentArray = job.optJSONArray("videos");
				int length = contentArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject json = contentArray.optJSONObject(i);
					VideoAlbum album = new VideoAlbum(json);
					// Example: two albums of three items give eight rows: title, three items,
					// title, three items.
					list.add(album.title);
					list.addAll(album.items);
				}
			}
		} catch (Throwable e) {
			// a malformed answer is a failed load
			return null;
		}
		return list;
	}
}
