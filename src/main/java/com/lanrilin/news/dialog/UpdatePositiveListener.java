/*
 * Passes a positive-button click on to the builder's positiveListener with the builder's dialog
 * and BUTTON_POSITIVE; closing the dialog is left to that listener.
 */
package com.lanrilin.news.dialog;

import android.content.DialogInterface;
import android.view.View;

class UpdatePositiveListener implements View.OnClickListener {
    final UpdateDialog.UpdateDialogBuilder builder;

    UpdatePositiveListener(UpdateDialog.UpdateDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
