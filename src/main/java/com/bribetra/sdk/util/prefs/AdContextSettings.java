/*
 * Keeps, per ad format, lists of millisecond timestamps and mirrors them to a SharedPreferences
 * file as JSON arrays of longs. Each key is the format's prefix plus a caller-supplied string. One
 * single-thread executor first loads the file into memory, then runs each persist and clear task
 * in submission order, so disk writes never overlap. record appends the current time, trims the
 * format's total back to the configured maximum by dropping the earliest entries, then queues a
 * snapshot of that format's lists to be written. toJson returns the same lists with the prefix
 * removed from each key.
 */
package com.bribetra.sdk.util.prefs;

import android.content.SharedPreferences;

import com.bribetra.sdk.core.ConfigManager;
import com.bribetra.sdk.cache.AdInfo;
import com.bribetra.sdk.cache.AdFormat;
import com.bribetra.sdk.util.AppContextProvider;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.Logger;

import text.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdContextSettings {
    private static AdContextSettings instance = null;
    private ConfigManager adRequest;
    private ExecutorService executor;
    /**
     * Maps prefix-plus-rc keys to timestamps in the order added, so the first element of each list
     * is treated as its oldest.
     */
    private Map<String, List<Long>> timestamps = new HashMap();
    /**
     * The loading task holds the write lock while it reads the file, and toJson takes the read
     * lock, so toJson cannot read during that load.
     */
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private Lock writeLock = readWriteLock.writeLock();
    private Lock readLock = readWriteLock.readLock();
    /**
     * Serializes record, clear and the loading task's merge into the map.
     */
    private Lock mutex = new ReentrantLock();

    /**
     * Sums list sizes over every key that starts with the format's prefix; for example, matching
     * lists of sizes 2 and 3 give 5, and empty lists add nothing.
     */
    private static long countFor(Map<String, List<Long>> impressions, AdFormat adFormat) {
        long result = 0;
        String prefix = prefixFor(adFormat);
        for (Entry<String, List<Long>> e : impressions.entrySet()) {
            if (((String) e.getKey()).startsWith(prefix)) {
                result += (long) ((List) e.getValue()).size();
            }
        }
        return result;
    }

    private static String prefixFor(AdFormat adFormat) {
        return adFormat.name + StringDecoder.decode("");
    }

    /**
     * Compares only the first element of each matching non-empty list and removes the smallest;
     * lists [5, 9] and [3, 8] lose the 3. If no matching list has elements, nothing changes, and a
     * list emptied here stays in the map.
     */
    private static void removeOldest(Map<String, List<Long>> impressions, AdFormat adFormat) {
        long oldest = Long.MAX_VALUE;
        List<Long> oldestValue = null;
        String prefix = prefixFor(adFormat);
        for (Entry<String, List<Long>> e : impressions.entrySet()) {
            if (((String) e.getKey()).startsWith(prefix) && ((List) e.getValue()).size() > 0 && ((Long) ((List) e.getValue()).get(0)).longValue() < oldest) {
                oldest = ((Long) ((List) e.getValue()).get(0)).longValue();
                oldestValue = (List) e.getValue();
            }
        }
        if (oldestValue != null) {
            oldestValue.remove(0);
        }
    }

    private AdContextSettings(ConfigManager adRequest) {
        this.adRequest = adRequest;
        this.executor = Executors.newSingleThreadExecutor();
        // Loads the persisted timestamps, merging in any recorded before loading finished
        this.executor.submit(new Runnable() {
            public final void run() {
                try {
                    AdContextSettings.this.writeLock.lock();
                    // Non-string preference values are skipped, and a string that fails to parse
                    // keeps the values read before the failing element.
                    for (Entry<String, ?> e : AppContextProvider.getContext().getSharedPreferences(StringDecoder.decode(""), 0).getAll().entrySet()) {
                        if (e.getValue() instanceof String) {
                            List<Long> values = new ArrayList();
                            try {
                                JSONArray jsonArray = new JSONArray((String) e.getValue());
                                int i = 0;
                                while (i < jsonArray.length()) {
                                    values.add(Long.valueOf(jsonArray.getLong(i)));
                                    i++;
                                }
                            } catch (JSONException e2) {
                            }
                            AdContextSettings.this.mutex.lock();
                            List<Long> existingValue = (List) AdContextSettings.this.timestamps.get(e.getKey());
                            if (existingValue != null) {
                                // Timestamps recorded in memory before loading reached this key
                                // are appended after the loaded ones, so the loaded values stay at
                                // the front of the list.
                                values.addAll(existingValue);
                            }
                            AdContextSettings.this.timestamps.put((String) e.getKey(), values);
                            AdContextSettings.this.mutex.unlock();
                        }
                    }
                } catch (Throwable t) {
                    Logger.error(StringDecoder.decode(""), t);
                    ErrorLogger.logAtLevelPlain(StringDecoder.decode(""), AdFormat.DEFAULT, t);
                } finally {
                    try {
                        // Unlocking is wrapped so that a failure there cannot escape the task.
                        AdContextSettings.this.writeLock.unlock();
                    } catch (Throwable th) {
                    }
                }
            }
        });
    }

    /**
     * The first call builds the instance with ConfigManager.getInstance(), which also starts the
     * background load.
     */
    public static AdContextSettings getInstance() {
        if (instance == null) {
            synchronized (AdContextSettings.class) {
                if (instance == null) {
                    ConfigManager adRequest = ConfigManager.getInstance();
                    instance = new AdContextSettings(adRequest);
                }
            }
        }
        return instance;
    }

    private void persist(final AdFormat adFormat, final AdInfo adConfig) {
        // The snapshot is taken under the map's lock, so the background write works on copies that
        // later records cannot change.
        String prefix = prefixFor(adFormat);
        final Map<String, List<Long>> copy = new HashMap();
        synchronized (this.timestamps) {
            for (Entry<String, List<Long>> e : this.timestamps.entrySet()) {
                if (((String) e.getKey()).startsWith(prefix)) {
                    copy.put((String) e.getKey(), new ArrayList((Collection) e.getValue()));
                }
            }
        }
        this.executor.submit(new Runnable() {
            public final void run() {
                try {
                    SharedPreferences.Editor sharedPrefEditor = AppContextProvider.getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit();
                    for (Entry<String, List<Long>> e : copy.entrySet()) {
                        // An empty list removes the key from the file instead of storing an empty
                        // array, so keys emptied by removeOldest also disappear from disk.
                        if (((List) e.getValue()).size() == 0) {
                            sharedPrefEditor.remove((String) e.getKey());
                        } else {
                            JSONArray jsonArray = new JSONArray();
                            for (int i = 0; i < ((List) e.getValue()).size(); i++) {
                                jsonArray.put(((List) e.getValue()).get(i));
                            }
                            sharedPrefEditor.putString((String) e.getKey(), jsonArray.toString());
                        }
                    }
                    // commit writes synchronously, on the executor thread, not the caller's.
                    sharedPrefEditor.commit();
                } catch (Throwable t) {
                    Logger.error(StringDecoder.decode(""), t);
                    ErrorLogger.logAtLevel(StringDecoder.decode(""), adFormat, adConfig, t);
                }
            }
        });
    }

    public final JSONObject toJson(AdFormat adFormat) throws JSONException {
        this.readLock.lock();
        JSONObject jsonObject = new JSONObject();
        String prefix = prefixFor(adFormat);
        synchronized (this.timestamps) {
            for (Entry<String, List<Long>> e : this.timestamps.entrySet()) {
                if (((String) e.getKey()).startsWith(prefix)) {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < ((List) e.getValue()).size(); i++) {
                        array.put(((List) e.getValue()).get(i));
                    }
                    // The key is stored without the format prefix: a key made of the prefix plus
                    // "x" holding [100, 200] comes out as "x": [100, 200].
                    jsonObject.put(((String) e.getKey()).substring(prefix.length()), array);
                }
            }
        }
        this.readLock.unlock();
        return jsonObject;
    }

    public final void record(String rc, AdFormat adFormat, AdInfo adConfig) {
        this.mutex.lock();
        long t = System.currentTimeMillis();
        String key = prefixFor(adFormat) + rc;
        synchronized (this.timestamps) {
            List<Long> impressions = (List) this.timestamps.get(key);
            if (impressions == null) {
                impressions = new ArrayList();
                this.timestamps.put(key, impressions);
            }
            impressions.add(Long.valueOf(t));
            // Drops the oldest entries of this format until the configured limit is met
            long count = countFor(this.timestamps, adFormat);
            // The limit applies to the format's total across all its keys; with a limit of 3 and a
            // count of 4 after adding, one removeOldest call brings the count back to 3.
            long limit = this.adRequest.getConfig(true, true).maxEntries;
            while (count > limit) {
                removeOldest(this.timestamps, adFormat);
                // The count is decremented rather than recomputed because each removeOldest call
                // removes one element while matching entries remain.
                count--;
            }
        }
        // Queuing the write while the mutex is still held keeps snapshots in the same order as the
        // records that produced them.
        persist(adFormat, adConfig);
        this.mutex.unlock();
    }

    public final void clear() {
        this.mutex.lock();
        this.timestamps.clear();
        this.mutex.unlock();
        // The file is cleared on the executor after any writes already queued, so an earlier
        // pending persist cannot restore the data afterwards.
        this.executor.submit(new Runnable() {
            public final void run() {
                try {
                    AppContextProvider.getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().clear().commit();
                } catch (Throwable t) {
                    Logger.error(StringDecoder.decode(""), t);
                    ErrorLogger.logException(StringDecoder.decode(""), t);
                }
            }
        });
    }
}
