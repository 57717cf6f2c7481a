/*
 * Checks the two account fields when save is clicked, then either starts a withdrawal and closes
 * the dialog, or shows an error toast and leaves the dialog open.
 */
package com.lanrilin.news.dialog;

import android.text.TextUtils;
import android.view.View;

import com.lanrilin.news.coin.CoinManager;
import com.lanrilin.news.util.AppUtils;
import com.redeemunion.earnmoney.R;

class PaypalSaveListener implements View.OnClickListener {
    final PaypalDialog.PaypalDialogBuilder builder;

    PaypalSaveListener(PaypalDialog.PaypalDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        String account = builder.paypalInput.getText().toString();
        String confirmAccount = builder.paypalConfirmInput.getText().toString();
        // Examples with amount 100: "a"/"a" withdraws; "a"/"" shows message_not_null; "a"/"b"
        // shows message_not_correct, as do two equal fields with amount 0.
        if (!TextUtils.isEmpty(account) && TextUtils.equals(account, confirmAccount) && builder.amount > 0) {
            CoinManager.getInstance().withdraw(builder.context, account, builder.amount, builder.type);
            builder.dialog.dismiss();
        } else if (TextUtils.isEmpty(account) || TextUtils.isEmpty(confirmAccount)) {
            AppUtils.showToast(builder.context, R.string.message_not_null);
        } else if (!TextUtils.equals(account, confirmAccount) || builder.amount <= 0) {
            AppUtils.showToast(builder.context, R.string.message_not_correct);
        }
    }
}
