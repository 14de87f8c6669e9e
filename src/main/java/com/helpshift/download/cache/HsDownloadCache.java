package com.helpshift.download.cache;

import com.helpshift.download.data.local.store.PersistentStore;

/**
 * Cache whose whole map is stored under its own key, separate from other caches.
 */
public final class HsDownloadCache extends BaseCache {

    public HsDownloadCache(PersistentStore store) {
        super(store);
    }

    @Override
    final String getStoreKey() {
        return "hs-cached-downloads";
    }
}
