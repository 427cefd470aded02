/*
 * Downloads one ad asset and writes the response into the cache file store, then tells this task's
 * own listener that the asset is ready. Persistent tasks run on BaseTask's single-thread pool, so
 * downloads happen one at a time. A status of 500 or more throws HttpStatusException, which
 * BaseTask.run turns into a randomized delayed retry.
 */
package com.purplebrain.adbuddiz.sdk.net;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;

import text.TextUtil;

import java.io.IOException;
import java.net.HttpURLConnection;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;

public final class AssetDownloadTask extends BaseTask {

	public AdAsset asset = null;

	/**
	 * Receives callback when the asset download is finished.
	 *
	 */
	public interface Listener {

		void onFinished(AdAsset a);

	}

	/**
	 * This field is separate from the inherited BaseTask listener set by setListener, which is
	 * only told when retries run out.
	 */
	public AssetDownloadTask.Listener listener = null;

	@Override
	public final void execute() throws HttpStatusException, IOException {
		// build request parameters
		HttpURLConnection conn = null;
		try {
			// make request
			conn = BaseTask.createConnection(asset.getUrl(), TextUtil.spu(""));

			// check response status and store the downloaded data
			int status = conn.getResponseCode();
			if (status == 200) {
				// successful download!
				CacheFileStore.writeStream(AdBuddiz.getContext(),this.openResponseStream(conn), asset);
				listener.onFinished(asset);
			} else if (status >= 500) {
				throw new HttpStatusException(TextUtil.spu("") + status);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	public final boolean isPersistent() {
		return true;
	}

	@Override
	public final String getTag() {
		return TextUtil.spu("");
	}

}
