package com.facebook.ads.internal.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.WorkerThread;

import app.text.textutil;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class PageTable extends Table {
    public static final Column a = new Column(0, textutil.text(""), textutil.text(""));
    public static final Column b = new Column(1, textutil.text(""), textutil.text(""));
    public static final Column c = new Column(2, textutil.text(""), textutil.text(""));
    public static final Column d = new Column(3, textutil.text(""), textutil.text(""));
    public static final Column e = new Column(4, textutil.text(""), textutil.text(""));
    public static final Column f = new Column(5, textutil.text(""), textutil.text(""));
    public static final Column g = new Column(6, textutil.text(""), textutil.text(""));
    public static final Column h = new Column(7, textutil.text(""), textutil.text(""));
    public static final Column[] i = {a,
            b,
            c,
            d,
            e,
            f,
            g,
            h};
    private static final String k = a(textutil.text(""), i);

    public PageTable(DatabaseManager manager) {
        super(manager);
    }

    @Override
    public String a() {
        return textutil.text("");
    }

    // Inserts a row and returns its generated id.
    @WorkerThread
    String a(String key, int index, String name, double firstValue, double secondValue, String text, Map<String, String> payload) {
        String uuid = UUID.randomUUID().toString();
        ContentValues values = new ContentValues(7);
        values.put(a.b, uuid);
        values.put(b.b, key);
        values.put(c.b, index);
        values.put(d.b, name);
        values.put(e.b, firstValue);
        values.put(f.b, secondValue);
        values.put(g.b, text);

        values.put(h.b, payload != null ? new JSONObject(payload).toString() : null);

        e().insertOrThrow(textutil.text(""), null, values);
        return uuid;
    }

    public boolean a(String uuid) {
        return e().delete(textutil.text(""), a.b + textutil.text(""), new String[]{uuid}) > 0;
    }

    @Override
    public Column[] b() {
        return i;
    }

    @WorkerThread
    Cursor c() {
        return e().rawQuery(k, null);
    }


}
