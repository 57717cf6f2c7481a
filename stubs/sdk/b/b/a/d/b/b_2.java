// Stand-in for the shrunk image-loader disk cache choice (Glide's DiskCacheStrategy): maps to Glide 3.7.0.
package b.b.a.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum b_2 {
    ALL(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    b_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
