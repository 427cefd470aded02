/*
 * Builds names for cache files and reads, writes and deletes them in the app's private file
 * storage and cache directory, keyed by a resource's source and key. readCacheFile, writeCacheFile
 * and deleteCacheFile wrap the given name in the same decoded prefix and suffix, so one name
 * reaches the same file in all three. openStream serves a resource either from its stored file or
 * from its inline extra text. Reads, writes and temp-file creation are static synchronized, so
 * they share the class lock and don't overlap within the process.
 */
package com.bribetra.sdk.util;

import android.content.Context;

import com.bribetra.sdk.cache.resource.Resource;

import text.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * File Helper for Cache Management
 */
public final class CacheFiles {

    /**
     * Creates a new, uniquely named empty file in the context's cache directory, with decoded
     * strings as name prefix and suffix; deleting it is up to the caller.
     */
    public static synchronized File createCacheTempFile(Context context) throws IOException {
        File cacheDir = context.getCacheDir();

        return File.createTempFile(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                cacheDir
        );
    }

    public static File resolveChild(File file, String name) {
        String path = file.getAbsolutePath();
        // One trailing character is dropped when the path ends with the first decoded marker, and
        // the decoded separator is inserted only when name doesn't already start with the second
        // decoded marker, so the two parts are joined without a doubled separator.
        if (path.endsWith(StringDecoder.decode(""))) {
            path = path.substring(0, path.length() - 1);
        }
        if (name.startsWith(StringDecoder.decode(""))) {
            return new File(path + name);
        }
        return new File(path + StringDecoder.decode("") + name);
    }

    public static InputStream openStream(Context context, Resource resource) throws FileNotFoundException {
        InputStream inputStream;

        // Resources with a URL are read from the private file named by getFileBaseName, so a
        // missing file surfaces as FileNotFoundException. Other resources are served from their
        // extra text, and the result stays null if that encoding is unsupported.
        if (resource.hasUrl()) {
            String filename = CacheFiles.getFileBaseName(resource);
            inputStream = context.openFileInput(filename);
        } else {
            inputStream = null;

            try {
                inputStream = new ByteArrayInputStream(resource.getExtra().getBytes(StringDecoder.decode("")));
            } catch (UnsupportedEncodingException e) {
            }
        }

        return inputStream;
    }

    public static String readCacheFile(Context context, String filename) {
        return CacheFiles.readFile(context, StringDecoder.decode("") + filename + StringDecoder.decode(""));
    }

    private static synchronized String readFile(Context context, String filename) {
        String contents;

        // Returns null when the file is missing or can't be read, so callers can't tell an absent
        // file from a failed read.
        try {
            FileInputStream fis = context.openFileInput(filename);
            contents = StreamUtils.readStream(fis);
            fis.close();
        } catch (FileNotFoundException e) {
            contents = null;
        } catch (IOException e) {
            contents = null;
        }

        return contents;
    }

    public static String getFileNameWithSuffix(Resource resource) {
        return CacheFiles.getPrefix(resource) + resource.getKey() + StringDecoder.decode("");
    }

    private static String getPrefix(Resource resource) {
        return StringDecoder.decode("") + resource.getSource() + StringDecoder.decode("");
    }

    public static String getFileBaseName(Resource resource) {
        return CacheFiles.getPrefix(resource) + resource.getKey();
    }

    public static void writeCacheFile(Context context, String filename, String content) {
        CacheFiles.writeFile(context, StringDecoder.decode("") + filename + StringDecoder.decode(""), content);
    }

    private static synchronized void writeFile(Context context, String filename, String content) {
        try {
            // MODE_PRIVATE replaces any existing file. Failures are logged, not thrown, and the
            // content is encoded with the platform default charset.
            OutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);

            fos.flush();
            fos.write(content.getBytes());
            fos.close();
        } catch (IOException e) {
            Logger.log(StringDecoder.decode(""), e);
        }
    }

    public static void deleteCacheFile(Context context, String filename) {
        context.deleteFile(StringDecoder.decode("") + filename + StringDecoder.decode(""));
    }

}
