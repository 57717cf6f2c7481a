/*
 * Holds one withdrawal record parsed from JSON. Each field reads one snake_case key, and an absent
 * key gives 0 or "". WithdrawalAdapter displays the account, cash, coinNum, createTime and status
 * of each record.
 */
package com.lanrilin.news.bean;

import org.json.JSONObject;

//提现信息
public class WithdrawalBean {
    public int cash;
    public int coinNum;
    public String country;
    public String createTime;
    public int id;
    public String ip;
    public String orderId;
    public String paypal;
    public int status;
    public int type;
    public String userIdentity;
    public String updateTime;

    public WithdrawalBean(JSONObject obj) {

        cash = obj.optInt("cash");//现金
        coinNum = obj.optInt("coin_num");//金币
        country = obj.optString("country");
        createTime = obj.optString("create_time");
        id = obj.optInt("id");
        ip = obj.optString("ip");
        orderId = obj.optString("order_id");
        paypal = obj.optString("paypal");
        // WithdrawalAdapter treats 0 as still being handled and any other value as complete.
        status = obj.optInt("status");
        type = obj.optInt("type");
        userIdentity = obj.optString("user_identity");
        updateTime = obj.optString("update_time");
    }

}
