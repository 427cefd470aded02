/*
 * Image resource whose dimensions are read from its downloaded file and remembered per URL in a
 * static map shared by all instances, so a new instance for a known URL starts with its size. It
 * counts as valid only when both width and height are known.
 */
package com.bribetra.sdk.image;

import android.graphics.BitmapFactory;

import com.bribetra.sdk.util.Logger;

import text.StringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ImageResource extends CacheResource {

    public Integer width;
    public Integer height;

    private static Map<String, ImageSize> cache = new HashMap<>();

    public ImageResource(String url) {
        super(url);
        // All access to the shared map is synchronised on the map itself.
        synchronized (cache) {
            ImageSize size = cache.get(url);
            if (size != null) {
                this.width = size.width;
                this.height = size.height;
            }
        }
    }

    @Override
    public final boolean isValid() {
        return (this.width != null && this.height != null);
    }

    @Override
    public final void decode() {
        // The size is stored even when decoding failed, which leaves null dimensions cached for
        // this URL.
        ImageSize size = new ImageSize(this.file);
        synchronized (cache) {
            cache.put(this.key, size);
        }
        this.width = size.width;
        this.height = size.height;
    }

    public static final class ImageSize {

        Integer width = null;
        Integer height = null;

        ImageSize(File f) {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no bitmap memory is allocated; the results land in
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;
            try {
                BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                // Non-positive sizes leave both dimensions null, which makes the resource invalid;
                // a null file throws inside the try and is only logged.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    this.width = options.outWidth;
                    this.height = options.outHeight;
                }
            } catch (Throwable e) {
                Logger.error(StringDecoder.decode(""), e);
            }
        }

    }

}
