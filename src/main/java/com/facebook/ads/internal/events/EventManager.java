package com.facebook.ads.internal.events;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import text.TextUtil;

import com.facebook.ads.internal.cache.Callback;
import com.facebook.ads.internal.cache.DatabaseManager;
import com.facebook.ads.internal.cache.KeyTable;
import com.facebook.ads.internal.cache.PageTable;
import com.facebook.ads.internal.config.SessionTiming;
import com.facebook.ads.internal.util.MetricPayload;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton class that stores events and coordinates sending them to the server.
 */
public class EventManager implements EventFlusher.FlushListener {

    private static final String logTag = EventManager.class.getSimpleName();
    private static EventManager sharedInstance = null;
    private static double sampleRate;
    private static String sessionId;
    private final DatabaseManager store;
    private final EventFlusher flusher;

    private EventManager(final Context context) {
        this.store = new DatabaseManager(context);
        this.flusher = new EventFlusher(context, this);
        flusher.scheduleFlush(false);
    }

    /**
     * @param applicationContext The current context; its application context is used
     * @return The instance of the event manager singleton
     */
    public static EventManager getInstance(final Context applicationContext) {
        if (sharedInstance == null) {
            final Context context = applicationContext.getApplicationContext();
            synchronized (context) {
                if (sharedInstance == null) {
                    sharedInstance = new EventManager(context);
                    SessionTiming.init();
                    sampleRate = SessionTiming.getSampleRate();
                    sessionId = SessionTiming.getSessionId();
                }
            }
        }

        return sharedInstance;
    }

    /**
     * Parses the cursor tables and returns JSONObject appropriately
     *
     * @param cursorObject The cursor object to parse
     * @return The parsed JSON object
     * @throws JSONException If something went wrong during parsing
     */
    private JSONObject cursorToJson(final Cursor cursorObject) throws JSONException {
        final JSONObject jsonObject = new JSONObject();

        while (cursorObject.moveToNext()) {
            jsonObject.put(cursorObject.getString(KeyTable.idColumn.index),
                    cursorObject.getString(KeyTable.keyColumn.index));
        }

        return jsonObject;
    }

