/*
 * Base for list screens: inflates layout_main_home_fragment with a CustomeListView and a status
 * panel, and shows one of loading, list, no-network, out-of-network or no-data through showState.
 * Subclasses supply loadData(), which runs from onCreateView, from the list's onRefresh callback
 * and from the refresh and retry buttons after they switch back to loading. The class also stands
 * as the ResponseParser, leaving parse() to subclasses.
 */
package com.lanrilin.news.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrilin.news.net.response.ResponseHandler.ResponseParser;
import com.lanrilin.news.views.CustomeListView;
import com.redeemunion.earnmoney.R;

public abstract class BaseListFragment extends BaseFragment implements View.OnClickListener, CustomeListView.ListScrollListener, ResponseParser {
    protected CustomeListView listView;
    protected View noNetLayout;
    protected View noNetView;
    protected View outNetView;
    protected View noDataView;
    protected TextView refreshView;
    protected TextView retryView;
    protected RelativeLayout loadingLayout = null;
    protected int currentState = 0;
    /**
     * State codes accepted by showState; any other value leaves every view as it is.
     */
    protected static final int STATE_LOADING = 1;
    protected static final int STATE_SHOWLIST = 2;
    protected static final int STATE_NO_NETWORK = 3;
    protected static final int STATE_OUT_NETWORK = 4;
    protected static final int STATE_NO_DATA = 5;

    public BaseListFragment() {
    }

    /**
     * Each case sets all six views. The three error states share the visible panel and differ only
     * in which child shows: STATE_OUT_NETWORK makes noNetLayout and outNetView visible and hides
     * noNetView, noDataView, the list and the loading layout.
     */
    public void showState(int state) {
        switch (state) {
            case STATE_LOADING:
                noNetLayout.setVisibility(View.GONE);
                noNetView.setVisibility(View.GONE);
                outNetView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case STATE_SHOWLIST:
                noNetLayout.setVisibility(View.GONE);
                noNetView.setVisibility(View.GONE);
                outNetView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case STATE_NO_NETWORK:
                noNetLayout.setVisibility(View.VISIBLE);
                noNetView.setVisibility(View.VISIBLE);
                outNetView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case STATE_OUT_NETWORK:
                noNetLayout.setVisibility(View.VISIBLE);
                noNetView.setVisibility(View.GONE);
                outNetView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            case STATE_NO_DATA:
                noNetLayout.setVisibility(View.VISIBLE);
                noNetView.setVisibility(View.GONE);
                outNetView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Both buttons restart loading the same way; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.setting_or_retry:
            case R.id.setting_or_refresh:
                showState(STATE_LOADING);
                loadData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not applied against the
        // container.
        View view = inflater.inflate(R.layout.layout_main_home_fragment, null);
        listView = (CustomeListView) view.findViewById(R.id.app_listview);
        listView.setScrollListener(this);
        noNetLayout = view.findViewById(R.id.no_net_layout);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.search_loading_layout);
        noNetLayout = view.findViewById(R.id.no_net_layout);
        // The refresh button sits inside noNetView and the retry button inside outNetView, so each
        // is reachable only in its own error state.
        noNetView = noNetLayout.findViewById(R.id.no_net_view);
        outNetView = noNetLayout.findViewById(R.id.out_net_view);
        noDataView = noNetLayout.findViewById(R.id.no_data_view);
        refreshView = (TextView) noNetView.findViewById(R.id.setting_or_refresh);
        retryView = (TextView) outNetView.findViewById(R.id.setting_or_retry);
        refreshView.setOnClickListener(this);
        retryView.setOnClickListener(this);
        // The load starts here, before a subclass's onCreateView continues past its super call, so
        // loadData must not depend on anything the subclass sets up afterwards.
        showState(STATE_LOADING);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called on create, refresh and retry; implementations decide whether a request already in
     * flight blocks a new one.
     */
    protected abstract void loadData();
}
