package com.lanrilin.news.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final AboutUsActivity activity;

    DismissDialogListener2(AboutUsActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses; the click has no other effect on the activity.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
