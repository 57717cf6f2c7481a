/*
 * Builds a themed dialog from custom_dialog_layout with a title, an optional message and up to two
 * buttons. Callers chain the ContentDialogBuilder setters, then call create(), which inflates the
 * layout, hides the buttons that were never configured and returns the dialog unshown.
 * ContentPositiveListener and ContentNegativeListener read the listener and dialog fields off the
 * builder at click time, so a later create() on the same builder changes which dialog they report.
 */
package com.lanrilin.news.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.redeemunion.earnmoney.R;

/**
 * Custom Dialog
 */
public class ContentDialog extends SafeDialog {
    private View buttonLayout;

    public ContentDialog(Context context, int theme) {
        super(context, theme);
    }

    protected void setButtonLayout(View layout) {
        this.buttonLayout = layout;
    }

    public static class ContentDialogBuilder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private int positiveTextColor;
        private int negativeTextColor;
        private Button positiveButton;
        private Button negativeButton;
        /**
         * Package-visible so the click wrappers in this package can invoke them.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        private String message;
        /**
         * Set by create() and passed by the click wrappers as the DialogInterface argument.
         */
        ContentDialog dialog;
        private View contentView;
        View layout;
        /**
         * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called
         * before create().
         */
        private boolean cancelable = true;

        public ContentDialogBuilder(Context context) {
            this.context = context;
        }

        public ContentDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ContentDialogBuilder setPositiveButton(int positiveText, DialogInterface.OnClickListener listener) {
            // getText returns a CharSequence, so the cast needs a plain-text resource; a styled
            // string comes back as a Spanned and throws ClassCastException.
            this.positiveText = (String) context.getText(positiveText);
            this.positiveListener = listener;
            return this;
        }

        public ContentDialogBuilder setTitle(int titleId) {
            this.title = (String) context.getText(titleId);
            return this;
        }

        public ContentDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public ContentDialogBuilder setNegativeButton(int negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeText);
            this.negativeListener = listener;
            return this;
        }

        public ContentDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ContentDialog(context, R.style.Dialog);
            dialog.setCancelable(cancelable);
            layout = inflater.inflate(R.layout.custom_dialog_layout, null);
            View line = layout.findViewById(R.id.line);
            positiveButton = (Button) layout.findViewById(R.id.positiveButton);
            negativeButton = (Button) layout.findViewById(R.id.negativeButton);
            dialog.setContentView(layout);
            dialog.setButtonLayout(layout.findViewById(R.id.button_layout));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // A button shows only when its text was set; text without a listener gives a visible
            // button whose click does nothing.
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new ContentPositiveListener(this));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
                // The divider is hidden as soon as either button is absent, so it appears only
                // when both buttons are shown.
                line.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new ContentNegativeListener(this));
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // Unlike the null checks above, this also treats "" as absent: positive text "" with
            // no negative text leaves the positive button visible inside a hidden row.
            if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
                layout.findViewById(R.id.button_layout).setVisibility(View.GONE);
            }
            // A color of 0 counts as unset and keeps the layout's color, so fully transparent
            // black cannot be chosen here.
            if (0 != positiveTextColor) {
                positiveButton.setTextColor(positiveTextColor);
            }
            if (0 != negativeTextColor) {
                negativeButton.setTextColor(negativeTextColor);
            }
            // A message takes precedence; contentView replaces the content area only when no
            // message was set.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(contentView,
                        new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            return dialog;
        }
    }
}
