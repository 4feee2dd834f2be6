// Stand-in for cooltechworks ScratchView's BitmapUtils (not served by a registry here):
// only the call the scratch view makes.
package com.cooltechworks.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapUtils {
    /**
     * Share of fully transparent pixels in the bitmap, from 0 to 1.
     */
    public static float getTransparentPixelPercent(Bitmap bitmap) {
        if (bitmap == null) {
            return 0f;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int transparent = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                transparent++;
            }
        }
        return pixels.length == 0 ? 0f : (float) transparent / pixels.length;
    }
}
