/*
 * Opens the SQLite database at version 1 for a DatabaseManager and builds the schema from the
 * manager's table list. On creation it creates each table. On an upgrade or downgrade it drops and
 * recreates each table, which discards stored rows. Each time a writable handle opens, one extra
 * SQL statement runs on it.
 */
package com.facebook.ads.internal.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.text.textutil;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private final DatabaseManager a;

    public DatabaseOpenHelper(Context context, DatabaseManager notificationManager) {
        super(context, textutil.text(""), null, 1);
        this.a = notificationManager;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        for (Table table : a.getTables()) {
            table.createTable(database);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A downgrade is handled exactly like an upgrade.
        onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Read-only handles skip the extra statement.
        if (!db.isReadOnly()) {
            db.execSQL(textutil.text(""));
        }
    }

    // Recreates every table.
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        for (Table table : a.getTables()) {
            table.dropTable(database);
            table.createTable(database);
        }
    }

}
