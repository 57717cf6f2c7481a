/*
 * Reports a withdrawal request's outcome: success shows a summary message and notifies CoinManager
 * listeners, while failure only shows a toast.
 */
package com.lanrilin.news.coin;

import android.content.Context;

import com.lanrilin.news.net.request.HttpClient;
import com.lanrilin.news.util.AppUtils;
import com.redeemunion.earnmoney.R;

class WithdrawCallback implements HttpClient.HttpCallback {
	final CoinManager owner;
	final Context context;
	final int amount;
	final String account;

	WithdrawCallback(CoinManager owner, Context context, int amount, String account) {
		this.owner = owner;
		this.context = context;
		this.amount = amount;
		this.account = account;
	}

	@Override
	public void onSuccess(Object result) {
		if (null != result && result instanceof String) {
			String message = (String) result;
			// Example: text "500", amount 5 and account "acct1" give the with_draw and pts strings
			// around 500, followed by "  5$ to acct1  success".
			owner.showMessage(context.getString(R.string.with_draw) + message + context.getString(R.string.pts) + "  " + amount + "$ to "
					+ account + "  " + "success");
		}
		owner.notifyListeners();
	}

	@Override
	public void onFailure(int type) {
		AppUtils.showToast(context, R.string.withdrawal_fail);
	}
}
