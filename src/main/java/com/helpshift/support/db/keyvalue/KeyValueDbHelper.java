package com.helpshift.support.db.keyvalue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the support key-value database: one table of keys and their serialized values.
 */
public final class KeyValueDbHelper extends SQLiteOpenHelper {
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";

    public final KeyValueDbConfig config;

    public KeyValueDbHelper(final Context context, final KeyValueDbConfig config) {
        super(context, config.databaseName, null, config.databaseVersion);
        this.config = config;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + config.tableName + " (" + COLUMN_KEY + " TEXT PRIMARY KEY NOT NULL, "
                + COLUMN_VALUE + " BLOB);");
    }

    /** The schema has one version so far; the table is made where it is missing. */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        onCreate(db);
    }
}
