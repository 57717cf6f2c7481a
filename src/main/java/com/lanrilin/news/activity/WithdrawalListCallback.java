/*
 * Receives the parsed withdrawal list from HttpClient. It switches the activity to its content
 * state and builds the level rows from what the parser stored. When a list is returned, it appends
 * it to the activity's records and re-attaches the records adapter.
 */
package com.lanrilin.news.activity;

import java.util.List;

import com.lanrilin.news.bean.WithdrawalBean;
import com.lanrilin.news.net.request.HttpClient;

class WithdrawalListCallback implements HttpClient.HttpCallback {

    final WithdrawalListActivity activity;

    WithdrawalListCallback(WithdrawalListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // These run even when obj is null, so content and level rows show whatever the parser
        // managed to store.
        activity.setViewState(2);
        activity.buildLevelViews();

        if (obj != null) {
            // The unchecked cast relies on WithdrawalListParser returning a List of
            // WithdrawalBean.
            List<WithdrawalBean> withdrawalBeens = (List<WithdrawalBean>) obj;
            activity.withdrawalRecords.addAll(withdrawalBeens);
            // Re-attaching the records adapter makes the list show records even if the coin tab
            // was selected, while tabState keeps its value.
            activity.listView.setAdapter(activity.recordAdapter);
            activity.recordAdapter.setItems(activity.withdrawalRecords);
            activity.recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code) {

    }
}
