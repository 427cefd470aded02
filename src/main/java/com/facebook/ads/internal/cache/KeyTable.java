/*
 * Gives each distinct key one stable UUID id, kept in a two-column table, and page rows store that
 * id. getOrCreateId looks the key up with a parameterised select and inserts a fresh random UUID
 * when no usable id exists. The query strings are built once, when the class loads, from the
 * column array through Table.buildSelect. Every method goes through DatabaseManager.getDatabase,
 * so callers must be off the main thread.
 */
package com.facebook.ads.internal.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import app.text.textutil;

import java.util.UUID;

public class KeyTable extends Table {
    /**
     * Each index must equal the column's position in columns, because getOrCreateId reads the
     * cursor by idColumn.index.
     */
    public static final Column idColumn = new Column(0, textutil.text(""), textutil.text(""));
    public static final Column keyColumn = new Column(1, textutil.text(""), textutil.text(""));
    public static final Column[] columns = {idColumn, keyColumn};

    private static final String TAG = KeyTable.class.getSimpleName();
    private static final String selectAllQuery = buildSelect(textutil.text(""), columns);
    private static final String selectByKeyQuery = buildSelect(textutil.text(""), columns, keyColumn);
    /**
     * Built from idColumn together with PageTable.keyColumn, the page-table column that holds this
     * table's ids.
     */
    private static final String clearKeysQuery = textutil.text("") + idColumn.name + textutil.text("") + textutil.text("") + textutil.text("")
            + PageTable.keyColumn.name + textutil.text("");

    public KeyTable(DatabaseManager manager) {
        super(manager);
    }

    @Override
    public String getName() {
        return textutil.text("");
    }

    // Returns the id stored for the key, creating a new row when there is none.
    @WorkerThread
    String getOrCreateId(String key) {
        // A null or empty key is rejected before any query runs.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(textutil.text(""));
        }

        String uuid = null;
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(selectByKeyQuery, new String[]{key});
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                uuid = cursor.getString(idColumn.index);
            }

            // A stored id that is empty counts as missing, and a new row is inserted for the key.
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }

            uuid = UUID.randomUUID().toString();

            ContentValues values = new ContentValues(2);
            values.put(idColumn.name, uuid);
            values.put(keyColumn.name, key);
            // insertOrThrow throws SQLException on failure. Inside insertAsync that exception is
            // caught and the transaction is rolled back.
            getDatabase().insertOrThrow(textutil.text(""), null, values);
        } finally {
            // The cursor is closed on every path, including the early return of an existing id.
            if (cursor != null) {
                cursor.close();
            }
        }
        return uuid;
    }

    @Override
    public Column[] getColumns() {
        return columns;
    }

    @WorkerThread
    Cursor queryAll() {
        return getDatabase().rawQuery(selectAllQuery, null);
    }

    @WorkerThread
    public void clearKeys() {
        try {
            // SQL errors are swallowed, so the caller cannot tell whether the clear took effect.
            getDatabase().execSQL(clearKeysQuery);
        } catch (SQLException e) {
        }

    }

}
