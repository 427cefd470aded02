/*
 * Requests ads on background threads and returns asset content as streams. requestAd checks its
 * inputs first: the ad must be non-null, AdRequestController must have settings, and the ad must
 * have assets. It then points the loader held by the ad's request at internalListener and runs the
 * load on a new thread. internalListener passes load and failure events to listener2 and ready
 * events to controller, so both fields must be set before a load can report back. openStream reads
 * an asset from the cache file store when it is cached and from its in-memory content otherwise.
 */
package com.purplebrain.adbuddiz.sdk.loader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.ErrorLogger;

import app.text.bbbee;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collection;

public final class AdLoader {
	ReadyCallback controller = null;

    public static InputStream openStream(Context context, AdAsset asset) throws FileNotFoundException {
		InputStream stream = null;
		if (asset.isCached()) {
			stream = CacheFileStore.openEntryStream(context, asset);
		} else {
			try {
				// Uncached content is encoded with the charset named by bbbee.spu. If that charset
				// is not supported, the catch leaves stream null and the caller gets null.
				stream = new ByteArrayInputStream(asset.getContent().getBytes(bbbee.spu("")));
			} catch (UnsupportedEncodingException e) {
			}
		}
		return stream;
	}

	public interface ReadyCallback {
		void onAdReady(final Ad ad);
	}

    public interface LoadListener {
        public abstract void onAdLoaded(Ad ad);
        public abstract void onAdFailed(Ad ad, Exception e);
    }
	LoadListener listener2 = null;

	public AdLoader() {
	}

	/**
	 * Adapter handed to the per-request loader. It splits the three callbacks between the two
	 * listener fields of this instance.
	 */
	private com.purplebrain.adbuddiz.sdk.loader.type.load.AdFetcher.LoadCallback internalListener = new com.purplebrain.adbuddiz.sdk.loader.type.load.AdFetcher.LoadCallback() {
		@Override
		public final void onAdLoaded(Ad ad) {
			listener2.onAdLoaded(ad);
		}
		@Override
		public final void onAdReady(Ad ad) {
			controller.onAdReady(ad);
		}
		@Override
		public final void onAdFailed(Ad ad, Exception e) {
			listener2.onAdFailed(ad, e);
		}
	};

	@SuppressLint("NewApi")
	public final void requestAd(final Ad ad) {
		if (ad == null) {
			return;
		}

		// getCache returns null only when no settings are in memory and none can be loaded from
		// storage. In that case the ad fails at once and no thread is started.
		if (AdRequestController.getInstance().getCache() == null) {
			listener2.onAdFailed(ad, new Exception(bbbee.spu("")));
			return;
		}

		if (!ad.getAssets().isEmpty()) {
			ad.getRequest().loader.setListener(internalListener);
			try {
				// The load runs off the caller's thread. Any Throwable it throws is logged inside
				// the thread and does not reach the caller.
				new Thread(new Runnable() {
					@Override
					public final void run() {
						try {
							ad.getRequest().loader.requestAd(ad);
						} catch (Throwable e) {
							ErrorLogger.log(bbbee.spu(""), ad, e);
							AdLog.errorWithCause(bbbee.spu(""), e);
						}
					}
				}).start();
			} catch (InternalError e) {}
		} else {
			listener2.onAdFailed(ad, new Exception(bbbee.spu("")));
		}
	}

	@SuppressLint("NewApi")
	public final void requestAdExcluding(final Ad ad, final Collection excluded) {
		// An ad that is already in the exclusion collection is not requested again. Such a call
		// returns without starting a thread.
		if (ad == null || excluded.contains(ad)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public final void run() {
				try {
					ad.getRequest().loader.requestAdExcluding(ad, excluded);
				} catch (Throwable e) {
					ErrorLogger.log(bbbee.spu(""), null, e);
					AdLog.errorWithCause(bbbee.spu(""), e);
				}
			}
		}).start();
	}
}
