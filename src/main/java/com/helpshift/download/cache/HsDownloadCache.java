/*
 * BaseCache whose entries are grouped under "hs-cached-downloads"; callers use the inherited get,
 * put and remove directly.
 */
package com.helpshift.download.cache;

import com.helpshift.d.a.a.a.b_2;

public final class HsDownloadCache extends BaseCache {

    public HsDownloadCache(b_2 store) {
        super(store);
    }

    @Override
    final String getStoreKey() {
        return "hs-cached-downloads";
    }
}
