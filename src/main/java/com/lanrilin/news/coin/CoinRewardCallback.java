/*
 * Reacts to a coin reward request: on success it shows the awarded amount, and on either outcome
 * it tells the CoinManager's listeners to refresh.
 */
package com.lanrilin.news.coin;

import android.content.Context;

import com.lanrilin.news.net.request.HttpClient;
import com.redeemunion.earnmoney.R;

class CoinRewardCallback implements HttpClient.HttpCallback {
	final CoinManager owner;
	final Context context;

	CoinRewardCallback(CoinManager owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onFailure(int type) {
		owner.notifyListeners();
	}

	@Override
	public void onSuccess(Object result) {
		if (null != result && result instanceof String) {
			String message = (String) result;
			// The message reads as the get string, then the server text, then the pts string.
			owner.showMessage(context.getString(R.string.get) + message + context.getString(R.string.pts));
		}
		owner.notifyListeners();
	}
}
