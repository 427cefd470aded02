/*
 * Loads bitmaps for uris, preferring a PNG copy in the app cache directory. Without one, it reads
 * a local file, the shared HTTP client's response or the content resolver. Each successful fresh
 * load is written back through saveToCache, so the next loadBitmap for the same uri decodes the
 * cached file instead. One instance is shared per process through getInstance.
 */
package com.facebook.ads.internal.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.internal.http.request.HttpResponse2;
import com.facebook.ads.internal.http.request.RequestParams;
import com.facebook.ads.internal.util.NetworkInfoUtil;

import app.text.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCache {

    private static final String TAG = ImageCache.class.getSimpleName();

    private static ImageCache instance;

    private final Context context;

    private ImageCache(Context context) {
        this.context = context;
    }

    /**
     * Locks on the application context and keeps that context rather than the caller's, so the
     * shared cache does not hold on to a short-lived activity.
     */
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (context.getApplicationContext()) {
                if (instance == null) {
                    instance = new ImageCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Swallows IOException and skips null, so finally blocks can pass streams that were never
     * opened.
     */
    private static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {}
        }
    }

    /**
     * Returns null when opening the file fails, since FileNotFoundException is an IOException. A
     * file that does not decode also gives null, and nothing is cached then.
     */
    @Nullable
    private Bitmap loadFromFile(String uri) {
        Bitmap bitmap;
        try {
            // strip the scheme prefix to get the plain file path
            final FileInputStream inputStream = new FileInputStream(uri.substring(StringDecoder.decode("").length()));
            bitmap = BitmapFactory.decodeStream(inputStream, null, null);
            if (bitmap != null) {
                this.saveToCache(uri, bitmap);
            }
        } catch (IOException e) {
            Log.e(TAG, StringDecoder.decode("") + uri + StringDecoder.decode(""), e);
            bitmap = null;
        }
        return bitmap;
    }

    @Nullable
    private Bitmap loadFromNetwork(String uri) {
        final HttpResponse2 response = NetworkInfoUtil.a(context).get(uri, (RequestParams) null);
        Bitmap bitmap;
        // Either a null response or a null body counts as a failed download. A uri without the
        // prefix checked below then gives null.
        if (response == null || response.getBodyBytes() == null) {
            // no downloaded body: fall back to reading the uri through the content resolver
            if (uri.startsWith(StringDecoder.decode(""))) {
                AssetFileDescriptor fd = null;
                try {
                    // Every failure here gives null: no descriptor, an undecodable stream, a
                    // SecurityException or an IOException. The finally block still closes any
                    // descriptor that was opened.
                    fd = context.getContentResolver().openAssetFileDescriptor(Uri.parse(uri), StringDecoder.decode(""));
                    if (fd == null) {
                        return null;
                    }
                    bitmap = BitmapFactory.decodeStream(fd.createInputStream());
                    if (bitmap == null) {
                        return null;
                    }
                    this.saveToCache(uri, bitmap);
                } catch (SecurityException | IOException e) {
                    Log.w(TAG, StringDecoder.decode("") + e);
                    return null;
                } finally {
                    try {
                        if (fd != null) {
                            fd.close();
                        }
                    } catch (IOException e) {
                        Log.w(TAG, StringDecoder.decode("") + e);
                    }
                }
            } else {
                return null;
            }
        } else {
            final byte[] responseBody = response.getBodyBytes();
            // A body that is not an image decodes to null, which is returned without caching.
            bitmap = BitmapFactory.decodeByteArray(responseBody, 0 , responseBody.length);
            if (bitmap != null) {
                this.saveToCache(uri, bitmap);
            }
        }
        return bitmap;
    }

    @Nullable
    public Bitmap loadBitmap(String uri) {
        // cached bitmaps are stored in the cache dir under the uri's hash code
        final File cachedBitmap = new File(context.getCacheDir(), uri.hashCode() + StringDecoder.decode(""));
        // A cached file wins. Otherwise, uris with the file prefix go to loadFromFile and all
        // others go to loadFromNetwork.
        return !cachedBitmap.exists() ? (uri.startsWith(StringDecoder.decode("")) ? loadFromFile(uri) : loadFromNetwork(uri)) : BitmapFactory.decodeFile(cachedBitmap.getAbsolutePath());
    }

    /**
     * Compresses in memory first so the size can be checked before any file is created. An
     * existing file for the uri is replaced only when the new data fits.
     */
    public void saveToCache(String uri, Bitmap bitmap) {
        final File file = new File(context.getCacheDir(), uri.hashCode() + StringDecoder.decode(""));
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileOutputStream outputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            // only bitmaps under 3 MB once compressed are written to disk
            if (byteArrayOutputStream.size() < 3 * 1024 * 1024) {
                outputStream = new FileOutputStream(file);
                byteArrayOutputStream.writeTo(outputStream);
                outputStream.flush();
            } else {
                Log.d(TAG, StringDecoder.decode(""));
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, StringDecoder.decode("") + file.getAbsolutePath() + StringDecoder.decode(""), e);
        } catch (IOException e) {
            Log.e(TAG, StringDecoder.decode("") + uri + StringDecoder.decode(""), e);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, StringDecoder.decode(""), e);
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(outputStream);
        }
    }
}
