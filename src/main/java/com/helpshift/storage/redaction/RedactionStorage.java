/*
 * Supplies the file name, schema version and migration list that a database helper reads when it
 * opens the redaction database; the constructor builds a RedactionDatabaseHelper with this object
 * as its config.
 */
package com.helpshift.storage.redaction;

import android.content.Context;

import com.helpshift.storage.base.DatabaseMigration;
import com.helpshift.storage.base.StorageConfig;
import com.helpshift.storage.redaction.migration.CreateRedactionInfoTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The redaction database: its first version holds the redaction info table
 * (CreateRedactionInfoTable), opened through RedactionDatabaseHelper.
 */
public final class RedactionStorage implements StorageConfig {
    private static final String DATABASE_NAME = "hs_redaction_store";
    /**
     * Raising this sends an existing database through onUpgrade with its old version, so
     * getMigrations must then return the steps for that version.
     */
    private static final int DATABASE_VERSION = 1;

    private final RedactionDatabaseHelper helper;

    public RedactionStorage(Context context) {
        this.helper = new RedactionDatabaseHelper(context, this);
    }

    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return DATABASE_VERSION;
    }

    @Override
    public List<DatabaseMigration> getMigrations(int fromVersion) {
        // A new database (fromVersion 0) gets the one table-creating step; from version 1 on, the
        // database is current and gets none.
        if (fromVersion >= 1) {
            return Collections.emptyList();
        }
        List<DatabaseMigration> migrations = new ArrayList<>();
        migrations.add(new CreateRedactionInfoTable(this));
        return migrations;
    }
}
