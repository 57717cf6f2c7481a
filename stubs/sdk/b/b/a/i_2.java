// Stand-in for the shrunk image-loader entry (Glide's RequestManager): hands each call on to Glide 3.7.0.
package b.b.a;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class i_2 {
    private final RequestManager manager;

    private i_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with(activity). */
    public static i_2 a(Activity activity) {
        return new i_2(Glide.with(activity));
    }

    /** load(url). */
    public d_2 a(String url) {
        return new d_2(manager.load(url));
    }
}
