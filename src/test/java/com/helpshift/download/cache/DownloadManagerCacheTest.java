/*
 * Two DownloadManagerCache instances for different URLs and one HsDownloadCache share a single
 * MapStore, and the test counts the keys in the store's map to see how many stored maps they
 * wrote. The store is plain memory, so every write is visible to the next read.
 */
package com.helpshift.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.helpshift.d.a.a.a.b_2;
import com.helpshift.util.StorageKeys;

/**
 * The download caches: each keeps its entries in one map stored under its own key, so a resumable
 * download's remembered file and the finished downloads never mix, and clearing an entry leaves
 * the others.
 */
public class DownloadManagerCacheTest {

    /** The key-value store the caches write their maps to. */
    private static final class MapStore implements b_2 {
        /**
         * put replaces, so a later write under the same key overwrites the map stored earlier.
         */
        final Map<String, Serializable> values = new HashMap<>();

        @Override
        public boolean a(final String key, final Serializable object) {
            values.put(key, object);
            // Every write reports success, so no cache ever sees a failed store.
            return true;
        }

        @Override
        public Object a(final String key) {
            return values.get(key);
        }
    }

    @Test
    public void eachCacheKeepsItsOwnEntriesUnderItsOwnKey() {
        final MapStore store = new MapStore();
        final DownloadManagerCache partial = new DownloadManagerCache(new StorageKeys("http://host/a.png", true, null), store);
        final DownloadManagerCache other = new DownloadManagerCache(new StorageKeys("http://host/b.png", true, null), store);
        final HsDownloadCache finished = new HsDownloadCache(store);

        // Clearing a cache that holds nothing must not create its key in the store.
        partial.clearCachedFiles();
        assertTrue("clearing before anything is stored writes nothing", store.values.isEmpty());
        assertNull(partial.getCachedFiles());

        partial.setCachedFiles("/tmp/a.part");
        other.setCachedFiles("/tmp/b.part");
        finished.put("http://host/a.png", "/files/a.png");
        assertEquals("/tmp/a.part", partial.getCachedFiles());
        assertEquals("/tmp/b.part", other.getCachedFiles());
        assertEquals("/files/a.png", finished.get("http://host/a.png"));
        // Two keys, not three: the two DownloadManagerCache instances share one stored map with an
        // entry per URL, and HsDownloadCache writes its own.
        assertEquals(2, store.values.size());

        partial.setCachedFiles("/tmp/a2.part");
        // Clearing removes only this URL's entry from the shared map; the other URL's entry and
        // the finished entry remain.
        partial.clearCachedFiles();
        assertNull(partial.getCachedFiles());
        assertEquals("/tmp/b.part", other.getCachedFiles());
        assertEquals("/files/a.png", finished.get("http://host/a.png"));
        // b.png was only remembered as a partial file, so the finished cache has no entry for it.
        assertNull(finished.get("http://host/b.png"));
    }
}
