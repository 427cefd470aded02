/*
 * Sends rate-limited error reports for SDK failures. Each public method is a thin entry point that
 * fixes some fields (format, tag, ad info, cached flag, cache entry) and forwards, directly or
 * through logInternal, logTagged or logTaggedPlain, to the private seven-argument report. That
 * method asks ShowFrequencyManager whether an error report may go out under the current config,
 * then fills and sends an ErrorReport and records the attempt. Anything thrown while reporting is
 * logged locally and swallowed, so reporting never raises.
 */
package com.bribetra.sdk.util;

import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.BannerSizeConfig;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.config.AdEventType;
import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.model.ChainScope;
import com.bribetra.sdk.data.ad.AdCacheEntry;
import com.bribetra.sdk.data.ad.AdConfig;
import com.bribetra.sdk.data.ad.AdRequestInfo;
import com.bribetra.sdk.report.ErrorReport;

import text.StringDecoder;

public final class ErrorLogger {

    /**
     * Fetched once when the class loads; report asks it for the current config on every call.
     */
    private static ConfigManager adRequest = ConfigManager.getInstance();
    private static boolean reentrant = false;

    /**
     * Reads adConfig3.adConfig, so adConfig3 must be non-null. The request info is passed as the
     * report's cache entry, and the format is fixed to REQUEST.
     */
    public static void logRequestError(String source, AdRequestInfo adRequestInfo, BannerSizeConfig adConfig3, final Throwable error) {
        report(source,
               StringDecoder.decode(""),
               AdFormat.REQUEST,
               adConfig3.adConfig,
               null,
               adRequestInfo,
               error
              );
    }

    /**
     * Fixes the format to EVENT and marks the report as not cached.
     */
    public static void logEventError(String source, final AdCacheEntry adCacheEntry, final Throwable error) {
        ErrorLogger.report(source,
                           StringDecoder.decode(""),
                           AdFormat.EVENT,
                           null,
                           false,
                           adCacheEntry,
                           error
                          );
    }

    public static void logWithLevel(String source, AdFormat format, AdInfo adConfig, Boolean adCacheEntryFull, final Throwable error) {
        ErrorLogger.report(source, null, format, adConfig, adCacheEntryFull, null, error);
    }

    public static void logAtLevel(String source, AdFormat format, AdInfo adConfig, final Throwable error) {
        ErrorLogger.logInternal(source, format, adConfig, error);
    }

    public static void logAtLevelPlain(String source, AdFormat format, final Throwable error) {
        ErrorLogger.logInternal(source, format, null, error);
    }

    public static void logTagged(String source, String tag, AdFormat format, AdInfo adConfig, final Throwable error) {
        ErrorLogger.report(source,
                           tag,
                           format,
                           adConfig,
                           null,
                           null,
                           error
                          );
    }

    public static void logTaggedPlain(String source, String tag, AdFormat format, final Throwable error) {
        ErrorLogger.report(source,
                           tag,
                           format,
                           null,
                           null,
                           null,
                           error
                          );
    }

    public static void logException(String source, final Throwable error) {
        ErrorLogger.logInternal(source, null, null, error);
    }

    /**
     * These public report overloads differ from the private seven-argument one only in arity: the
     * four-argument form goes through logInternal, and the five-argument form goes through
     * logTagged.
     */
    public static void report(String source, AdFormat format, AdInfo adConfig, final Throwable error) {
        ErrorLogger.logInternal(source, format, adConfig, error);
    }

    public static void report(String source, String tag, AdFormat format, AdInfo adConfig, final Throwable error) {
        ErrorLogger.logTagged(source, tag, format, adConfig, error);
    }

    public static void reportError(String source, AdFormat format, AdEventType type, final Throwable error) {
        ErrorLogger.logInternal(source, format, null, error);
    }

    public static void reportAdapterError(String source, String tag, AdFormat format, AdEventType type, final Throwable error) {
        ErrorLogger.logTaggedPlain(source, tag, format, error);
    }

    /**
     * Unlike logRequestError, this accepts a null adConfig3 and then reports no ad info. The ad
     * config is passed as the cache entry, with the format fixed to BANNER.
     */
    public static void logAdError(String source, AdConfig adConfig, BannerSizeConfig adConfig3, final Throwable error) {
        ErrorLogger.report(source, null, AdFormat.BANNER, adConfig3 != null ? adConfig3.id : null, null, adConfig, error);
    }

    private static void logInternal(String source, AdFormat format, AdInfo adConfig, final Throwable error) {
        ErrorLogger.report(source, null, format, adConfig, null, null, error);
    }

    private static void report(String source, String tag, AdFormat format, AdInfo adConfig, Boolean adCacheEntryFull, AdCacheEntry adCacheEntry, final Throwable error) {
        if (!ErrorLogger.reentrant) {
            try {
                ShowFrequencyManager sfm = ShowFrequencyManager.getInstance();

                // The limit is keyed by the error-report scope and the ERROR event type. markShown
                // runs after this check whether or not a report was sent.
                if (sfm.canShow(ErrorLogger.adRequest.getConfig(true, true), ChainScope.ERROR_REPORT, AdEventType.ERROR)) {
                    ErrorReport errorReport = new ErrorReport();
                    errorReport.format = format;
                    errorReport.adConfig = adConfig;
                    errorReport.cached = adCacheEntryFull;
                    errorReport.tag = tag;
                    errorReport.entry = adCacheEntry;
                    // The report's source field gets a fixed decoded string, while the caller's
                    // source goes into name.
                    errorReport.source = StringDecoder.decode("");
                    errorReport.name = source;
                    // The stack trace text is null when error is null.
                    errorReport.stackTrace = StackTraceUtil.getStackTraceString(error);

                    errorReport.send();
                }

                sfm.markShown(ChainScope.ERROR_REPORT, AdEventType.ERROR);
            } catch (Throwable throwable) {
                Logger.log(StringDecoder.decode(""), throwable);
            }
        }
    }

}
