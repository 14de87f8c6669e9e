/*
 * Migration that adds TEXT columns uid and did to the profiles table. It uses one ALTER statement
 * for each column because SQLite's ALTER TABLE adds a single column per statement.
 */
package com.helpshift.storage.profile.migration;

import android.database.sqlite.SQLiteDatabase;

import com.helpshift.storage.base.DatabaseMigration;

public final class AddProfileIdColumns implements DatabaseMigration {
    private final String addUidSql = "ALTER TABLE profiles ADD uid TEXT";
    private final String addDidSql = "ALTER TABLE profiles ADD did TEXT";
    
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL(addUidSql);
        database.execSQL(addDidSql);
    }
}
