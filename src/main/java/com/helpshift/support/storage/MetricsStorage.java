package com.helpshift.support.storage;

import com.helpshift.metrics.MetricsDAO;
import com.helpshift.platform.KeyValueStore;

/**
 * The platform's metrics store on Android (Platform.getMetricsDAO): kept in the SDK's key-value
 * store, which AndroidPlatform hands it when it is built.
 */
public final class MetricsStorage implements MetricsDAO {
    private final KeyValueStore store;

    public MetricsStorage(KeyValueStore store) {
        this.store = store;
    }
}
