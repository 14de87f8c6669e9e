package com.helpshift.common.platform.network;

import com.helpshift.platform.KeyValueStore;

/**
 * The platform's network request store on Android (Platform.getNetworkRequestDAO): kept in the
 * SDK's key-value store, which AndroidPlatform hands it when it is first asked for.
 */
public final class AndroidNetworkRequestDAO implements NetworkRequestDAO {
    private final KeyValueStore store;

    public AndroidNetworkRequestDAO(KeyValueStore store) {
        this.store = store;
    }
}
