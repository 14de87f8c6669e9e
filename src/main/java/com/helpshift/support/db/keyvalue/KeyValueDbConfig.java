package com.helpshift.support.db.keyvalue;

/**
 * Where the support key-value database lives: its file name, schema version and table.
 */
public final class KeyValueDbConfig {
    public final String databaseName = "__hs__kv_db";
    public final int databaseVersion = 1;
    public final String tableName = "key_value_store";
}
