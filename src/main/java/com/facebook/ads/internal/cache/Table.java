package com.facebook.ads.internal.cache;

import android.database.sqlite.SQLiteDatabase;

import app.text.textutil;

public abstract class Table {
    protected final DatabaseManager j;

    protected Table(DatabaseManager manager) {
        this.j = manager;
    }

    public static String a(String where, Column[] columns) {
        StringBuilder query = new StringBuilder(textutil.text(""));

        for (int i = 0; i < columns.length - 1; i++) {
            query.append(columns[i].b)
                    .append(textutil.text(""));
        }

        query.append(columns[columns.length - 1].b)
                .append(textutil.text(""))
                .append(where);

        return query.toString();
    }

    public static String a(String where, Column[] columns, Column extracolumn) {
        StringBuilder query = new StringBuilder(a(where, columns));
        query.append(textutil.text(""))
                .append(extracolumn.b)
                .append(textutil.text(""));

        return query.toString();
    }

    // Name of the table.
    public abstract String a();


    public void a(SQLiteDatabase database) {
        database.execSQL(textutil.text("")
                + a()
                + textutil.text("")
                + c()
                + textutil.text(""));
    }

    // Joins the definitions of all columns; null when there are none.
    private String c() {
        Column[] columns = b();

        String columnDefinitions = null;
        if (columns.length >= 1) {
            columnDefinitions = textutil.text("");

            for (int i = 0; i < columns.length - 1; i++) {
                columnDefinitions += columns[i].a() + textutil.text("");
            }

            columnDefinitions += columns[columns.length - 1].a();
        }
        return columnDefinitions;
    }

    public void b(SQLiteDatabase database) {
        database.execSQL(textutil.text("")
                + a());
    }

    /**
     * @return a collection of columns
     */
    public abstract Column[] b();


    public void d() {
    }

    protected SQLiteDatabase e() {
        return j.getDatabase();
    }

}
