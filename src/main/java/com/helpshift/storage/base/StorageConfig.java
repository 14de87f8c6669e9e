package com.helpshift.storage.base;

import java.util.List;

/**
 * What a support database is: its file name, its schema version, and the migrations that bring a
 * database at an older version (0 for a new one) up to the current one, in order.
 */
public interface StorageConfig {
    String getDatabaseName();

    int getDatabaseVersion();

    List<DatabaseMigration> getMigrations(int fromVersion);
}
