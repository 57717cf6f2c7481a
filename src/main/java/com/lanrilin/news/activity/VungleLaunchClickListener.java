/*
 * Handles the dialog button that opens AdWallVungleActivity. If the Vungle SDK reports it is not
 * initialized, it shows a toast and does not open the screen.
 */
package com.lanrilin.news.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrilin.news.util.AppUtils;
import com.vungle.warren.Vungle;

class VungleLaunchClickListener implements DialogInterface.OnClickListener {

    final AboutUsActivity activity;

    VungleLaunchClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Closes the dialog first, so it is dismissed whether or not the screen opens.
        if (!Vungle.isInitialized()) {
            AppUtils.showToast(activity, "Vungle还未初始化!");
            return;
        }

        Intent intent = new Intent(activity, AdWallVungleActivity.class);
        activity.startActivity(intent);
    }
}
