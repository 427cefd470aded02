package com.facebook.ads.internal.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.annotation.WorkerThread;

import app.text.textutil;

public class DatabaseManager {
    private final KeyTable b;
    private final PageTable c;
    private final Context a_4;
    private SQLiteOpenHelper d_3;

    public DatabaseManager(Context context) {
        this.a_4 = context;
        this.b = new KeyTable(this);
        this.c = new PageTable(this);
    }

    // Opens the database on first use; must not be called on the main thread.
    public synchronized SQLiteDatabase a() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(textutil.text(""));
        }

        if (d_3 == null) {
            d_3 = new DatabaseOpenHelper(a_4, this);
        }
        return d_3.getWritableDatabase();
    }

    // Runs the task in the background and reports its result or failure to the callback.
    public <T> AsyncTask a(DatabaseTask<T> task, com.facebook.ads.internal.cache.Callback<T> callback) {
        return com.facebook.ads.internal.util.i.a(new AsyncTask<Void, Void, T>() {

            private DatabaseTask.ErrorCode d;

            @Override
            protected T doInBackground(Void... params) {
                T result = null;
                try {
                    result = task.b();
                    d = task.c();
                } catch (SQLiteException e) {
                    d = DatabaseTask.ErrorCode.a;
                }
                return result;
            }

            @Override
            protected void onPostExecute(T result) {
                if (this.d == null) {
                    callback.a(result);
                } else {
                    callback.a(this.d.a(), this.d.b());
                }
                callback.a();
            }
        }, new Void[0]);
    }

    public AsyncTask a(final com.facebook.ads.internal.events.Event event, com.facebook.ads.internal.cache.Callback<String> callback) {
        return a(new RowIdTask() {

            @Override
            public String b() {
                try {
                    SQLiteDatabase db = DatabaseManager.this.a();
                    db.beginTransaction();
                    String key = DatabaseManager.this.b.a(event.getEventName());
                    String uuid = DatabaseManager.this.c.a(key,
                            event.getType().c,
                            event.getUrl(),
                            event.getTimestamp(),
                            event.getSampleRate(),
                            event.getSessionId(),
                            event.getProperties());
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    return uuid;
                } catch (Exception e){
                    a(DatabaseTask.ErrorCode.c);
                    return null;
                }
            }

        }, callback);
    }

    @WorkerThread
    public boolean a(String uuid) {
        return c.a(uuid);
    }

    public void b() {
        for (Table table : c()) {
            table.d();
        }
        if (d_3 != null) {
            d_3.close();
            d_3 = null;
        }
    }

    public Table[] c() {
        return new Table[]{b, c};
    }

    @WorkerThread
    public Cursor d() {
        return c.c();
    }

    @WorkerThread
    public Cursor e() {
        return b.c();
    }

    @WorkerThread
    public void f() {
        b.f();
    }


}
