/*
 * Paged news list that fetches one page of articles per loadData call, appends them to a shared
 * items list and shows them through NewsAdapter. It also places at most one native ad from
 * NativeAdCache into the list, either while parsing a page or when the cache later reports ads
 * through onAdsLoaded. The loading flag keeps one request in flight, and pending carries an early
 * ad notice until enough rows exist.
 */
package com.lanrilin.news.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.lanrilin.news.ad.NativeAdCache;
import com.lanrilin.news.adapter.NewsAdapter;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.NewsBean;
import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.util.AppInfoUtils;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.Base64Util;
import com.lanrilin.news.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFeedFragment extends BaseListFragment implements NativeAdCache.NativeAdCallback {
	private NewsAdapter adapter;
	/**
	 * Next page to request; it advances only after a non-empty page arrives.
	 */
	private int page = 1;
	/**
	 * Backing list passed to the adapter; it holds NewsBean rows plus the one ad.
	 */
	private List<Object> items = new ArrayList<Object>();
	private boolean loading = false;
	private String category = "top-headlines";
	private boolean pending = false;
	/**
	 * Set once an ad is placed, or attempted in onAdsLoaded, and never cleared, so each fragment
	 * shows at most one ad.
	 */
	private boolean adInserted = false;

	public static NewsFeedFragment newInstance(String cat) {
		NewsFeedFragment f = new NewsFeedFragment();
		Bundle args = new Bundle();
		args.putString("intent_category", cat);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the default category, which therefore only matters before onCreate runs.
		category = getArguments().getString("intent_category");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		adapter = new NewsAdapter(items, activity);
		listView.setAdapter(adapter);
		showState(STATE_LOADING);
		// Paired with removeCallback in onDestroyView.
		NativeAdCache.getInstance().addCallback(this);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		NativeAdCache.getInstance().removeCallback(this);
	}

	@Override
	protected void loadData() {
		if (loading)
			return;
		// Reset by onDataLoaded or onLoadFailed; until then, further calls return early.
		loading = true;
		List<NameValuePair> para_list = new ArrayList<NameValuePair>();
		para_list.add(new BasicNameValuePair("device_id", AppInfoUtils.getDeviceId(activity)));
		para_list.add(new BasicNameValuePair("pkg", AppInfoUtils.getPackageName(activity)));
		para_list.add(new BasicNameValuePair("vercode", String.valueOf(AppInfoUtils.getVersionCode(activity))));
		SharedPrefs.PrefEntry<String> tokenPref = SharedPrefs.PrefKeys.userToken;
		// Token saved by SettingsParser, or the entry's default when none is saved.
		para_list.add(new BasicNameValuePair("token", SharedPrefs.getString(NewsApplication.getInstance(), "SETTING_PRE",
				tokenPref.key, tokenPref.defaultValue)));
		para_list.add(new BasicNameValuePair("page", String.valueOf(page)));
		para_list.add(new BasicNameValuePair("category", category));
		// the request parameters are sent as one encoded JSON field
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("data", Base64Util.encode(AppUtils.toJson(para_list).getBytes())));
		HttpClient.getInstance(NewsApplication.getInstance()).request(NewsApplication.getInstance(), "http://feed-api.example",
				"/newsFeed/list", true, list, new NewsFeedCallback(this), this);
	}

	@Override
	public Object parse(String content) {
		List<Object> list = new ArrayList<Object>();
		try {
			JSONObject job = new JSONObject(content);
			int code = job.optInt("code");
			if (200 == code) {
				// A missing news or articles entry throws here and is treated like malformed
				// input.
				JSONArray contentArray = job.getJSONObject("news").optJSONArray("articles");
				int length = contentArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject json = contentArray.optJSONObject(i);
					NewsBean bean = new NewsBean(json);
					list.add(bean);
				}
				// Index 2 counts within this page only: with a 3-article first page and a
				// 10-article second page, the ad lands at index 5 of items.
				if (list.size() > 3 && !adInserted) {
					if (NativeAdCache.getInstance().count() > 0) {
						AppLovinNativeAd ad = NativeAdCache.getInstance().nextAd();
						if (null != ad) {
							list.add(2, ad);
							adInserted = true;
						}
					}
				}
			}
		} catch (Throwable e) {
			// a malformed answer is a failed load
			return null;
		}
		// A non-200 code returns an empty list, which onDataLoaded shows as no data or as the
		// existing list.
		return list;
	}

	protected void onLoadFailed(int type) {
		loading = false;
		listView.hideLoading();
		// Rows already shown stay visible; the error states are only for an empty list.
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

	protected void onDataLoaded(Object result) {
		loading = false;
		List<Object> list = (List<Object>) result;
		// An empty page leaves page unchanged, so the next load asks for it again.
		if (list.isEmpty()) {
			listView.hideLoading();
			showState(adapter.isEmpty() ? STATE_NO_DATA : STATE_SHOWLIST);
			return;
		}
		listView.finishLoading();
		page++;
		items.addAll(list);
		// items has grown, so the deferred ad is retried; if items still holds fewer than two
		// rows, onAdsLoaded sets pending again.
		if (pending) {
			pending = false;
			onAdsLoaded();
		}
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
		showState(STATE_SHOWLIST);
	}

	@Override
	public void onAdsLoaded() {
		if (null != adapter && !adInserted) {
			if (items.size() >= 2) {
				// Set before nextAd is called, so a null ad here still ends ad insertion for this
				// fragment.
				adInserted = true;
				AppLovinNativeAd ad = NativeAdCache.getInstance().nextAd();
				if (null != ad) {
					items.add(2, ad);
					adapter.setItems(items);
					adapter.notifyDataSetChanged();
				}
			} else {
				// the ad waits in onDataLoaded until the list holds the two rows that index 2 needs
				pending = true;
			}
		}
	}
}
