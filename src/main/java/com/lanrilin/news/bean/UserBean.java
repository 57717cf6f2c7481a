/*
 * Builds the user profile and a list of withdrawal users from a JSON object holding a "user"
 * object and a "withdrawal_user_list" array. Any exception is swallowed, so parsing just stops,
 * and fields not yet reached keep their defaults: null strings, 0 counts and a null list.
 */
package com.lanrilin.news.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//用户信息
public class UserBean {

    public String nickname;
    public String token;
    public int currentCoin;
    public int totalCoin;
    public String dTime;
    public List<WithdrawalUserBean> withdrawalList;

    public UserBean(JSONObject obj) {
        try {
            // Without a "user" object nothing is set, and the nickname, token and dtime stay null
            // rather than "".
            JSONObject userObj = obj.getJSONObject("user");
            nickname = userObj.optString("nickname");
            token = userObj.optString("token");
            currentCoin = userObj.optInt("current_coin_num");
            totalCoin = userObj.optInt("total_coin_num");
            dTime = userObj.optString("dtime");

            // Read after the user fields, so a missing array leaves withdrawalList null while the
            // profile fields are already filled.
            JSONArray withdrawalArray = obj.getJSONArray("withdrawal_user_list");
            withdrawalList = new ArrayList<>();
            for (int i=0; i<withdrawalArray.length(); ++i) {
                withdrawalList.add(new WithdrawalUserBean(withdrawalArray.getJSONObject(i)));
            }

        } catch (Throwable e) {

        }
    }

}
