/*
 * Shows an ad as one tappable image inside the fragment base class. The bitmap comes from the ad's
 * image asset; if no asset is found, the lookup is repeated against AdResponse.fallback. When
 * opening or decoding fails, the error is logged, recorded and reported, and the ImageView stays
 * empty. A tap, when canOpen and isLoaded both hold, shows the spinner, deactivates the loader and
 * follows the filled-in click URL through a RedirectFollower kept in a field so onDestroy can
 * cancel its worker; the loader is reactivated when the redirect completes and again after the
 * cached redirect timeout.
 */
package com.purplebrain.adbuddiz.sdk.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.purplebrain.adbuddiz.sdk.serialization.ad.Ad;
import com.purplebrain.adbuddiz.sdk.serialization.ad.AdPlacement;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.network.resource.AdAssetType;
import com.purplebrain.adbuddiz.sdk.serialization.AdResponse;
import com.purplebrain.adbuddiz.sdk.serialization.AdSettings;
import com.purplebrain.adbuddiz.sdk.loader.AdRequestController;
import com.purplebrain.adbuddiz.sdk.loader.AdLoader;
import com.purplebrain.adbuddiz.sdk.util.AdSelector;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.RedirectFollower;
import com.purplebrain.adbuddiz.sdk.util.UrlTemplate;
import com.purplebrain.adbuddiz.sdk.storage.ReportRecorder;

import text.EncodedStrings;

import java.io.InputStream;

public final class ImageBannerView extends AdFragment {

	/**
	 * Set only by the click handler; onDestroy reads it to cancel a redirect still in progress.
	 */
	protected RedirectFollower follower = null;

	@Override
	public final View onCreateView(Activity activity,
			Bundle data, Ad ad, String link) {
		View view = super.onCreateView(activity, data, ad, link);
		// Runs after the base view is built, passing the same ad and link the view was created
		// with.
		viewTracker.expire(ad, link, true);
		return view;
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Stays null when the image was never tapped, so there is nothing to cancel.
		if (follower != null) {
			RedirectFollower current = follower;
			if (current.worker != null) {
				current.worker.cancel();
			}
		}
	}

	/**
	 * Returns null both when opening or decoding throws and when BitmapFactory yields no bitmap;
	 * createContentView treats null as no image.
	 */
	private Bitmap loadBitmap() {
		AdResponse response = getResponse();
		
		// pick the image asset of the ad
		AdAsset asset = AdSelector.selectAsset(ad, AdAssetType.IMAGE, response);
		if (asset == null) {
			// no image asset found, retry with the fallback response
			AdLog.error(new StringBuilder(EncodedStrings.decode(""))
					.append(response.id).append(EncodedStrings.decode("")).toString());
			
			AdLog.error(new StringBuilder(EncodedStrings.decode(""))
					.append(response.id).append(EncodedStrings.decode("")).toString());
			// The fallback lookup may also return null; it is passed to openStream unchanged, and
			// anything thrown there is handled by the catch below.
			asset = AdSelector.selectAsset(ad,
					AdAssetType.IMAGE,
					AdResponse.fallback(response));
		}
		InputStream stream = null;
		Bitmap output;
		try {
			stream = AdLoader.openStream(context, asset);
			// decodeStream returns null instead of throwing for data it cannot decode, which is
			// why null is checked after the try.
			output = BitmapFactory.decodeStream(stream);
		} catch (Throwable e) {
			AdLog.errorWithCause(EncodedStrings.decode(""),e);
			ReportRecorder.record(context, ad);
			errorLogger.report(e);
			return null;
		} finally {
			try {
				// Any Throwable from closing is swallowed, including when openStream failed and
				// stream is still null, so it cannot replace the method's result.
				stream.close();
			} catch (Throwable e) {}
		}
		if (output == null) {
			AdLog.error(EncodedStrings.decode(""));
			ReportRecorder.record(context, ad);
			errorLogger.report(new Exception(EncodedStrings.decode("")));
		}
		return output;
	}

	@Override
	protected final View createContentView() {
		Bitmap image = loadBitmap();
        ImageView img = new ImageView(context);
        img.setLayoutParams(new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.WRAP_CONTENT,
        		RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Without a bitmap, the view gets no click listener and cannot be tapped open.
        if (image != null) {
        	img.setAdjustViewBounds(true);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setImageBitmap(image);
        	img.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public final void onClick(View v) {
        			try {
        				if (canOpen()) {
        					if (isLoaded()) {
        						prepareOpen();
        						spinner.setVisibility(View.VISIBLE);

        						// Kept inactive while the redirect is followed; the completion
        						// callback and the delayed runnable below each set it active
        						// again.
        						loader.setActive(false);
        				   		
        						String actionLink = UrlTemplate.fillPlaceholders(context,((AdPlacement)ad).clickUrl);
        				   		follower = new RedirectFollower(context);
        				   		follower.listener = new RedirectFollower.Listener() {
        							@Override
        							public final void onComplete() {
        								spinner.setVisibility(View.GONE);
        								
        								loader.setActive(true);
        								
        								onOpened();
        							}
        						};
        				   		follower.openLink(actionLink);
        				   		
        				   		// Only redirectTimeout is used, as the postDelayed delay in
        				   		// milliseconds for the second reactivation.
        				   		AdSettings settings = AdRequestController.getInstance().getCache();
        					
        						// re-enable after a timeout in case the redirect doesn't report back
        						new Handler().postDelayed(new Runnable() {
        							@Override
        							public final void run() {
        								try {
        									// Any Throwable here is ignored, because nothing on
        									// this Handler callback would handle it.
        									loader.setActive(true);
        								} catch (Throwable e) {
        								}
        							}

        						}, settings.redirectTimeout);
        					}
        				}
        			} catch (Throwable e) {
        				// Any Throwable from the tap path lands here; the spinner visibility and
        				// loader state set before the failure are left as they were.
        				pendingLink = null;
        				com.purplebrain.adbuddiz.sdk.util.ErrorLogger.log(EncodedStrings.decode(""),ad,e);
        				AdLog.errorWithCause(EncodedStrings.decode(""),e);
        			}
        		}
        	});
        }
		return img;
	}
}
