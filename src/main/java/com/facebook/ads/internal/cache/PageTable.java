/*
 * Stores one row per recorded event in an eight-column table. Each row gets a random UUID id and a
 * key id from KeyTable. insert writes the event's values and turns the payload map into JSON text;
 * delete removes a row by its id. The select-all query is built from the same column array, so
 * cursor positions match each column's index. Every call reaches DatabaseManager.getDatabase and
 * therefore needs a worker thread.
 */
package com.facebook.ads.internal.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.WorkerThread;

import app.text.textutil;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class PageTable extends Table {
    public static final Column idColumn = new Column(0, textutil.text(""), textutil.text(""));
    public static final Column keyColumn = new Column(1, textutil.text(""), textutil.text(""));
    public static final Column typeColumn = new Column(2, textutil.text(""), textutil.text(""));
    public static final Column nameColumn = new Column(3, textutil.text(""), textutil.text(""));
    public static final Column firstValueColumn = new Column(4, textutil.text(""), textutil.text(""));
    public static final Column secondValueColumn = new Column(5, textutil.text(""), textutil.text(""));
    public static final Column textColumn = new Column(6, textutil.text(""), textutil.text(""));
    public static final Column payloadColumn = new Column(7, textutil.text(""), textutil.text(""));
    /**
     * This order fixes both the column order of the create statement and the result order of the
     * select-all query.
     */
    public static final Column[] columns = {idColumn,
            keyColumn,
            typeColumn,
            nameColumn,
            firstValueColumn,
            secondValueColumn,
            textColumn,
            payloadColumn};
    private static final String selectAllQuery = buildSelect(textutil.text(""), columns);

    public PageTable(DatabaseManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return textutil.text("");
    }

    // Inserts a row and returns its generated id.
    @WorkerThread
    String insert(String key, int index, String name, double firstValue, double secondValue, String text, Map<String, String> payload) {
        // The id is generated here rather than by SQLite, so the caller gets it back without
        // another query. From insertAsync, index receives the event type's stored value, name the
        // URL, the two doubles the timestamp and sample rate, and text the session id.
        String uuid = UUID.randomUUID().toString();
        ContentValues values = new ContentValues(7);
        values.put(idColumn.name, uuid);
        values.put(keyColumn.name, key);
        values.put(typeColumn.name, index);
        values.put(nameColumn.name, name);
        values.put(firstValueColumn.name, firstValue);
        values.put(secondValueColumn.name, secondValue);
        values.put(textColumn.name, text);

        // A null payload is stored as SQL NULL. Otherwise the map becomes JSON object text, for
        // example a map from k to v becomes {"k":"v"}.
        values.put(payloadColumn.name, payload != null ? new JSONObject(payload).toString() : null);

        // Throws on failure instead of returning -1, so insertAsync's catch block sees the error.
        getDatabase().insertOrThrow(textutil.text(""), null, values);
        return uuid;
    }

    public boolean delete(String uuid) {
        // True only when at least one row had this id; an unknown id gives false.
        return getDatabase().delete(textutil.text(""), idColumn.name + textutil.text(""), new String[]{uuid}) > 0;
    }

    @Override
    public Column[] getColumns() {
        return columns;
    }

    @WorkerThread
    Cursor queryAll() {
        return getDatabase().rawQuery(selectAllQuery, null);
    }


}
