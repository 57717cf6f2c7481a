// Stand-in for the Vungle SDK native ad (com.vungle.warren): rendering starts it, and it ends, watched to the end,
// after its play length (30 s of main-looper time); no network.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class VungleNativeAd {
    private static final long PLAY_MILLIS = 30 * 1000;
    private final Context context;
    private final String id;
    private final PlayAdCallback callback;
    private View view;

    VungleNativeAd(Context context, String id, PlayAdCallback callback) {
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    public View renderNativeView() {
        if (view == null) {
            TextView text = new TextView(context);
            text.setText("Vungle ad " + id);
            view = text;
            if (callback != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> callback.onAdStart(id));
                handler.postDelayed(() -> callback.onAdEnd(id, true, false), PLAY_MILLIS);
            }
        }
        return view;
    }

    public void finishDisplayingAd() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void setAdVisibility(boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
