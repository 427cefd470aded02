/*
 * Builds a tracking resource from an XML entry the same way as ReportRequest, but its URL is
 * produced by buildUrl. That method fills a decoded format pattern with two integers read from
 * this resource through ConfigParser.
 */
package com.bribetra.sdk.network.report;

import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.cache.ad.resource.FormattedUrlResource;
import com.bribetra.sdk.cache.ad.resource.ResourceType;
import com.bribetra.sdk.error2.SdkException;
import com.bribetra.sdk.xml.element.XmlEntry;
import com.bribetra.sdk.video.ConfigParser;

import text.StringDecoder;

import java.net.URL;
import java.util.Locale;

public final class UrlReportRequest extends FormattedUrlResource {

    public UrlReportRequest(
            AdCacheEntry pAdCacheEntry,
            XmlEntry pEntry,
            URL pUrl
    ) throws SdkException {
        super(pAdCacheEntry, ResourceType.TRACKING, pUrl.toString());

        ReportStore.writeReport(this, pEntry);
    }

    @Override
    public final String buildUrl() {
        int minGeoSegment = ConfigParser.readInt(this);
        int maxGeoSegment = ConfigParser.readCount(this);

        // Locale.US makes the two integers format the same way whatever the device locale is.
        return String.format(
                Locale.US,
                StringDecoder.decode(""),
                minGeoSegment,
                maxGeoSegment
        );
    }

}
