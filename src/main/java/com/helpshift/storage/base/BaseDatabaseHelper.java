package com.helpshift.storage.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens a support database as its StorageConfig describes it: a new database gets every migration
 * from version 0, an older one the migrations from its version on.
 */
public class BaseDatabaseHelper extends SQLiteOpenHelper {
    private final StorageConfig config;

    public BaseDatabaseHelper(final Context context, final StorageConfig config) {
        super(context, config.getDatabaseName(), null, config.getDatabaseVersion());
        this.config = config;
    }

    private void migrate(final SQLiteDatabase db, final int fromVersion) {
        for (DatabaseMigration migration : config.getMigrations(fromVersion)) {
            migration.migrate(db);
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        migrate(db, 0);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        migrate(db, oldVersion);
    }
}
