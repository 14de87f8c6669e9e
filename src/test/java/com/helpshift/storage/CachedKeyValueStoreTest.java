/*
 * Builds each CachedKeyValueStore over one shared DbKeyValueStore on the Robolectric application's
 * database, with sdkLanguage as the only transient key. A second cache built over the same
 * database stands in for a restart: anything it returns must have come from the database, not from
 * the first cache's memory.
 */
package com.helpshift.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.helpshift.support.db.keyvalue.KeyValueDbConfig;
import com.helpshift.support.db.keyvalue.KeyValueDbHelper;

/**
 * The support settings as the SDK keeps them: a memory cache in front of the key-value database,
 * where transient keys never reach the database and every other key outlives the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedKeyValueStoreTest {

    /**
     * JUnit creates a new test instance per test method, so each test gets its own
     * DbKeyValueStore.
     */
    private final DbKeyValueStore database = new DbKeyValueStore(
            new KeyValueDbHelper(RuntimeEnvironment.getApplication(), new KeyValueDbConfig()));

    private CachedKeyValueStore cache() {
        // The set passed here lists the keys kept in memory only.
        return new CachedKeyValueStore(database, new HashSet<>(Arrays.asList("sdkLanguage")));
    }

    @Test
    public void storedKeysOutliveTheCacheAndTransientOnesDoNot() {
        final CachedKeyValueStore first = cache();
        first.put("sdkLanguage", "fr");
        first.put("server_time_delta", 12.5F);
        final Map<String, Serializable> batch = new HashMap<>();
        batch.put("sdkLanguage", "de");
        batch.put("userIds", new HashSet<>(Arrays.asList("a", "b")));
        // The batch mixes a transient key and a stored one: "de" replaces "fr" in memory only,
        // while userIds reaches the database.
        first.putAll(batch);
        assertEquals("de", first.get("sdkLanguage"));

        final CachedKeyValueStore restarted = cache();
        // The restarted cache cannot see sdkLanguage, and neither can the database, although the
        // key was written twice.
        assertNull(restarted.get("sdkLanguage"));
        assertNull(database.get("sdkLanguage"));
        assertEquals(12.5F, restarted.get("server_time_delta"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), restarted.get("userIds"));
    }

    @Test
    public void removingAndClearingReachTheDatabase() {
        final CachedKeyValueStore store = cache();
        store.put("a", 1L);
        store.put("b", 2L);
        store.remove("a");
        assertNull(database.get("a"));
        // b is read through a brand-new cache, so its value proves the put reached the database.
        assertEquals(2L, cache().get("b"));

        store.clear();
        // Clearing empties both the cache and the database.
        assertNull(store.get("b"));
        assertNull(database.get("b"));
    }
}
