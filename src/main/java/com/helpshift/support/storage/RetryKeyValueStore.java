/*
 * Supplies the database-backed store that RecoverableKeyValueStore works through. Both the
 * constructor and reinitialize build a KeyValueDbHelper and wrap it in a DbKeyValueStore assigned
 * to the inherited store field.
 */
package com.helpshift.support.storage;

import android.content.Context;

import app.SupportUtils;

import com.helpshift.storage.DbKeyValueStore;
import com.helpshift.storage.RecoverableKeyValueStore;
import com.helpshift.support.db.keyvalue.KeyValueDbConfig;
import com.helpshift.support.db.keyvalue.KeyValueDbHelper;

/**
 * Key-value store backed by the support database. Reinitializing closes the
 * current database and opens a new one.
 */
final class RetryKeyValueStore extends RecoverableKeyValueStore {

    /**
     * Kept so reinitialize can build a new helper with the same context.
     */
    private final Context context;
    private KeyValueDbHelper database;

    RetryKeyValueStore(final Context context) {
        this.context = context;
        this.database = new KeyValueDbHelper(context, new KeyValueDbConfig());
        store = new DbKeyValueStore(database);
    }

    @Override
    protected final void reinitialize() {
        // A failure while closing is only logged, so a new database is still opened even if the
        // old one could not be closed.
        try {
            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
            SupportUtils.logError("Helpshift_RetryKeyValue", "Error in closing DB", e);
        }
        database = new KeyValueDbHelper(context, new KeyValueDbConfig());
        // store is replaced after database so it wraps the new helper rather than the closed one.
        store = new DbKeyValueStore(database);
    }
}
