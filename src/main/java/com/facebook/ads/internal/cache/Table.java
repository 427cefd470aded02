/*
 * Base for the cache tables. A subclass supplies a name and a column array, and this class turns
 * them into create, drop and select SQL. buildSelect joins the column names in array order with
 * separators and then appends the where text. The three-argument form adds a condition on one more
 * column. Each table reaches the database through its DatabaseManager.
 */
package com.facebook.ads.internal.cache;

import android.database.sqlite.SQLiteDatabase;

import app.text.textutil;

public abstract class Table {
    protected final DatabaseManager manager;

    protected Table(DatabaseManager manager) {
        this.manager = manager;
    }

    /**
     * Needs at least one column: with an empty array the index columns.length - 1 is -1, and the
     * method throws ArrayIndexOutOfBoundsException.
     */
    public static String buildSelect(String where, Column[] columns) {
        StringBuilder query = new StringBuilder(textutil.text(""));

        // The loop stops one short, so the last name gets no trailing separator; three columns get
        // two separators.
        for (int i = 0; i < columns.length - 1; i++) {
            query.append(columns[i].name)
                    .append(textutil.text(""));
        }

        query.append(columns[columns.length - 1].name)
                .append(textutil.text(""))
                .append(where);

        return query.toString();
    }

    public static String buildSelect(String where, Column[] columns, Column extracolumn) {
        // The extra column is appended after the complete base query, including its where text.
        StringBuilder query = new StringBuilder(buildSelect(where, columns));
        query.append(textutil.text(""))
                .append(extracolumn.name)
                .append(textutil.text(""));

        return query.toString();
    }

    // Name of the table.
    public abstract String getName();


    public void createTable(SQLiteDatabase database) {
        database.execSQL(textutil.text("")
                + getName()
                + textutil.text("")
                + getColumnDefinitions()
                + textutil.text(""));
    }

    // Joins the definitions of all columns; null when there are none.
    private String getColumnDefinitions() {
        Column[] columns = getColumns();

        String columnDefinitions = null;
        // With no columns the result stays null, and createTable's string concatenation then
        // inserts the text null into the statement.
        if (columns.length >= 1) {
            columnDefinitions = textutil.text("");

            for (int i = 0; i < columns.length - 1; i++) {
                columnDefinitions += columns[i].getDefinition() + textutil.text("");
            }

            columnDefinitions += columns[columns.length - 1].getDefinition();
        }
        return columnDefinitions;
    }

    /**
     * Drops by name. onUpgrade calls this before recreating the table.
     */
    public void dropTable(SQLiteDatabase database) {
        database.execSQL(textutil.text("")
                + getName());
    }

    /**
     * @return a collection of columns
     */
    public abstract Column[] getColumns();


    /**
     * A no-op hook that DatabaseManager.close calls before it closes the helper.
     */
    public void onClose() {
    }

    protected SQLiteDatabase getDatabase() {
        return manager.getDatabase();
    }

}
