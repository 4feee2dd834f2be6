// Stand-in for glide-webp's Glide module and animated WebP decoder: registered through the manifest's
// "GlideModule" meta-data, it decodes an animated WebP stream (RIFF/WEBP with the VP8X animation flag)
// into a WebpDrawable holding the first frame as a still bitmap; other images go to Glide's own decoders.
package com.bumptech.glide.integration.webp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;

public class WebpGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull final Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.prepend(InputStream.class, WebpDrawable.class, new ResourceDecoder<InputStream, WebpDrawable>() {
            @Override
            public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
                // "RIFF" size "WEBP" "VP8X" size, then the flags byte whose 0x02 bit marks an animation.
                byte[] header = new byte[21];
                int read = 0;
                for (int n; read < header.length && (n = source.read(header, read, header.length - read)) > 0; ) {
                    read += n;
                }
                return read == header.length && new String(header, 0, 4, "US-ASCII").equals("RIFF")
                        && new String(header, 8, 8, "US-ASCII").equals("WEBPVP8X") && (header[20] & 0x02) != 0;
            }

            @Override
            public Resource<WebpDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) {
                Bitmap bitmap = BitmapFactory.decodeStream(source);
                return bitmap == null ? null : new SimpleResource<>(new WebpDrawable(context.getResources(), bitmap));
            }
        });
    }
}