    /**
     * @param event Event to insert
     */
    private void sendEvent(final Event event) {
        store.insertAsync(event, new Callback<String>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                if (!(event instanceof DefaultEvent)) {
                    EventManager.this.logErrorMessage(message);
                }
            }

            @Override
            public void onSuccess(String key) {
                super.onSuccess(key);
                flusher.scheduleFlush(event.isPrimaryType());
            }
        });
    }

    /**
     * Parses the cursor tables and returns JSONArray appropriately
     *
     * @param cursorObject The cursor object to parse
     * @return The parsed JSON array
     * @throws JSONException If something went wrong during parsing
     */
    private JSONArray cursorToJsonArray(final Cursor cursorObject) throws JSONException {
        final JSONArray databaseArray = new JSONArray();

        while (cursorObject.moveToNext()) {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextUtil.get(""), cursorObject.getString(
                    PageTable.idColumn.index));
            jsonObject.put(TextUtil.get(""), cursorObject.getString(
                    PageTable.keyColumn.index));
            jsonObject.put(TextUtil.get(""), cursorObject.getString(
                    PageTable.nameColumn.index));
            jsonObject.put(TextUtil.get(""), String.format(
                    TextUtil.get(""),
                    cursorObject.getDouble(PageTable.firstValueColumn.index)));
            jsonObject.put(TextUtil.get(""), String.format(
                    TextUtil.get(""),
                    cursorObject.getDouble(PageTable.secondValueColumn.index)));
            jsonObject.put(TextUtil.get(""), cursorObject.getString(
                    PageTable.textColumn.index));

            // The stored payload is a JSON object string; a missing payload becomes an empty object.
            final String payload = cursorObject.getString(PageTable.payloadColumn.index);
            jsonObject.put(TextUtil.get(""),
                    payload != null ? new JSONObject(payload) : new JSONObject());

            databaseArray.put(jsonObject);
        }

        return databaseArray;
    }

    @Override
    public JSONObject getPendingEvents() {
        Cursor keyCursor = null;
        Cursor pageCursor = null;

        try {
            keyCursor = store.queryKeys();
            pageCursor = store.queryPages();

            if (keyCursor.getCount() > 0 && pageCursor.getCount() > 0) {
                JSONObject body = new JSONObject();
                body.put(TextUtil.get(""), cursorToJson(keyCursor));
                body.put(TextUtil.get(""), cursorToJsonArray(pageCursor));
                return body;
            }
        } catch (JSONException js) {
            return null;
        } finally {
            if (keyCursor != null) {
                keyCursor.close();
            }

            if (pageCursor != null) {
                pageCursor.close();
            }
        }

        return null;
    }

    /**
     * @param message The error message
     */
    public void logErrorMessage(final String message) {
        Log.e(logTag, TextUtil.get("") + message);
    }

    /**
     * @param category The metric event name
     * @param payload  The measurement values
     */
    public void logClientMetric(final String category, final MetricPayload payload) {
        final ClientMetricEvent event = new ClientMetricEvent(
                category, sampleRate, sessionId, payload);
        sendEvent(event);
    }

    /**
     * @param error            The impression event name
     * @param additionalFields Additional information about this event
     */
    public void logImpression(final String error, final Map<String, String> additionalFields) {
        if (!TextUtils.isEmpty(error)) {
            final ImpressionEvent event = new ImpressionEvent(error, sampleRate,
                    sessionId, additionalFields);
            sendEvent(event);
        }
    }

    /**
     * @param name         The name of this event
     * @param eventFields  Custom fields associated with this event
     * @param eventPayload The payload for this event
     * @param adKind       The ad kind of this event
     */
    public void logTypedEvent(final String name, final Map<String, String> eventFields,
                              final String eventPayload, final AdKind adKind) {
        final TypedEvent event = new TypedEvent(
                name, sampleRate, sessionId, eventFields, eventPayload, adKind);
        sendEvent(event);
    }

    /**
     * @param jsonResponse Response to handle
     * @return Whether no event in the response asked for a retry.
     */
    @Override
    public boolean handleFlushResponse(final JSONArray jsonResponse) {
        boolean allEventsSucceeded = true;

        for (int i = 0; i < jsonResponse.length(); i++) {
            try {
                final JSONObject responseObject = jsonResponse.getJSONObject(i);
                final String databaseKey = responseObject.getString(TextUtil.get(""));
                final int statusCode = responseObject.getInt(TextUtil.get(""));

                if (statusCode == 1) {
                    store.delete(databaseKey);
                } else if (statusCode >= 1000 && statusCode < 2000) {
                    allEventsSucceeded = false;
                } else if (statusCode >= 2000 && statusCode < 3000) {
                    store.delete(databaseKey);
                }
            } catch (JSONException e) {

            }
        }

        return allEventsSucceeded;
    }

    @Override
    public void clearPendingEvents() {
        store.clearKeys();
        store.close();
    }

    /**
     * @param event            The event name
     * @param additionalFields Additional information about this event
     */
    public void logClick(final String event, final Map<String, String> additionalFields) {
        if (!TextUtils.isEmpty(event)) {
            final Event thisEvent = new ClickEvent(event, sampleRate,
                    sessionId, additionalFields);
            sendEvent(thisEvent);
        }
    }

    /**
     * @param event            The event name
     * @param additionalFields Additional information about this event
     */
    public void logCustomEvent(final String event, final Map<String, String> additionalFields) {
        if (!TextUtils.isEmpty(event)) {
            final Event thisEvent = new AdTypeEntry(event, sampleRate, sessionId,
                    additionalFields);
            sendEvent(thisEvent);
        }
    }

    /**
     * @param viewability      The viewability event name
     * @param additionalFields Additional information about this event
     */
    public void logViewability(final String viewability, final Map<String, String> additionalFields) {
        if (!TextUtils.isEmpty(viewability)) {
            final Event thisEvent = new ViewabilityEvent(viewability, sampleRate,
                    sessionId, additionalFields);
            sendEvent(thisEvent);
        }
    }

    /**
     * @param errorEvent       The error type name
     * @param additionalFields Additional debug information about this error
     */
    public void logErrorEvent(final String errorEvent, final Map<String, String> additionalFields) {
        if (!TextUtils.isEmpty(errorEvent)) {
            final Event thisEvent = new ErrorEvent(errorEvent, sampleRate,
                    sessionId, additionalFields);
            sendEvent(thisEvent);
        }
    }

    /**
     * @param event            The event name
     * @param additionalFields Additional information about this event
     */
    public void logEvent(final String event, final Map<String, String> additionalFields) {
        if (!TextUtils.isEmpty(event)) {
            final Event thisEvent = new LogEvent(event, sampleRate, sessionId, additionalFields);
            sendEvent(thisEvent);
        }
    }
}
