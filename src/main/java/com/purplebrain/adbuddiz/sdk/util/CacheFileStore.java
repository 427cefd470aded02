/*
 * Maps ad assets and keyed text blobs to files in the app's private files directory, and reads,
 * writes, lists and deletes them. Asset file names are built from a per-type prefix, the asset
 * hash and the asset name, while shared asset types use one common prefix instead; listFiles and
 * extractKey rely on the same type prefix. Downloads are written under a temporary name and
 * renamed only after a full copy. Text blobs use decorated names and are read back through
 * readText, which returns null when the file is missing.
 */
package com.purplebrain.adbuddiz.sdk.util;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdType;

import app.text.textutil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CacheFileStore {

    public static String getFilePath(Context context, AdAsset asset) {
        return context.getFileStreamPath(getFileName(asset)).getAbsolutePath();
    }

    public static String getFileName(AdAsset asset) {
        return getEntryPrefix(asset) + asset.getName();
    }

    private static String getFilePrefix(AdType type) {
        return textutil.decode("") + type.code + textutil.decode("");
    }

    /**
     * Assumes the name starts with this type's prefix, as listFiles ensures; a shorter name throws
     * StringIndexOutOfBoundsException.
     */
    public static String extractKey(File file, AdType type) {
        String prefix = getFilePrefix(type);
        String fileName = file.getName();
        return fileName.substring(prefix.length());
    }

    public static String decorateName(String key) {
        return textutil.decode("") + key + textutil.decode("");
    }

    /**
     * With showBroken true, every file with the type prefix is returned; with false, names ending
     * in the decoded suffix are dropped too. The File objects come back in the order given by
     * context.fileList().
     */
    public static List listFiles(Context context, AdType type, boolean showBroken) {
        List list = new ArrayList<>();
        String [] fileList = context.fileList();
        String prefix = getFilePrefix(type);
        for (String filename : fileList) {
            if (filename.startsWith(prefix) &&
                    ((showBroken) ||
                    (!showBroken && !filename.endsWith(textutil.decode("")))))
            {
                File file = context.getFileStreamPath(filename);
                list.add(file);
            }
        }
        return list;
    }

    /**
     * On failure, both the temporary file and the final file are deleted so no partial entry
     * remains, and the IOException is rethrown.
     */
    public static void writeStream(Context context, InputStream inputStream, AdAsset entry)
            throws IOException
    {
        try {
            saveFile2(context, inputStream, entry);
        } catch (IOException e) {
            AdLog.errorWithCause(textutil.decode(""), e);
            context.getFileStreamPath(getTempFileName(entry)).delete();
            context.getFileStreamPath(getFileName(entry)).delete();
            throw e;
        }
    }

    // Writes to a temporary file first, then renames it to the final name
    private static void saveFile2(Context context, InputStream inputStream, AdAsset entry) throws IOException {
        // MODE_PRIVATE truncates any temporary file left over from an earlier attempt.
        OutputStream outputStream = context.openFileOutput(getTempFileName(entry), Context.MODE_PRIVATE);
        try {
            StreamUtils.copy(inputStream, outputStream);
            outputStream.flush();
        } finally {
            outputStream.close();
        }
        // Renaming only after the copy has finished and the stream is closed means the final name
        // never refers to a half-written file.
        context.getFileStreamPath(getTempFileName(entry))
                .renameTo(context.getFileStreamPath(getFileName(entry)));
    }

    public static void saveText(Context context, String key, String data) {
        writeText(context, textutil.decode("") + key + textutil.decode(""), data);
    }

    /**
     * Shared types get a common prefix with no hash, so assets with the same name share one file;
     * other types get the type prefix plus the asset hash, which keeps files of different ads
     * apart.
     */
    private static String getEntryPrefix(AdAsset entry) {
        if (entry.type.shared) {
            return textutil.decode("");
        }
        return getFilePrefix(entry.provider.getType()) + entry.getHash() + textutil.decode("");
    }

    /**
     * Sets the modification time to now; nothing happens if the file is absent.
     */
    public static void touchFile(Context context, AdAsset ad) {
        File clean = context.getFileStreamPath(getFileName(ad));
        if (clean.exists()) {
            clean.setLastModified(new Date().getTime());
        }
    }

    /**
     * Synchronized on the class together with readText, so a read and a write within this process
     * never interleave. IOExceptions are logged and swallowed, so callers get no failure signal.
     */
    public static synchronized void writeText(Context context, String text, String data) {
        try {
            OutputStream out = context.openFileOutput(text, Context.MODE_PRIVATE);
            out.flush();
            out.write(data.getBytes());
            out.close();
        } catch (IOException e) {
            AdLog.errorWithCause(textutil.decode(""), e);
        }
    }

    public static InputStream openEntryStream(Context context, AdAsset ad)
            throws FileNotFoundException
    {
        return context.openFileInput(getFileName(ad));
    }

    /**
     * Uses decorateName, the same naming as openStream.
     */
    public static boolean exists2(Context context, String text) {
        return context.getFileStreamPath(decorateName(text)).exists();
    }

    public static String readNamedText(Context context, String key) {
        return readText(context, textutil.decode("") + key + textutil.decode(""));
    }

    private static String getTempFileName(AdAsset entry) {
        String tempFile = getEntryPrefix(entry) + entry.getName() + textutil.decode("");
        return tempFile;
    }

    public static void deleteFile(Context context, String key) {
        context.deleteFile(textutil.decode("") + key + textutil.decode(""));
    }

    /**
     * Returns null if the file is missing or reading fails; readAll joins the lines without
     * separators.
     */
    public static synchronized String readText(Context context, String filename) {
        String results = null;
        try {
            FileInputStream in = context.openFileInput(filename);
            results = StreamUtils.readAll(in);
            in.close();
        } catch (FileNotFoundException e) {/* Silent */} catch (IOException e) {/* Silent */}
        return results;
    }

    public static InputStream openStream(Context context, String text) throws FileNotFoundException {
        return context.openFileInput(decorateName(text));
    }
}
