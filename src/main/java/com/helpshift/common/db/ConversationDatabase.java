/*
 * Keeps issue records in one SQLite table, opened through a helper that takes its name, version
 * and migrations from this class as its StorageConfig. findRecord rebuilds an IssueRecord column
 * by column, save flattens one into a row and replaces any row with the same issue id, and delete
 * drops a row. The two ResponseKey fields, source and status, are each spread over six columns
 * named by a prefix plus a suffix, with a key's payload stored as a Java-serialized blob. The
 * public data methods are synchronized on the single instance, so a read never sees a write half
 * done.
 */
package com.helpshift.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.helpshift.k.model.ResponseKey;
import com.helpshift.k.model.query.IssueRecord;
import com.helpshift.storage.base.DatabaseMigration;
import com.helpshift.storage.base.StorageConfig;
import com.helpshift.storage.conversation.ConversationDatabaseHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The device's table of issue records, one row per issue id (the record's since), as
 * ConversationStore reads and rebuilds them. One instance per process, on the application context.
 */
public final class ConversationDatabase implements StorageConfig {
    private static final String DATABASE_NAME = "hs_conversation_store";
    /**
     * Raising this also needs getMigrations to return the steps from the older versions, since it
     * gives none for any version of 1 or more.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "issue_records";

    /**
     * ID is the primary key, so save on an existing issue replaces its row rather than adding one.
     */
    private static final String ID = "issue_id";
    private static final String CONVERSATION_KEY = "conversation_key";
    private static final String CURSOR = "cursor";
    private static final String LOCALE = "locale";
    private static final String LIMIT = "record_limit";
    private static final String SOURCE = "source";
    private static final String STATUS = "status";
    private static final String AUTHOR_ID = "author_id";
    private static final String SUBJECT = "subject";
    private static final String INCOMING = "incoming";
    private static final String BODY = "body";
    private static final String READ = "read";
    private static final String LAST_ID = "last_id";
    private static final String EXPIRES_AT = "expires_at";
    private static final String VERSION = "key_version";
    private static final String TITLE = "title";
    private static final String SUBTITLE = "subtitle";
    private static final String DRAFT_TEXT = "draft_text";
    private static final String AVATAR_URL = "avatar_url";
    private static final String PREVIEW_TEXT = "preview_text";
    private static final String AUTHOR_NAME = "author_name";
    private static final String ARCHIVED = "archived";
    private static final String VISIBLE = "visible";
    private static final String LAST_MODIFIED = "last_modified";

    /** The columns a ResponseKey is kept in, after the column's prefix. */
    private static final String KEY_TOKEN = "_token";
    /**
     * These suffixes follow SOURCE or STATUS, giving names such as "source_token" or
     * "status_attempts"; putKey, readKey and appendKeyColumns must all build the same names.
     */
    private static final String KEY_CONVERSATION_ID = "_conversation_id";
    private static final String KEY_TIMESTAMP = "_timestamp";
    private static final String KEY_PAYLOAD = "_payload";
    private static final String KEY_ATTEMPTS = "_attempts";
    private static final String KEY_FROM_CACHE = "_from_cache";

    /**
     * Made on first use inside the synchronized getInstance, so two threads can't each make one.
     */
    private static ConversationDatabase instance;

    private final ConversationDatabaseHelper helper;

    private ConversationDatabase(Context context) {
        // The helper is given this object as its config, so the name, version and migrations below
        // decide how it opens the file.
        this.helper = new ConversationDatabaseHelper(context, this);
    }

