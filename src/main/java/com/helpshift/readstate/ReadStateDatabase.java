/*
 * Stores one read state per conversation in a SQLite table keyed by conversation id, with an
 * integer state and an integer of flags. The single instance handed out by getInstance gives its
 * own name, version and migrations to a BaseDatabaseHelper, which opens the database for each
 * call. Every read and write is synchronized on that instance, so calls from different threads run
 * one after another. A conversation's row must be inserted before an update or setState can change
 * it.
 */
package com.helpshift.readstate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.helpshift.session.SessionDAO;
import com.helpshift.storage.base.BaseDatabaseHelper;
import com.helpshift.storage.base.DatabaseMigration;
import com.helpshift.storage.base.StorageConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The read states of the conversations on the device (Platform.getSessionDAO): one row per
 * conversation id with its ReadStatus and ReadStateReason flags. One instance per process.
 */
public final class ReadStateDatabase implements SessionDAO, StorageConfig {
    private static final String DATABASE_NAME = "hs_read_state_store";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "read_state";
    private static final String CONVERSATION_ID = "conversation_id";
    private static final String STATE = "state";
    private static final String FLAGS = "flags";

    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static ReadStateDatabase instance;

    private final BaseDatabaseHelper helper;

    private ReadStateDatabase(Context context) {
        this.helper = new BaseDatabaseHelper(context, this);
    }

    /**
     * Synchronized so two first calls can't build two helpers; it keeps the application context
     * rather than the one passed in.
     */
    public static synchronized ReadStateDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ReadStateDatabase(context.getApplicationContext());
        }
        return instance;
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
        // The table is made by the single migration, which is returned only for a version below 1;
        // from version 1, the current one, there is nothing to do.
        if (fromVersion >= 1) {
            return Collections.emptyList();
        }
        List<DatabaseMigration> migrations = new ArrayList<>();
        migrations.add(new DatabaseMigration() {
            @Override
            public void migrate(SQLiteDatabase database) {
                database.execSQL("CREATE TABLE " + TABLE + " ( " + CONVERSATION_ID + " INTEGER PRIMARY KEY, "
                        + STATE + " INTEGER, " + FLAGS + " INTEGER );");
            }
        });
        return migrations;
    }

    @Override
    public synchronized ReadState getReadState(long conversationId) {
        Cursor cursor = this.helper.getReadableDatabase().query(TABLE, new String[]{STATE, FLAGS},
                CONVERSATION_ID + " = ?", new String[]{String.valueOf(conversationId)}, null, null, null);
        try {
            // No row for the conversation gives null, not a default state.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ReadState(conversationId, cursor.getInt(0), cursor.getInt(1));
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized void insertReadState(ReadState readState) {
        // The conversation id is the primary key, so inserting one already stored fails; Android's
        // insert returns -1 instead of throwing, and the old row stays.
        this.helper.getWritableDatabase().insert(TABLE, null, toValues(readState));
    }

    @Override
    public synchronized void updateReadState(ReadState readState) {
        // Rewrites the state and flags of the row with the same conversation id; with no such row
        // nothing is written.
        this.helper.getWritableDatabase().update(TABLE, toValues(readState), CONVERSATION_ID + " = ?",
                new String[]{String.valueOf(readState.conversationId)});
    }

    /** Changes only the state; the flags stay as they were. */
    @Override
    public synchronized void setState(long conversationId, int state) {
        ContentValues values = new ContentValues();
        values.put(STATE, state);
        this.helper.getWritableDatabase().update(TABLE, values, CONVERSATION_ID + " = ?",
                new String[]{String.valueOf(conversationId)});
    }

    @Override
    public synchronized void deleteReadState(long conversationId) {
        // Deleting an id that has no row changes nothing.
        this.helper.getWritableDatabase().delete(TABLE, CONVERSATION_ID + " = ?",
                new String[]{String.valueOf(conversationId)});
    }

    private static ContentValues toValues(ReadState readState) {
        ContentValues values = new ContentValues();
        values.put(CONVERSATION_ID, readState.conversationId);
        values.put(STATE, readState.state);
        values.put(FLAGS, readState.flags);
        return values;
    }
}
