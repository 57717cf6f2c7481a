/*
 * Turns a settings reply into a UserBean on code 200 or an AppUpdateBean on code 105, returning
 * null for any other code or a parse error.
 */
package com.lanrilin.news.coin;

import com.lanrilin.news.application.NewsApplication;
import com.lanrilin.news.bean.AppUpdateBean;
import com.lanrilin.news.bean.UserBean;
import com.lanrilin.news.net.response.ResponseHandler;
import com.lanrilin.news.util.DebugLog;
import com.lanrilin.news.util.SharedPrefs;

import org.json.JSONObject;

class SettingsParser implements ResponseHandler.ResponseParser {
	final CoinManager owner;

	SettingsParser(CoinManager owner) {
		this.owner = owner;
	}

	@Override
	public Object parse(String content) {
		Object result = null;
		try {
			JSONObject json = new JSONObject(content);
			int code = json.optInt("code");
			if (200 == code) {
				// If the UserBean constructor throws, nothing is saved and null is returned.
				result = new UserBean(json);
				// Saves the raw reply and the token in SETTING_PRE; the feed fragments read
				// userToken from there for their requests.
				SharedPrefs.setString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.deviceUser.key, content);
				SharedPrefs.setString(NewsApplication.getInstance(), "SETTING_PRE", SharedPrefs.PrefKeys.userToken.key, ((UserBean) result).token);
			} else if (105 == code) {
				// the server asks for an app update
				AppUpdateBean info = new AppUpdateBean(json);
				result = info;
			}
		} catch (Exception e) {
			DebugLog.printError(e);
		}
		return result;
	}
}