    public static synchronized ConversationDatabase getInstance(Context context) {
        if (instance == null) {
            // The singleton lives for the process, so it keeps the application context; once made,
            // the context passed to later calls is not used.
            instance = new ConversationDatabase(context.getApplicationContext());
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
        // A database at version 1 or later needs nothing; from version 0 the one step creates the
        // table, for example getMigrations(0) gives [CreateTable] and getMigrations(1) gives an
        // empty list.
        if (fromVersion >= 1) {
            return Collections.emptyList();
        }
        List<DatabaseMigration> migrations = new ArrayList<>();
        migrations.add(new CreateTable());
        return migrations;
    }

    /** The stored record of the issue, or null when it has none. */
    public synchronized IssueRecord findRecord(long issueId) {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        // The id is bound as a string argument; the null column list asks for every column.
        Cursor cursor = db.query(TABLE, null, ID + " = ?", new String[]{String.valueOf(issueId)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The arguments must follow the IssueRecord constructor's order; TEXT and nullable
            // columns go through the helpers below so SQL NULL comes back as null.
            return new IssueRecord(cursor.getLong(cursor.getColumnIndexOrThrow(ID)),
                    getString(cursor, CONVERSATION_KEY), getString(cursor, CURSOR), getString(cursor, LOCALE),
                    cursor.getLong(cursor.getColumnIndexOrThrow(LIMIT)), readKey(cursor, SOURCE),
                    readKey(cursor, STATUS), getString(cursor, AUTHOR_ID), getString(cursor, SUBJECT),
                    getBoolean(cursor, INCOMING), getString(cursor, BODY), getBooleanOrNull(cursor, READ),
                    getLongOrNull(cursor, LAST_ID), cursor.getLong(cursor.getColumnIndexOrThrow(EXPIRES_AT)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(VERSION)), getString(cursor, TITLE),
                    getString(cursor, SUBTITLE), getString(cursor, DRAFT_TEXT), getString(cursor, AVATAR_URL),
                    getString(cursor, PREVIEW_TEXT), getString(cursor, AUTHOR_NAME), getBoolean(cursor, ARCHIVED),
                    getBooleanOrNull(cursor, VISIBLE), getLongOrNull(cursor, LAST_MODIFIED));
        } finally {
            // Runs on the early return for a missing row and on any exception, so the cursor is
            // always released.
            cursor.close();
        }
    }

    /** Keeps the record as its issue's row, replacing the one stored before. */
    public synchronized void save(IssueRecord record) {
        ContentValues values = new ContentValues();
        // The record's since is the issue id, the key this row is found and deleted by.
        values.put(ID, record.since);
        values.put(CONVERSATION_KEY, record.conversationKey);
        values.put(CURSOR, record.cursor);
        values.put(LOCALE, record.locale);
        values.put(LIMIT, record.limit);
        putKey(values, SOURCE, record.source);
        putKey(values, STATUS, record.status);
        values.put(AUTHOR_ID, record.authorId);
        values.put(SUBJECT, record.subject);
        // Booleans are kept as 1 or 0; getBoolean reads any nonzero value back as true.
        values.put(INCOMING, record.incoming ? 1 : 0);
        values.put(BODY, record.body);
        // A null Boolean is kept as SQL NULL, so getBooleanOrNull gives null back rather than
        // false.
        values.put(READ, record.read == null ? null : (record.read ? 1 : 0));
        values.put(LAST_ID, record.lastId);
        values.put(EXPIRES_AT, record.expiresAt);
        values.put(VERSION, record.version);
        values.put(TITLE, record.title);
        values.put(SUBTITLE, record.subtitle);
        values.put(DRAFT_TEXT, record.draftText);
        values.put(AVATAR_URL, record.avatarUrl);
        values.put(PREVIEW_TEXT, record.previewText);
        values.put(AUTHOR_NAME, record.authorName);
        values.put(ARCHIVED, record.archived ? 1 : 0);
        values.put(VISIBLE, record.visible == null ? null : (record.visible ? 1 : 0));
        values.put(LAST_MODIFIED, record.lastModified);
        // CONFLICT_REPLACE removes an existing row with the same issue_id and inserts this one, so
        // every column is overwritten and none is merged.
        this.helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Drops the issue's row. */
    public synchronized void delete(long issueId) {
        // Deleting an id with no row changes nothing.
        this.helper.getWritableDatabase().delete(TABLE, ID + " = ?", new String[]{String.valueOf(issueId)});
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Checking isNull first makes a NULL column read as null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static boolean getBoolean(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column)) != 0;
    }

    private static Boolean getBooleanOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }

    private static Long getLongOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * A key is kept in its own columns: token, conversation id, timestamp, attempts, the cache flag
     * and, for a key that carries a payload, the payload serialized. A missing key leaves them null.
     */
    private static void putKey(ContentValues values, String prefix, ResponseKey key) {
        // All six columns are nulled, so readKey later finds the attempts column null and returns
        // no key.
        if (key == null) {
            values.putNull(prefix + KEY_CONVERSATION_ID);
            values.putNull(prefix + KEY_TOKEN);
            values.putNull(prefix + KEY_TIMESTAMP);
            values.putNull(prefix + KEY_PAYLOAD);
            values.putNull(prefix + KEY_ATTEMPTS);
            values.putNull(prefix + KEY_FROM_CACHE);
            return;
        }
        values.put(prefix + KEY_CONVERSATION_ID, key.conversationId);
        values.put(prefix + KEY_TOKEN, key.token);
        values.put(prefix + KEY_TIMESTAMP, key.timestamp);
        // Only a present payload is serialized; serialize throws before the row is written if it
        // can't be stored.
        values.put(prefix + KEY_PAYLOAD, key.payload == null ? null : serialize(key.payload));
        values.put(prefix + KEY_ATTEMPTS, key.attempts);
        values.put(prefix + KEY_FROM_CACHE, key.fromCache ? 1 : 0);
    }

    private static ResponseKey readKey(Cursor cursor, String prefix) {
        // The attempts column decides whether a key was stored, because putKey nulls it only for a
        // missing key.
        int attemptsIndex = cursor.getColumnIndexOrThrow(prefix + KEY_ATTEMPTS);
        if (cursor.isNull(attemptsIndex)) {
            return null;
        }
        String conversationId = getString(cursor, prefix + KEY_CONVERSATION_ID);
        Long timestamp = getLongOrNull(cursor, prefix + KEY_TIMESTAMP);
        int payloadIndex = cursor.getColumnIndexOrThrow(prefix + KEY_PAYLOAD);
        ResponseKey key;
        // The constructor is chosen by the payload: with none, the token goes to the constructor;
        // with one, the payload constructor is used and the stored token is set afterwards, so
        // both fields survive a round trip.
        if (cursor.isNull(payloadIndex)) {
            key = new ResponseKey(getString(cursor, prefix + KEY_TOKEN), conversationId, timestamp);
        } else {
            key = new ResponseKey(deserialize(cursor.getBlob(payloadIndex)), conversationId, timestamp);
            key.token = getString(cursor, prefix + KEY_TOKEN);
        }
        // Set after construction, so the stored values replace whatever the constructor started
        // them at.
        key.attempts = cursor.getInt(attemptsIndex);
        key.fromCache = getBoolean(cursor, prefix + KEY_FROM_CACHE);
        return key;
    }

    private static byte[] serialize(Object payload) {
        // Only Serializable payloads can be written by ObjectOutputStream; anything else fails
        // here with its class name, and save writes nothing.
        if (!(payload instanceof Serializable)) {
            throw new IllegalArgumentException("Payload cannot be stored: " + payload.getClass().getName());
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(payload);
            // Closing flushes the stream's buffered data; taking the bytes before that could give
            // an incomplete stream.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("Payload cannot be stored", e);
        }
    }

    private static Object deserialize(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                // A stored class that can't be found or read surfaces as IllegalStateException, so
                // findRecord throws rather than returning a partial record.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Stored payload cannot be read", e);
        }
    }

