/*
 * Builds an SDK exception that lists size options: two fixed text lines, then one line for each
 * height from BannerSize.heights(). Each height line is the number placed between a prefix text
 * and a suffix text, in the order heights() returns them.
 */
package com.bribetra.sdk.error.message.banner;

import com.bribetra.sdk.error.SdkException;
import com.bribetra.sdk.model.banner.BannerSize;

import text.textutil;

import java.util.ArrayList;
import java.util.List;

public final class SizeOptions extends SdkException {

    public SizeOptions() {
        super(
                textutil.get(""),
                SizeOptions.createSizes()
        );
    }

    private static List<String> createSizes() {
        List<String> result = new ArrayList<String>();
        result.add(textutil.get(""));
        result.add(textutil.get(""));

        for (int i : BannerSize.heights()) {
            result.add(
                    new StringBuilder(textutil.get("")).append(i).append(textutil.get("")).toString()
            );
        }
        return result;
    }

}
