package com.facebook.ads.internal.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.text.textutil;

public class e extends SQLiteOpenHelper {
    private final d a;

    public e(Context context, d notificationManager) {
        super(context, textutil.text(""), null, 1);
        this.a = notificationManager;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        for (g table : a.c()) {
            table.a(database);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        onUpgrade(database, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL(textutil.text(""));
        }
    }

    // Recreates every table.
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        for (g table : a.c()) {
            table.b(database);
            table.a(database);
        }
    }

}
