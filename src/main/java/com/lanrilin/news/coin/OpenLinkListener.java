/*
 * Dialog button listener that opens the link named by the update info's pkg field through
 * LinkOpener, ignoring which button index it receives.
 */
package com.lanrilin.news.coin;

import android.content.Context;
import android.content.DialogInterface;

import com.lanrilin.news.bean.AppUpdateBean;
import com.lanrilin.news.util.LinkOpener;

final class OpenLinkListener implements DialogInterface.OnClickListener {
    final Context context;
    final AppUpdateBean info;

    OpenLinkListener(Context context, AppUpdateBean info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LinkOpener.open(context, info.pkg);
    }
}
