package net.zentario.minecraftyourself.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a picked or inserted Uri into a File the app can read. */
public class FileUtils {

	/**
	 * The file behind a file: Uri, the MediaStore path of a content: Uri, or else a copy of its content
	 * in the cache folder. Null when the Uri can't be read.
	 */
	public static File getFile(Context context, Uri uri) {
		if (uri == null) return null;
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = null;
		try {
			cursor = resolver.query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				String path = column < 0 ? null : cursor.getString(column);
				if (path != null) return new File(path);
			}
		} catch (Exception e) {
			// not a MediaStore Uri: read its content below
		} finally {
			if (cursor != null) cursor.close();
		}
		try {
			InputStream in = resolver.openInputStream(uri);
			if (in == null) return null;
			File copy = File.createTempFile("picked", ".png", context.getCacheDir());
			OutputStream out = new FileOutputStream(copy);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
			} finally {
				in.close();
				out.close();
			}
			return copy;
		} catch (Exception e) {
			return null;
		}
	}
}
