/*
 * Builds a dialog where the user types an account into two fields under a title, with save and
 * cancel buttons. setAmounts stores the amount, limit and type that PaypalSaveListener reads off
 * the builder on save, along with both input fields and the dialog, which is why those fields are
 * package-visible. create() inflates paypal_dialog_layout, wires both buttons and returns the
 * dialog unshown.
 */
package com.lanrilin.news.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.redeemunion.earnmoney.R;

/**
 * Custom Dialog
 */
public class PaypalDialog extends SafeDialog {

    public PaypalDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class PaypalDialogBuilder {
        Context context;
        private String title;
        int amount;
        int type;
        EditText paypalInput;
        EditText paypalConfirmInput;
        int limit;
        private Button positiveButton;
        private Button negativeButton;
        PaypalDialog dialog;
        View layout;
        private boolean cancelable = true;

        public PaypalDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Must run before save is clicked: with the default amount of 0 no withdrawal can start,
         * and save only shows error toasts.
         */
        public PaypalDialogBuilder setAmounts(int amount, int limit, int type) {
            this.amount = amount;
            this.limit = limit;
            this.type = type;
            return this;
        }

        public PaypalDialogBuilder setTitle(int titleId) {
            // The cast needs a plain-text string resource; styled text comes back as a Spanned and
            // fails the cast.
            this.title = (String) context.getText(titleId);
            return this;
        }

        public PaypalDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new PaypalDialog(context, R.style.Dialog);
            dialog.setCancelable(cancelable);
            layout = inflater.inflate(R.layout.paypal_dialog_layout, null);
            layout.findViewById(R.id.line);
            positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            paypalInput = (EditText) layout.findViewById(R.id.paypal_et);
            paypalConfirmInput = (EditText) layout.findViewById(R.id.paypal_confirm_et);
            dialog.setContentView(layout);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            positiveButton.setOnClickListener(new PaypalSaveListener(this));
            negativeButton.setOnClickListener(new PaypalCancelListener(this));
            return dialog;
        }
    }
}
