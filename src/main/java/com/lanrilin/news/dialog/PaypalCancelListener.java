/*
 * Closes the dialog held by its PaypalDialogBuilder when cancel is clicked, through SafeDialog's
 * guarded dismiss.
 */
package com.lanrilin.news.dialog;

import android.view.View;

class PaypalCancelListener implements View.OnClickListener {
    final PaypalDialog.PaypalDialogBuilder builder;

    PaypalCancelListener(PaypalDialog.PaypalDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.dismiss();
    }
}
