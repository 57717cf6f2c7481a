/*
 * Parses a server answer that carries the user's account. On code 200 it copies the coin counts
 * and any non-empty nickname, token and dtime into the owner's config, then returns the message
 * text.
 */
package com.lanrilin.news.coin;

import android.text.TextUtils;

import com.lanrilin.news.net.response.ResponseHandler;
import com.lanrilin.news.util.DebugLog;

import org.json.JSONObject;

class WithdrawBalanceParser implements ResponseHandler.ResponseParser {
	final CoinManager owner;

	WithdrawBalanceParser(CoinManager owner) {
		this.owner = owner;
	}

	@Override
	public Object parse(String content) {
		try {
			JSONObject json = new JSONObject(content);
			int code = json.optInt("code");
			if (200 == code) {
				String msg = json.optString("msg");
				// getJSONObject throws when "user" is missing; the catch then returns "" and the
				// config is left untouched.
				JSONObject jobj = json.getJSONObject("user");
				int current = jobj.optInt("current_coin_num");
				int total = jobj.optInt("total_coin_num");
				String name = jobj.optString("nickname");
				String token = jobj.optString("token");
				String dtime = jobj.optString("dtime");
				// The coin counts always overwrite the old values, so a missing key sets them to
				// 0; the string fields change only when the answer has a non-empty value.
				owner.config.currentCoin = current;
				owner.config.totalCoin = total;
				if (!TextUtils.isEmpty(dtime)) {
					owner.config.dTime = dtime;
				}
				if (!TextUtils.isEmpty(name)) {
					owner.config.nickname = name;
				}
				if (!TextUtils.isEmpty(token)) {
					owner.config.token = token;
				}
				return msg;
			}
		} catch (Exception e) {
			DebugLog.printError(e);
		}
		// "" also results from a non-200 code or unparsable text, so callers cannot tell a failure
		// from an empty msg.
		return "";
	}
}
