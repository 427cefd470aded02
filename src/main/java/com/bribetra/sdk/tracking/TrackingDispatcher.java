/*
 * Expands placeholders in tracking URLs and starts a PingTask for each one. The two fire methods
 * gather a URL list, either from a resource list or from ReportStore by type. They read the player
 * position when a player is given, build a log prefix, and hand everything to dispatch, which does
 * the substitution per URL.
 */
package com.bribetra.sdk.tracking;

import android.media.MediaPlayer;
import android.net.Uri;

import com.bribetra.sdk.cache.resource.Resource;
import com.bribetra.sdk.error2.ErrorCode;
import com.bribetra.sdk.network.ping.PingTask;
import com.bribetra.sdk.network.report.ReportStore;
import com.bribetra.sdk.xml.element.XmlType;

import app.text.bbbee;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class TrackingDispatcher {

    /**
     * The URLs come from the resource's own list. A null player leaves the position null, so
     * dispatch skips the offset macro.
     */
    public static void fireTrackingUrls(Resource urls, MediaPlayer player, ErrorCode errorCode) {
        Object[] params = new Object[1];
        params[0] = errorCode.code;
        List<String> trackingUrls = urls.getList(bbbee.spu(""));
        Integer position = null;
        if (player != null) {
            position = player.getCurrentPosition();
        }
        TrackingDispatcher.dispatch(new StringBuilder(bbbee.spu("")).append(errorCode.code).toString(), trackingUrls, urls, position);
    }

    /**
     * Looks up the URLs registered for the given type and tags the log prefix with the type's
     * label.
     */
    public static void fireTrackingEvent(Resource resource, MediaPlayer player, XmlType type) {
        Object[] params = new Object[1];
        params[0] = type.label;
        List<String> trackingUrls = ReportStore.loadIdsByType(resource, type);
        Integer position = null;
        if (player != null) {
            position = player.getCurrentPosition();
        }
        TrackingDispatcher.dispatch(new StringBuilder(bbbee.spu("")).append(type.label).toString(), trackingUrls, resource, position);
    }


    /**
     * Each URL is processed on its own. A null parameter skips the media macro, a null position
     * skips the offset macro, and a malformed URL is skipped without stopping the rest.
     */
    public static void dispatch(String logPrefix, List<String> urls, Resource parameter, Integer currentPosition) {

        for (String url : urls) {
            try {

                if (parameter != null) {
                    String macro = bbbee.spu("");
                    String mediaUrl = parameter.getValue(bbbee.spu(""));
                    //.ENCODE the mediaUrl
                    mediaUrl = Uri.encode(mediaUrl);
                    url = url.replace(macro, mediaUrl);
                }

                if (currentPosition != null) {
                    String mediaOffsetMacro = bbbee.spu("");
                    // The position is split into clock fields, so 3725000 ms gives hours 1,
                    // minutes 2 and seconds 5.
                    int hours = (currentPosition / (3600000));
                    int minutes = (currentPosition / (60000)) % 60;
                    int seconds = (currentPosition / 1000) % 60;
                    int millis = (currentPosition % 100);
                    Object[] args = new Object[4];
                    args[0] = hours;
                    args[1] = minutes;
                    args[2] = seconds;
                    args[3] = millis;
                    String mediaOffset = String.format(Locale.US, bbbee.spu(""), args);
                    url = url.replace(mediaOffsetMacro, mediaOffset);
                }

                String key1 = bbbee.spu("");
                // A new Random seeded from the clock yields one int per URL. That int is formatted
                // and cut to its first eight characters before it replaces key1.
                long seed = System.currentTimeMillis();
                Random r = new Random(seed);
                int rand = r.nextInt();
                String key1Value = String.format(Locale.US, bbbee.spu(""), rand);
                key1Value = key1Value.substring(0, 8);
                url = url.replace(key1, key1Value);

                // Building the URL is where a bad string fails. The MalformedURLException is
                // caught below, and the loop moves on to the next URL.
                URL urlObject = new URL(url);
                PingTask task = new PingTask(logPrefix, urlObject);
                task.start();


            } catch (MalformedURLException e) {
                //ignore
            }
        }
    }
}
