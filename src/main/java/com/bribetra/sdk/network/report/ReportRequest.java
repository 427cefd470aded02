/*
 * Creates a tracking resource for a fixed URL, passing true as the base flag. It is filled at
 * once, through ReportStore, with the report fields of an XML entry.
 */
package com.bribetra.sdk.network.report;

import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.cache.ad.resource.ResourceType;
import com.bribetra.sdk.cache.resource.UrlResource;
import com.bribetra.sdk.error2.SdkException;
import com.bribetra.sdk.xml.element.XmlEntry;

import java.net.URL;

public final class ReportRequest extends UrlResource {

    public ReportRequest(
            AdCacheEntry pAdCacheEntry,
            XmlEntry pEntry,
            URL pUrl
    ) throws SdkException {
        super(pAdCacheEntry, ResourceType.TRACKING, true, pUrl);

        ReportStore.writeReport(this, pEntry);
    }

}
