/*
 * Migration that creates redaction_info_table, keyed by user_local_id, with integer
 * redaction_state and redaction_type columns. The CREATE TABLE has no IF NOT EXISTS, so running it
 * where the table already exists makes execSQL throw.
 */
package com.helpshift.storage.redaction.migration;

import android.database.sqlite.SQLiteDatabase;

import com.helpshift.storage.base.DatabaseMigration;
import com.helpshift.storage.redaction.RedactionStorage;

public final class CreateRedactionInfoTable implements DatabaseMigration {
    
    private RedactionStorage owner;
    
    public CreateRedactionInfoTable(RedactionStorage owner) {
        this.owner = owner;
    }
    
    @Override
    public final void migrate(SQLiteDatabase database) {
        database.execSQL(
                "CREATE TABLE redaction_info_table ( user_local_id INTEGER PRIMARY KEY, redaction_state INTEGER , redaction_type INTEGER );"
        );
    }
}
