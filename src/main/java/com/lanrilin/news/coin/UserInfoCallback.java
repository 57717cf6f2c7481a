/*
 * Applies a user-info result to CoinManager according to its type, and always notifies the
 * listeners afterward, on success and failure alike.
 */
package com.lanrilin.news.coin;

import com.lanrilin.news.bean.AppUpdateBean;
import com.lanrilin.news.bean.UserBean;
import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.util.ActivityTracker;

class UserInfoCallback implements HttpClient.HttpCallback {
	final CoinManager owner;

	UserInfoCallback(CoinManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object result) {
		// A null result leaves config untouched, and so does an AppUpdateBean; any other type
		// clears it.
		if (null != result) {
			if (result instanceof UserBean) {
				owner.config = (UserBean) result;
			} else if (result instanceof AppUpdateBean) {
				if (null != ActivityTracker.getCurrentActivity()) {
					CoinManager.showUpdateDialog(ActivityTracker.getCurrentActivity(), (AppUpdateBean) result);
				}
			} else {
				owner.config = null;
			}
		}
		owner.notifyListeners();
	}

	@Override
	public void onFailure(int type) {
		owner.notifyListeners();
	}
}
