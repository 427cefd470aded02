/*
 * Base class for one ad slot. It keeps the slot's current Ad in memory and persists it as encoded
 * JSON under a key each subclass supplies. getAd reads the stored ad lazily, and setAd writes the
 * ad through or deletes it. onStart and onCancel clear the ad, record or drop the callback and
 * source, and settle pendingRequest under lock. excludeAds asks the loader for a new ad that
 * avoids the ads held by other slots, then empties this slot.
 */
package com.purplebrain.adbuddiz.sdk.loader.request;

import android.content.Context;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.exception.DecodeException;
import com.purplebrain.adbuddiz.sdk.loader.AdLoader;
import com.purplebrain.adbuddiz.sdk.net.RequestState;
import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.AdSession;
import com.purplebrain.adbuddiz.sdk.util.CacheFileStore;
import com.purplebrain.adbuddiz.sdk.util.StringCodec;

import app.text.bbbee;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractAdRequest {
    private AdLoader loader = null;

    protected AbstractAdRequest(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Returns null when there is no stored entry or it cannot be decoded. Malformed JSON throws
     * JSONException up to getAd, which deletes the entry.
     */
    private Ad readCachedAd(Context context) throws JSONException {
        Ad ad = null;
        String entry = CacheFileStore.readNamedText(context, getKey());
        if (entry != null) {
            try {
                String text = StringCodec.decode(entry);
                JSONObject object = new JSONObject(text);
                ad = Ad.fromJson(object);
            } catch (DecodeException e) {
                // an entry that cannot be decoded is ignored
            }
        }
        return ad;
    }

    public abstract String getKey();

    public final void saveAd(Context context, Ad ad) throws JSONException {
        String text = ad.toJson().toString();
        String encoded = StringCodec.encode(text);
        CacheFileStore.saveText(context, getKey(), encoded);
    }

    public Ad currentAd = null;

	/**
	 * A null read result leaves currentAd null, so the next call reads storage again.
	 */
	public final Ad getAd(Context context) {
		if (currentAd == null) {
			Ad ret = null;
			try {
				ret = readCachedAd(context);
			} catch (JSONException e) {
				// drop the unreadable cached entry
				CacheFileStore.deleteFile(context, getKey());
			}
			currentAd = ret;
		}
		return currentAd;
	}

    /**
     * Memory and storage are kept in step: null deletes the stored entry. A serialization failure
     * clears both copies rather than keeping only the in-memory ad.
     */
    public final void setAd(Ad ret) {
        try {
            currentAd = ret;

            Context context = AdBuddiz.getContext();
            if (ret == null) {
                CacheFileStore.deleteFile(context, getKey());
            } else {
                saveAd(context, ret);
            }
        } catch (JSONException e) {
            currentAd = null;

            Context context = AdBuddiz.getContext();
            CacheFileStore.deleteFile(context, getKey());

            AdLog.errorWithCause(bbbee.spu(""), e);
        }
    }

	public boolean finished = false;
	public RequestState.Callback callback = null;
	public String adSource = null;

	/**
	 * Guards pendingRequest, which the lifecycle methods may reach from different threads.
	 */
	public Object lock = new Object();
	public RequestState pendingRequest = null;
	public boolean loading = false;
	public boolean cancelled = false;

	public void onCancel(RequestState request) {
		setAd(null);

		finished = true;
		callback = null;
		adSource = null;

		synchronized (lock) {
			// The field is cleared only when the cancelled request is the pending one, so a late
			// cancel of an older request leaves a newer one in place.
			if (pendingRequest == request) {
				pendingRequest = null;
			}
		}
	}
	public void onFinish() {
	}
	public void onStart(RequestState request, RequestState.Callback newCallback, String source) {
		setAd(null);

		finished = true;
		callback = newCallback;
		adSource = source;

		synchronized (lock) {
			// Another request that is still pending is cancelled before this one takes over.
			// pendingRequest is then cleared in every case.
			if (pendingRequest != null && pendingRequest != request) {
				pendingRequest.cancel();
			}
			pendingRequest = null;
		}
	}

	public final void excludeAds(Collection exclusions) {
		Collection adsToExclude = new ArrayList();
		for (Object object : exclusions) {
			// Each element must be an AbstractAdRequest, or the cast throws ClassCastException.
			AbstractAdRequest that = (AbstractAdRequest) object;
			// This slot and slots with no ad are skipped. For slots A, B and C where only B holds
			// an ad, calling this on A excludes just B's ad.
			if (that != this && that.currentAd != null) {
				adsToExclude.add(that.currentAd);
			}
		}
        // currentAd is passed before setAd clears it. A null current ad makes the loader return
        // without starting a thread.
        loader.requestAdExcluding(currentAd, adsToExclude);
		setAd(null);
	}

	public abstract boolean isFullScreen();
    public abstract boolean isSkippable();
	public abstract boolean isAutoplay();
	public abstract AdSession getPolicyFlags();

	public abstract RequestState createRequestState();
}
