/*
 * Downloads the resource at url into the app's private file storage under the name
 * CacheFileStore.decorateName(key). The bytes are streamed into a temporary file named from key
 * with a decoded prefix and suffix, which is then renamed to the final name. On an IOException
 * during writing, both names are deleted and the exception is rethrown. Only a 200 response is
 * stored, and a 5xx response fails the task. The task reports itself as persistent, and its
 * constructor sets priority 1.
 */
package com.purplebrain.adbuddiz.sdk.net;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.StreamUtils;

import strings.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask extends BaseTask {
    /**
     * Both url and key must be set before execute runs; key determines both the temporary and the
     * final file names.
     */
    public URL url;
    public String key;

    public FileDownloadTask() {
        this.priority = 1;
    }

    @Override
    protected final void execute() throws HttpStatusException, IOException {
        HttpURLConnection connection = null;
        try {
            connection = BaseTask.createConnection(url, StringDecoder.decode(""));
            int statusCode = connection.getResponseCode();
            if (statusCode == 200) {
                Context context = AdBuddiz.getContext();
                String fileKey = key;
                InputStream responseStream = openResponseStream(connection);
                // For a key such as "abc", the temporary name is the decoded prefix, then "abc",
                // then the decoded suffix.
                String tmpFileName = new StringBuilder(StringDecoder.decode("")).append(fileKey).append(StringDecoder.decode("")).toString();
                String finalFileName = CacheFileStore.decorateName(fileKey);
                // Download into a temporary file, then rename it to its final name
                try {
                    OutputStream fileOutputStream = context.openFileOutput(tmpFileName, Context.MODE_PRIVATE);
                    try {
                        StreamUtils.copy(responseStream, fileOutputStream);
                        fileOutputStream.flush();
                    } finally {
                        // The stream is closed even if the copy fails, so the file is not left
                        // open when the catch below deletes it.
                        fileOutputStream.close();
                    }
                    context.getFileStreamPath(tmpFileName).renameTo(context.getFileStreamPath(finalFileName));
                } catch (IOException error) {
                    AdLog.errorWithCause(StringDecoder.decode(""), error);
                    // Deleting both names ensures that no partially written file remains under
                    // either the temporary or the final name.
                    context.getFileStreamPath(tmpFileName).delete();
                    context.getFileStreamPath(finalFileName).delete();
                    throw error;
                }
            } else if (statusCode >= 500) {
                throw new HttpStatusException(new StringBuilder(StringDecoder.decode("")).append(statusCode).toString());
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected final boolean isPersistent() {
        return true;
    }

    @Override
    protected final String getTag() {
        return StringDecoder.decode("");
    }
}
