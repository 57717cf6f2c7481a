/*
 * Passes a negative-button click on to the builder's negativeListener with the builder's dialog
 * and BUTTON_NEGATIVE; closing the dialog is left to that listener.
 */
package com.lanrilin.news.dialog;

import android.content.DialogInterface;
import android.view.View;

class UpdateNegativeListener implements View.OnClickListener {
    final UpdateDialog.UpdateDialogBuilder builder;

    UpdateNegativeListener(UpdateDialog.UpdateDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
