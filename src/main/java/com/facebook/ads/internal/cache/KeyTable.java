package com.facebook.ads.internal.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import app.text.textutil;

import java.util.UUID;

public class KeyTable extends Table {
    public static final Column a = new Column(0, textutil.text(""), textutil.text(""));
    public static final Column b = new Column(1, textutil.text(""), textutil.text(""));
    public static final Column[] c_3 = {a, b};

    private static final String d = KeyTable.class.getSimpleName();
    private static final String e = a(textutil.text(""), c_3);
    private static final String f = a(textutil.text(""), c_3, b);
    private static final String g = textutil.text("") + a.b + textutil.text("") + textutil.text("") + textutil.text("")
            + PageTable.b.b + textutil.text("");

    public KeyTable(DatabaseManager manager) {
        super(manager);
    }

    @Override
    public String a() {
        return textutil.text("");
    }

    // Returns the id stored for the key, creating a new row when there is none.
    @WorkerThread
    String a(String key) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(textutil.text(""));
        }

        String uuid = null;
        Cursor cursor = null;
        try {
            cursor = e().rawQuery(f, new String[]{key});
            if (cursor.moveToNext()) {
                uuid = cursor.getString(a.a);
            }

            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }

            uuid = UUID.randomUUID().toString();

            ContentValues values = new ContentValues(2);
            values.put(a.b, uuid);
            values.put(b.b, key);
            e().insertOrThrow(textutil.text(""), null, values);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uuid;
    }

    @Override
    public Column[] b() {
        return c_3;
    }

    @WorkerThread
    Cursor c() {
        return e().rawQuery(e, null);
    }

    @WorkerThread
    public void f() {
        try {
            e().execSQL(g);
        } catch (SQLException e) {
        }

    }

}
