package com.helpshift.storage.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * One step of a database's schema upgrade, run on the open database.
 */
public interface DatabaseMigration {
    void migrate(SQLiteDatabase database);
}
