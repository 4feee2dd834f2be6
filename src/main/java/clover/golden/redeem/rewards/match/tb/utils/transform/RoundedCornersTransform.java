/*
 * Glide bitmap transformation that rounds corners through TransformationUtils.roundedCorners with
 * a fixed pixel radius set at construction.
 */
package clover.golden.redeem.rewards.match.tb.utils.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the bitmap's corners with the given radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not consulted, so the bitmap keeps its own size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the cache key, so results for radius 8 and radius 16 are cached
        // apart.
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(Charset.forName("UTF-8")));
    }
}
