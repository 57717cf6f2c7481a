/*
 * Turns the coin-log response JSON into the list of withdrawal records that it returns. On the
 * same pass it appends coin log entries to the activity's coinLogs and five fixed levels to
 * coinLevels. Only a response with code 200 is read. Any exception is caught and whatever was
 * built so far is returned.
 */
package com.lanrilin.news.activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.lanrilin.news.bean.WithdrawalBean;
import com.lanrilin.news.bean.WithdrawalLevel;
import com.lanrilin.news.net.response.ResponseHandler;

class WithdrawalListParser implements ResponseHandler.ResponseParser {

    final WithdrawalListActivity activity;

    WithdrawalListParser(WithdrawalListActivity activity){
        this.activity = activity;
    }

    @Override
    public Object parse(String response) {
        List<WithdrawalBean> withdrawalList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);
            // optInt yields 0 when "code" is absent, so such a response, like any other non-200
            // code, returns an empty list and adds no levels.
            final int code = jsonObject.optInt("code");
            if (200 == code) {
                org.json.JSONArray withdrawalsArray = jsonObject.optJSONArray("my_withdrawal_list");

                // If the array is absent, optJSONArray gives null and length() throws. The catch
                // absorbs it, so the parse ends there without coin logs or levels.
                final int size = withdrawalsArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject item = withdrawalsArray.optJSONObject(i);

                    WithdrawalBean bean = new WithdrawalBean(item);
                    withdrawalList.add(bean);
                }

                // Entries go straight into the activity's list rather than the return value, so
                // repeat parses keep appending to it.
                JSONArray coinLogsArray = jsonObject.optJSONArray("my_lastest_coinLog_list");
                final int coinSize = coinLogsArray.length();
                for (int i = 0; i < coinSize; i++) {
                    JSONObject coinItem = coinLogsArray.optJSONObject(i);

                    WithdrawalBean bean = new WithdrawalBean(coinItem);
                    activity.coinLogs.add(bean);
                }

                // The five levels are fixed here rather than read from the response. They are
                // appended only after both arrays were read, and buildLevelViews shows them in
                // this order.
                activity.coinLevels.add(new WithdrawalLevel(5000, 5, 9));
                activity.coinLevels.add(new WithdrawalLevel(9800, 10, 10));
                activity.coinLevels.add(new WithdrawalLevel(19500, 20, 11));
                activity.coinLevels.add(new WithdrawalLevel(48500, 50, 12));
                activity.coinLevels.add(new WithdrawalLevel(96000, 100, 13));
            }
        } catch (Throwable e) {

        }
        return withdrawalList;
    }
}
