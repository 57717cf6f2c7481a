/*
 * Cancel-button handler for an update dialog. An optional update only closes the dialog, while a
 * forced one also quits the app through CoinManager.exitApp.
 */
package com.lanrilin.news.coin;

import android.content.Context;
import android.content.DialogInterface;

import com.lanrilin.news.bean.AppUpdateBean;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final AppUpdateBean info;
    final Context context;

    UpdateCancelListener(AppUpdateBean info, Context context) {
        this.info = info;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any value other than 0 counts as forced.
        if (info.force == 0) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            CoinManager.exitApp(context);
        }
    }
}
