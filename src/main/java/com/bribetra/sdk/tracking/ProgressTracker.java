/*
 * Schedules tracking pings against video playback. The constructor builds a list of timed events
 * from the quartile report URLs and the progress entries with offsets, then sorts the list by
 * time. It also drops any event already passed when playback resumes from an offset. Each
 * one-second tick of the CountDownTimer reads the player position and fires every due event
 * through TrackingDispatcher.dispatch. It then notifies the AdCountdown listener and removes the
 * event. Nothing fires until start() is called on the timer, as CountDownTimer requires.
 */
package com.bribetra.sdk.tracking;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.bribetra.sdk.cache.resource.Resource;
import com.bribetra.sdk.network.report.ReportStore;
import com.bribetra.sdk.xml.element.XmlProperty;
import com.bribetra.sdk.xml.element.XmlType;
import com.bribetra.sdk.util.Logger;
import com.bribetra.sdk.video.AdCountdown;
import com.bribetra.sdk.video.ConfigParser;
import com.bribetra.sdk.video.TimeOffset;

import app.text.bbbee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ProgressTracker extends CountDownTimer {

    private List<TrackedEvent> events = new ArrayList<>();
    private Resource resource;
    private MediaPlayer player;
    private AdCountdown listener;
    public long currentPosition;
    public long duration;

    public ProgressTracker(Resource resource, MediaPlayer mediaPlayer, Integer initialOffset, AdCountdown listener) {
        // A total of Integer.MAX_VALUE ms (about 24.8 days) with a 1000 ms interval keeps the
        // timer ticking once a second until it is cancelled, so the empty onFinish is practically
        // never reached.
        super(Integer.MAX_VALUE, 1000L);
        this.resource = resource;
        this.player = mediaPlayer;
        this.listener = listener;
        this.currentPosition = 0L;
        // The duration sets both the quartile times and the base that progress offsets are
        // resolved against.
        this.duration = ConfigParser.readLong(resource);

        // The quartiles sit at fixed fractions of the duration, so 30000 ms gives 7500, 15000 and
        // 22500 ms; a type with no URLs adds no event.
        addProgressEvent(XmlType.FIRST_QUARTILE, .25d);
        addProgressEvent(XmlType.MIDPOINT, .50d);
        addProgressEvent(XmlType.THIRD_QUARTILE, .75d);

        List<XmlProperty> properties = ReportStore.loadReportsByType(resource, XmlType.PROGRESS);
        for (XmlProperty prop : properties) {

            String attr = prop.properties.get(bbbee.spu(""));

            TrackedEvent event = new TrackedEvent();
            // The offset attribute is resolved against the duration, so relative and absolute
            // offsets both end up in milliseconds.
            event.timeMs = (int) TimeOffset.parse(attr, this.duration).millis;
            event.type = XmlType.PROGRESS;

            List<String> urls = Collections.singletonList(prop.text);
            event.urls = urls;

            events.add(event);
        }

        // The ascending sort by time is what lets onTick stop at the first event not yet reached.
        Collections.sort(events, new Comparator<TrackedEvent>() {
            @Override
            public int compare(TrackedEvent a, TrackedEvent b) {
                return a.timeMs - b.timeMs;
            }
        });

        // When resuming, events at or before the start offset are removed so they never fire; an
        // offset of 16000 ms removes 7500 and 15000 but keeps 22500.
        if (initialOffset != null) {
            this.currentPosition = initialOffset;
            Iterator<TrackedEvent> it = this.events.iterator();
            while (it.hasNext()) {
                TrackedEvent event = it.next();
                if (event.timeMs <= initialOffset) {
                    it.remove();
                }
            }
        }

    }

    private void addProgressEvent(XmlType type, double position) {
        long duration = ConfigParser.readLong(this.resource);

        List<String> urls = ReportStore.loadIdsByType(this.resource, type);
        if (!urls.isEmpty()) {
            TrackedEvent event = new TrackedEvent();
            // The product is truncated by the int cast, so a duration of 30001 ms gives 7500 for
            // 0.25.
            event.timeMs = (int) (duration * position);
            event.type = type;
            event.urls = urls;
            events.add(event);
        }
    }

    @Override
    public void onTick(long arg0) {

        try {

            // The position is stored in a public field so callers can read the last sampled
            // playback time.
            this.currentPosition = this.player.getCurrentPosition();

            ListIterator<TrackedEvent> it = events.listIterator();
            while (it.hasNext()) {

                TrackedEvent event = it.next();
                // Because the list is sorted, the first future event means all later ones are
                // future too, so the tick ends here.
                if (event.timeMs > this.player.getCurrentPosition()) {
                    // pas encore atteint
                    return;
                }
                Object[] params = new Object[3];
                params[0] = event.type.label;
                params[1] = this.player.getCurrentPosition();
                params[2] = this.duration;

                // The player position is passed so the offset macro in each URL gets the playback
                // time at firing.
                TrackingDispatcher.dispatch(bbbee.spu(""), event.urls, this.resource, this.player.getCurrentPosition());
                this.listener.onAdEvent(event.type);
                // The event is removed only after it is dispatched, so it fires at most once.
                // Several overdue events can all fire on the same tick.
                it.remove();
            }

        } catch (Throwable t) {
            // Any failure ends this tick without removing the failing event, so the next tick
            // retries it and the events after it.
            Logger.error(bbbee.spu(""), t);
        }

    }

    @Override
    public void onFinish() {
    }

    /**
     * Holds one scheduled ping: the time in ms, the type reported to the listener, and the URLs to
     * hit.
     */
    private final class TrackedEvent {
        public int timeMs;
        public XmlType type;
        public List<String> urls;
    }
}
