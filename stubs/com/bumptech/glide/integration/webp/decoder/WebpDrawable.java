// Stand-in for glide-webp's WebpDrawable (com.bumptech.glide.integration.webp.decoder), the drawable
// of an animated WebP: animation decoding is not rebuilt here, so it shows one still bitmap and only
// keeps the loop count it is given.
package com.bumptech.glide.integration.webp.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class WebpDrawable extends BitmapDrawable {

    private int loopCount;

    public WebpDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
