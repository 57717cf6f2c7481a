/*
 * Button listener for an About Us dialog: a click closes the dialog and does nothing else, even
 * though the activity reference is kept.
 */
package com.lanrilin.news.activity;

import android.content.DialogInterface;

class AboutUsDismissListener implements DialogInterface.OnClickListener {

    final AboutUsActivity activity;

    AboutUsDismissListener(AboutUsActivity activity) {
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
