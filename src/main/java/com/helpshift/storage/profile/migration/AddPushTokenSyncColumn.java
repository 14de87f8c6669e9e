/*
 * Migration that adds an INTEGER push_token_sync column to profiles. Existing rows hold NULL there
 * because no default is given.
 */
package com.helpshift.storage.profile.migration;

import android.database.sqlite.SQLiteDatabase;

import com.helpshift.storage.base.DatabaseMigration;

public final class AddPushTokenSyncColumn implements DatabaseMigration {
    
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL(
                "ALTER TABLE profiles ADD push_token_sync INTEGER"
        );
    }
}
