// Stand-in for the shrunk image-loader request (Glide's DrawableRequestBuilder): hands each call on to Glide 3.7.0.
package b.b.a;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;

public class d_2 {
    private DrawableRequestBuilder<String> builder;

    d_2(DrawableRequestBuilder<String> builder) {
        this.builder = builder;
    }

    /** centerCrop(). */
    public d_2 d() {
        builder = builder.centerCrop();
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public d_2 a_7(b.b.a.d.b.b_2 strategy) {
        builder = builder.diskCacheStrategy(strategy.strategy);
        return this;
    }

    /** into(imageView). */
    public void a(ImageView view) {
        builder.into(view);
    }
}
