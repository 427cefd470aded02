/*
 * Owns the SQLite database behind two tables, a key table and a page table, and runs work on it
 * away from the main thread. Each table reaches the database through getDatabase, which creates
 * the open helper on first use. runAsync runs a DatabaseTask on a pool and sends its outcome to a
 * Callback on the AsyncTask's result step. insertAsync uses both tables in one transaction: it
 * resolves or creates the id for the event name, then inserts a page row that refers to it. close
 * notifies each table and then drops the helper, so the next getDatabase opens the database again.
 */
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
    private final KeyTable keyTable;
    private final PageTable pageTable;
    private final Context context;
    private SQLiteOpenHelper openHelper;

    public DatabaseManager(Context context) {
        this.context = context;
        this.keyTable = new KeyTable(this);
        this.pageTable = new PageTable(this);
    }

    // Opens the database on first use; must not be called on the main thread.
    public synchronized SQLiteDatabase getDatabase() {
        // Throws when called on the main looper's thread, so the synchronous methods below
        // (delete, the queries, clearKeys) must also be called from a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(textutil.text(""));
        }

        // The method is synchronized, so two threads cannot each create their own helper here.
        if (openHelper == null) {
            openHelper = new DatabaseOpenHelper(context, this);
        }
        return openHelper.getWritableDatabase();
    }

    // Runs the task in the background and reports its result or failure to the callback.
    public <T> AsyncTask runAsync(DatabaseTask<T> task, com.facebook.ads.internal.cache.Callback<T> callback) {
        return com.facebook.ads.internal.util.i.executeOnPool(new AsyncTask<Void, Void, T>() {

            // Holds the task's error; null means success. It is written in doInBackground and read
            // in onPostExecute.
            private DatabaseTask.ErrorCode d;

            @Override
            protected T doInBackground(Void... params) {
                T result = null;
                try {
                    result = task.run();
                    // The error is read after run returns, so a task that sets an error but also
                    // returns a value still reaches onError, and that value is not delivered.
                    d = task.getError();
                } catch (SQLiteException e) {
                    // Only SQLiteException is caught here and turned into ErrorCode.a. Any other
                    // exception escaping run is not handled at this point.
                    d = DatabaseTask.ErrorCode.a;
                }
                return result;
            }

            @Override
            protected void onPostExecute(T result) {
                if (this.d == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(this.d.getCode(), this.d.getMessage());
                }
                // onComplete is called after onSuccess or onError, whichever one ran.
                callback.onComplete();
            }
        }, new Void[0]);
    }

    public AsyncTask insertAsync(final com.facebook.ads.internal.events.Event event, com.facebook.ads.internal.cache.Callback<String> callback) {
        return runAsync(new RowIdTask() {

            @Override
            public String run() {
                SQLiteDatabase db = null;
                try {
                    db = DatabaseManager.this.getDatabase();
                    // Both inserts share one transaction, so a key row created for an event whose
                    // page insert then fails is rolled back as well.
                    db.beginTransaction();
                    String key = DatabaseManager.this.keyTable.getOrCreateId(event.getEventName());
                    String uuid = DatabaseManager.this.pageTable.insert(key,
                            event.getType().storedValue,
                            event.getUrl(),
                            event.getTimestamp(),
                            event.getSampleRate(),
                            event.getSessionId(),
                            event.getProperties());
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    return uuid;
                } catch (Exception e){
                    // Ending without setTransactionSuccessful rolls back. The inTransaction check
                    // skips ending when getDatabase or beginTransaction failed before any
                    // transaction started.
                    if (db != null && db.inTransaction()) {
                        db.endTransaction();
                    }
                    // Any failure becomes ErrorCode.c with a null result, so the callback's
                    // onError receives code 3.
                    setError(DatabaseTask.ErrorCode.c);
                    return null;
                }
            }

        }, callback);
    }

    @WorkerThread
    public boolean delete(String uuid) {
        return pageTable.delete(uuid);
    }

    public void close() {
        // Tables receive onClose before the helper closes the database.
        for (Table table : getTables()) {
            table.onClose();
        }
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    public Table[] getTables() {
        // This order sets the order in which the open helper creates and drops the tables.
        return new Table[]{keyTable, pageTable};
    }

    @WorkerThread
    public Cursor queryPages() {
        return pageTable.queryAll();
    }

    @WorkerThread
    public Cursor queryKeys() {
        return keyTable.queryAll();
    }

    @WorkerThread
    public void clearKeys() {
        keyTable.clearKeys();
    }


}
