/*
 * One entry of UserBean's withdrawal_user_list. A missing nickname gives "" and a missing
 * withdrawal gives 0.
 */
package com.lanrilin.news.bean;

import org.json.JSONObject;

public class WithdrawalUserBean {
    public String nickname;
    public int withdrawal;

    public WithdrawalUserBean(JSONObject obj) {
        nickname = obj.optString("nickname");
        withdrawal = obj.optInt("withdrawal");
    }
}
