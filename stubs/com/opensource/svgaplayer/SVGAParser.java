// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer): reads the .svga stream but does
// not decode it (SVGA is a renderer and is not rebuilt here); the result is reported on the main
// looper, as the library does.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey,
                                      final ParseCompletion callback, boolean closeInputStream) {
        boolean read;
        try {
            byte[] buffer = new byte[8192];
            int total = 0;
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                total += n;
            }
            read = total > 0;
        } catch (IOException e) {
            read = false;
        } finally {
            if (closeInputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        final boolean ok = read;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onComplete(new SVGAVideoEntity());
                } else {
                    callback.onError();
                }
            }
        });
    }
}
