/*
 * Shows a reward list that begins with three fixed string entries followed by ad items fetched
 * from the server. loadData posts the device id, package name, version code and stored user token
 * as one Base64-encoded JSON "data" parameter, handing this fragment over as the response parser
 * and an AdListCallback as the callback. parse() turns the reply into AppAdBean objects, and the
 * callback passes them to onDataLoaded or reports a failure to onLoadError. The loading flag,
 * cleared in both handlers, stops overlapping requests.
 */
package com.lanrilin.news.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrilin.news.adapter.AdWallAdapter;
import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.AppAdBean;
import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.receiver.AppPackageChangedReceiver;
import com.lanrilin.news.util.AppInfoUtils;
import com.lanrilin.news.util.AppUtils;
import com.lanrilin.news.util.Base64Util;
import com.lanrilin.news.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdListFragment extends BaseListFragment {

    private AdWallAdapter adapter;
    private int pageIndex = 1;
    /**
     * Holds the fixed string entries and AppAdBean items side by side as Object; the adapter is
     * given this same list.
     */
    private List<Object> items = new ArrayList<>();
    private boolean loading = false;

    public static AdListFragment newInstance() {
        AdListFragment fragment = new AdListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public AdListFragment() {
    }

    /**
     * A reward row shows blue_selector once its ad has loaded and grey_bg once it is played.
     */
    public void onSelectionChanged(int rewardIndex, boolean played) {
        // The adapter receives the inverse of played as the ready flag for that row.
        adapter.setRewardReady(rewardIndex, !played);
    }

    /**
     * Results are appended rather than replacing the list, so the fixed entries stay first. The
     * cast assumes the result is the List built by parse.
     */
    protected void onDataLoaded(Object result) {
        this.loading = false;
        // When this is the empty list parse returns for a bad reply, only the fixed entries show.
        List<AppAdBean> itemsList = (List<AppAdBean>) result;
        listView.onRefreshComplete();
        items.addAll(itemsList);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        showState(STATE_SHOWLIST);
    }

    protected void onLoadError(int error) {
        this.loading = false;
        listView.onRefreshComplete();
        // Once the adapter holds any rows, the list stays on screen and the error is not shown.
        if (!adapter.isEmpty()) {
            showState(STATE_SHOWLIST);
        } else {
            // Only 65537 selects the no-network state; 65538, 69632 and every other code show the
            // out-of-network state.
            switch (error) {
                case 65537:
                    showState(STATE_NO_NETWORK);
                    break;
                case 65538:
                case 69632:
                    showState(STATE_OUT_NETWORK);
                    break;
                default:
                    showState(STATE_OUT_NETWORK);
                    break;
            }
        }
    }

    @Override
    protected void loadData() {
        // A refresh or retry while a request is pending does nothing.
        if (loading) {
            return;
        }
        this.loading = true;
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("device_id", AppInfoUtils.getDeviceId(activity)));
        nameValuePairs.add(new BasicNameValuePair("pkg", AppInfoUtils.getPackageName(activity)));
        nameValuePairs.add(new BasicNameValuePair("vercode", String.valueOf(AppInfoUtils.getVersionCode(activity))));
        nameValuePairs.add(new BasicNameValuePair("token", SharedPrefs.getString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.userToken.key, SharedPrefs.PrefKeys.userToken.defaultValue)));
        List<BasicNameValuePair> params = new ArrayList<>();
        // The pairs become JSON, whose default-charset bytes are Base64-encoded into the single
        // data parameter.
        params.add(new BasicNameValuePair("data", Base64Util.encode(AppUtils.toJson(nameValuePairs).getBytes())));
        HttpClient.getInstance(NewsApplication.getInstance())
                .request(NewsApplication.getInstance(),
                        "https://ad.newsapp.example",
                        "/coin/adlist",
                        true,
                        params,
                        new AdListCallback(this),
                        this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fixed entries are added before the adapter is created, so they lead the list ahead
        // of any server results. A rebuilt view starts over, as its load answers anew.
        items.clear();
        items.add("Vungle RewardVideo");
        items.add("Admob RewardVideo");
        items.add("Applovin RewardVideo");
        adapter = new AdWallAdapter(items, this.activity);
        listView.setAdapter(adapter);
        showState(STATE_LOADING);
        // Paired with the removal in onDestroyView, so package change events reach the adapter
        // only while this view exists.
        AppPackageChangedReceiver.addListener(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppPackageChangedReceiver.removeListener(adapter);
    }

    @Override
    public Object parse(String data) {
        List<AppAdBean> lists = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt yields 0 when code is missing, which, like any code other than 200, returns
            // an empty list.
            int code = jsonObject.optInt("code");
            if (200 == code) {
                JSONArray jsonArray = jsonObject.optJSONArray("list");
                // If list is absent, optJSONArray returns null and length() throws; the catch
                // below then returns the empty list.
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                   AppAdBean item = new AppAdBean(jsonArray.optJSONObject(i));
                   // skip ads whose app is already installed
                   if (TextUtils.isEmpty(item.packageName)) {
                       // Ads without a package name are always kept.
                       lists.add(item);
                   } else if(!AppUtils.isPackageInstalled(activity, item.packageName)) {
                       lists.add(item);
                   }
                }
            }
        } catch (Throwable t) {
        }
        // A failure mid-loop lands in the empty catch, so this returns the ads collected before
        // it; the result is never null.
        return lists;
    }
}
