/*
 * Dialog whose show() and dismiss() swallow any Throwable the framework call raises, so a failed
 * show or dismiss returns silently instead of reaching the caller.
 */
package com.lanrilin.news.dialog;

import android.app.Dialog;
import android.content.Context;

public class SafeDialog extends Dialog {
    private Context context;

    public SafeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Throwable ignore) {
        }
    }
}
