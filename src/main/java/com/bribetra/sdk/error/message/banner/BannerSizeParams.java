/*
 * Builds an SDK exception whose detail lines depend on the banner's requested size and on how its
 * view is laid out. The constructor passes a title text and the list from buildValues to
 * SdkException. A fixed size gives one line with its height. An auto size gives one line when the
 * width is not MATCH_PARENT, and another when the height is not WRAP_CONTENT. Otherwise it
 * measures the banner's width and the width it could use.
 */
package com.bribetra.sdk.error.message.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.BannerView;
import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.util.device.DisplayHelper;

import text.textutil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class BannerSizeParams extends SdkException {

    public BannerSizeParams(BannerView bannerView, BannerSize bannerSize) {
        super(
                textutil.get(""),
                buildValues(bannerView, bannerSize)
        );
    }

    private static List<String> buildValues(BannerView bannerView, BannerSize bannerSize) {
        List<String> values;
        // Any size other than AUTO is reported through its height alone, so the layout params are
        // never read in this branch.
        if (bannerSize != BannerSize.AUTO) {
            values = Arrays.asList(
                    String.format(Locale.US, textutil.get(""), bannerSize.height)
            );
        } else {
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            // Width is checked before height, so a view with neither MATCH_PARENT width nor
            // WRAP_CONTENT height gets only the width line.
            if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                values = Arrays.asList(
                        String.format(Locale.US, textutil.get(""))
                );
            } else if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                values = Arrays.asList(
                        String.format(Locale.US, textutil.get(""))
                );
            } else {
                Context context = bannerView.getContext();

                int contextWidth;
                // getWidth is 0 until the view has been laid out, so the measured width is used
                // instead; both can still be 0.
                int bannerViewWidth = bannerView.getWidth();
                if (bannerViewWidth == 0) {
                    bannerViewWidth = bannerView.getMeasuredWidth();
                }

                // Use the activity's content view width, falling back to the screen width
                if (!(context instanceof Activity)) {
                    // A context that is not an Activity has no content view, so the full display
                    // width is used.
                    contextWidth = DisplayHelper.getDisplayMetrics2(context).widthPixels;
                } else {
                    Activity activity = (Activity) context;
                    View decorView = activity.findViewById(android.R.id.content);
                    // A missing content view sets 0 here, which the check below then replaces with
                    // the display width.
                    if (decorView == null) {
                        contextWidth = 0;
                    } else {
                        contextWidth = decorView.getWidth();
                        if (contextWidth == 0) {
                            contextWidth = decorView.getMeasuredWidth();
                        }

                    }
                    if (contextWidth == 0) {
                        contextWidth = DisplayHelper.getDisplayMetrics2(context).widthPixels;
                    }
                }

                // The two fixed lines come first, then one line with the banner width and the
                // available width, both converted by DisplayHelper.toDp.
                values = Arrays.asList(
                        textutil.get(""),
                        textutil.get(""),
                        String.format(Locale.US, textutil.get(""),
                                DisplayHelper.toDp(context, bannerViewWidth),
                                DisplayHelper.toDp(context, contextWidth))
                );
            }
        }

        return values;

    }

}
