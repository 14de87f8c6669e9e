/*
 * Persists values by Java-serializing them into a blob column of the helper's table, one row per
 * key, and deserializing them on read. Writes insert with conflict replace, batches run in one
 * transaction, and every method is synchronized on the instance so calls don't interleave.
 */
package com.helpshift.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.helpshift.support.db.keyvalue.KeyValueDbHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

/**
 * Keeps each value Java-serialized in the key-value database's table, one row per key.
 */
public class DbKeyValueStore implements SimpleKeyValueStore {
    private final KeyValueDbHelper database;

    public DbKeyValueStore(final KeyValueDbHelper database) {
        this.database = database;
    }

    private static byte[] toBytes(final Serializable value) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            // A value whose object graph holds something that can't be serialized fails here,
            // surfaced as IllegalArgumentException.
            throw new IllegalArgumentException("Value of type " + value.getClass().getName() + " cannot be stored", e);
        }
    }

    private static Object fromBytes(final byte[] data) {
        try {
            final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A corrupt blob, or a class the runtime can't find, is reported as
            // IllegalStateException rather than a checked exception.
            throw new IllegalStateException("Stored value cannot be read", e);
        }
    }

    private void write(final SQLiteDatabase db, final String key, final Serializable value) {
        final ContentValues row = new ContentValues();
        row.put(KeyValueDbHelper.COLUMN_KEY, key);
        row.put(KeyValueDbHelper.COLUMN_VALUE, toBytes(value));
        // With CONFLICT_REPLACE, a row that clashes with this one on a unique or primary key is
        // deleted first, so the insert replaces it rather than failing.
        db.insertWithOnConflict(database.config.tableName, null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void put(final String key, final Serializable value) {
        write(database.getWritableDatabase(), key, value);
    }

    @Override
    public synchronized void putAll(final Map<String, Serializable> values) {
        final SQLiteDatabase db = database.getWritableDatabase();
        // Either every entry is written or none: if toBytes throws on, say, the third of five
        // values, setTransactionSuccessful is skipped and endTransaction rolls back the first two.
        db.beginTransaction();
        try {
            for (Map.Entry<String, Serializable> entry : values.entrySet()) {
                write(db, entry.getKey(), entry.getValue());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public synchronized Object get(final String key) {
        final Cursor cursor = database.getReadableDatabase().query(database.config.tableName,
                new String[] {KeyValueDbHelper.COLUMN_VALUE}, KeyValueDbHelper.COLUMN_KEY + " = ?", new String[] {key},
                null, null, null);
        try {
            // No row for the key returns null, the same as a stored null would.
            if (cursor.moveToFirst()) {
                return fromBytes(cursor.getBlob(0));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public synchronized void remove(final String key) {
        database.getWritableDatabase().delete(database.config.tableName, KeyValueDbHelper.COLUMN_KEY + " = ?",
                new String[] {key});
    }

    @Override
    public synchronized void clear() {
        // A null where clause deletes every row in the table.
        database.getWritableDatabase().delete(database.config.tableName, null, null);
    }
}
