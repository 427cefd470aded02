/*
 * Fires playback-progress tracking for a video ad by polling the MediaPlayer once a second. The
 * constructor builds pending events for the quartiles and midpoint at fixed fractions of the ad
 * duration. It adds one PROGRESS event per configured tracking node, with the node's offset
 * resolved against the duration by TimeParser. The list is sorted by trigger time, and after a
 * seek the events already passed are dropped. Each tick sends the URLs of every event that is due
 * through TrackingDispatcher, notifies the ExpiryGuard, and removes the event so it fires once.
 */
package com.purplebrain.adbuddiz.sdk.tracking;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.purplebrain.adbuddiz.sdk.network.resource.AdAsset;
import com.purplebrain.adbuddiz.sdk.tasks.TaskStore;
import com.purplebrain.adbuddiz.sdk.xml.node.TaskType;
import com.purplebrain.adbuddiz.sdk.xml.node.XmlPayload;
import com.purplebrain.adbuddiz.sdk.util.AdLog;
import com.purplebrain.adbuddiz.sdk.util.video.DurationUtils;
import com.purplebrain.adbuddiz.sdk.util.video.ExpiryGuard;
import com.purplebrain.adbuddiz.sdk.errors.SdkException;
import com.purplebrain.adbuddiz.sdk.util.video.TimeParser;

import app.text.bbbee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class VideoProgressTimer extends CountDownTimer {
    private AdAsset request;
    private MediaPlayer player;
    private List<PendingEvent> pendingEvents = new ArrayList<PendingEvent>();
    private ExpiryGuard tracker;
    public long position;
    public long duration;

    public VideoProgressTimer(AdAsset asset, MediaPlayer player, Integer seekPos, ExpiryGuard tracker) throws SdkException {
        // The countdown is Integer.MAX_VALUE ms, about 24.8 days, with a 1000 ms interval, so
        // onTick runs every second for the whole playback.
        super(2147483647L, 1000L);
        this.request = asset;
        this.player = player;
        this.tracker = tracker;
        this.position = 0;
        this.duration = DurationUtils.getDuration(asset);
        scheduleEvent(TaskType.FIRST_QUARTILE, 0.25D);
        scheduleEvent(TaskType.MIDPOINT, 0.5D);
        scheduleEvent(TaskType.THIRD_QUARTILE, 0.75D);
        for(XmlPayload configUrl: (List<XmlPayload>) TaskStore.getTrackingNodes(asset, TaskType.PROGRESS)) {
          String name = bbbee.spu("");
          String text = (String) configUrl.attributes.get(name);
          PendingEvent event = new PendingEvent();
          // TimeParser receives the duration so an offset can be resolved relative to it; the
          // resulting milliseconds are truncated to int.
          event.triggerTime = (int) TimeParser.parse(text, duration).millis;
          event.type = TaskType.PROGRESS;
          event.urls = Collections.singletonList(configUrl.text);
          pendingEvents.add(event);
        }
        // Sorting by ascending trigger time lets onTick stop at the first event still in the
        // future instead of scanning the whole list.
        Collections.sort(pendingEvents, new Comparator<PendingEvent>() {
            @Override
            public final int compare(final PendingEvent a, final PendingEvent b) {
                return a.triggerTime - b.triggerTime;
            }
        });

        // When playback resumes at seekPos, events at or before that position are removed so they
        // are not reported. For example, with seekPos 15000 and a 30000 ms ad, the first quartile
        // (7500) and the midpoint (15000) are dropped, and the third quartile (22500) is kept.
        if(seekPos != null) {
            position = seekPos;
            for(final Iterator<PendingEvent> i = pendingEvents.iterator(); i.hasNext();) {
                if (i.next().triggerTime <= seekPos) {
                    i.remove();
                }
            }
        }
    }

    private void scheduleEvent(final TaskType taskType, final double ratio) {
        final long duration = DurationUtils.getDuration(request);
        final List<String> tasks = TaskStore.getTrackingUrls(request, taskType);
        // Event types with no tracking URLs get no pending entry; triggerTime is duration times
        // ratio, so 0.25 of a 30000 ms ad fires at 7500 ms.
        if (!tasks.isEmpty()) {
            final PendingEvent event = new PendingEvent();
            event.triggerTime = (int) (duration * ratio);
            event.type = taskType;
            event.urls = tasks;
            pendingEvents.add(event);
        }
    }

    @Override
    public final void onFinish() {
    }

    // Fires the sorted events whose trigger time has been reached
    @Override
    public final void onTick(final long millisUntilFinished) {
        try {
            position = player.getCurrentPosition();
            for(final ListIterator<PendingEvent> iter = pendingEvents.listIterator(); iter.hasNext();) {
                final PendingEvent event = iter.next();
                // Because the list is sorted, the first event beyond the current position ends the
                // scan for this tick.
                if (event.triggerTime > player.getCurrentPosition()) {
                    break;
                }

                final Object[] args = {event.type.eventName, player.getCurrentPosition(), duration};
                TrackingDispatcher.sendTrackingUrls(bbbee.spu(""), event.urls, request, Integer.valueOf(player.getCurrentPosition()));
                tracker.onEvent(event.type);

                // Removing the event through the iterator makes sure it fires only once.
                iter.remove();
            }
        } catch (final Throwable t) {
            AdLog.errorWithCause(bbbee.spu(""), t);
        }
    }

    private final class PendingEvent {
        public int triggerTime;
        public TaskType type;
        public List<String> urls;
    }
}
