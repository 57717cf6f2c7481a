/*
 * Closes the dialog whatever was pressed; which is never read, so every button or item just
 * dismisses.
 */
package com.lanrilin.news.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AdWallTapjoyActivity activity;

    DismissDialogListener(AdWallTapjoyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