    /** The first version's table. */
    private static final class CreateTable implements DatabaseMigration {
        @Override
        public void migrate(SQLiteDatabase database) {
            // INTEGER PRIMARY KEY makes issue_id the table's rowid, unique per row.
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TABLE).append(" ( ")
                    .append(ID).append(" INTEGER PRIMARY KEY, ")
                    .append(CONVERSATION_KEY).append(" TEXT, ")
                    .append(CURSOR).append(" TEXT, ")
                    .append(LOCALE).append(" TEXT, ")
                    .append(LIMIT).append(" INTEGER, ");
            // Each call adds six columns, each ending with ", ", so the column list goes straight
            // on with AUTHOR_ID.
            appendKeyColumns(sql, SOURCE);
            appendKeyColumns(sql, STATUS);
            sql.append(AUTHOR_ID).append(" TEXT, ")
                    .append(SUBJECT).append(" TEXT, ")
                    .append(INCOMING).append(" INTEGER, ")
                    .append(BODY).append(" TEXT, ")
                    .append(READ).append(" INTEGER, ")
                    .append(LAST_ID).append(" INTEGER, ")
                    .append(EXPIRES_AT).append(" INTEGER, ")
                    .append(VERSION).append(" INTEGER, ")
                    .append(TITLE).append(" TEXT, ")
                    .append(SUBTITLE).append(" TEXT, ")
                    .append(DRAFT_TEXT).append(" TEXT, ")
                    .append(AVATAR_URL).append(" TEXT, ")
                    .append(PREVIEW_TEXT).append(" TEXT, ")
                    .append(AUTHOR_NAME).append(" TEXT, ")
                    .append(ARCHIVED).append(" INTEGER, ")
                    .append(VISIBLE).append(" INTEGER, ")
                    .append(LAST_MODIFIED).append(" INTEGER );");
            // The whole table is made in one statement.
            database.execSQL(sql.toString());
        }

        private static void appendKeyColumns(StringBuilder sql, String prefix) {
            // The payload column is a BLOB for the serialized bytes, the attempts and cache flag
            // INTEGER, matching how putKey writes them.
            sql.append(prefix).append(KEY_TOKEN).append(" TEXT, ")
                    .append(prefix).append(KEY_CONVERSATION_ID).append(" TEXT, ")
                    .append(prefix).append(KEY_TIMESTAMP).append(" INTEGER, ")
                    .append(prefix).append(KEY_PAYLOAD).append(" BLOB, ")
                    .append(prefix).append(KEY_ATTEMPTS).append(" INTEGER, ")
                    .append(prefix).append(KEY_FROM_CACHE).append(" INTEGER, ");
        }
    }
}
