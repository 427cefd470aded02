package com.facebook.ads.internal.d;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.annotation.WorkerThread;

import app.text.textutil;

public class d {
    private final h b;
    private final c c;
    private final Context a_4;
    private SQLiteOpenHelper d_3;

    public d(Context context) {
        this.a_4 = context;
        this.b = new h(this);
        this.c = new c(this);
    }

    // Opens the database on first use; must not be called on the main thread.
    public synchronized SQLiteDatabase a() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(textutil.text(""));
        }

        if (d_3 == null) {
            d_3 = new e(a_4, this);
        }
        return d_3.getWritableDatabase();
    }

    // Runs the task in the background and reports its result or failure to the callback.
    public <T> AsyncTask a(f<T> task, com.facebook.ads.internal.d.a<T> callback) {
        return com.facebook.ads.internal.util.i.a(new AsyncTask<Void, Void, T>() {

            private f.a d;

            @Override
            protected T doInBackground(Void... params) {
                T result = null;
                try {
                    result = task.b();
                    d = task.c();
                } catch (SQLiteException e) {
                    d = f.a.a;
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

    public AsyncTask a(final com.facebook.ads.internal.events.Event event, com.facebook.ads.internal.d.a<String> callback) {
        return a(new i() {

            @Override
            public String b() {
                try {
                    SQLiteDatabase db = d.this.a();
                    db.beginTransaction();
                    String key = d.this.b.a(event.getEventName());
                    String uuid = d.this.c.a(key,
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
                    a(f.a.c);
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
        for (g table : c()) {
            table.d();
        }
        if (d_3 != null) {
            d_3.close();
            d_3 = null;
        }
    }

    public g[] c() {
        return new g[]{b, c};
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
