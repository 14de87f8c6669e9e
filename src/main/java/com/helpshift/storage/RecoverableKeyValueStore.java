package com.helpshift.storage;

import java.io.Serializable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A store that passes every call to store and, when a call fails, calls reinitialize (which sets a
 * fresh store) and tries the call once more on it. A second failure reaches the caller.
 */
public abstract class RecoverableKeyValueStore implements SimpleKeyValueStore {
    private static final Log LOG = LogFactory.getLog(RecoverableKeyValueStore.class);

    /** The store calls go to; reinitialize replaces it. */
    protected SimpleKeyValueStore store;

    /** Sets a fresh store after a failure. */
    protected abstract void reinitialize();

    private void recover(final RuntimeException error) {
        LOG.warn("Key-value store failed, reinitializing", error);
        reinitialize();
    }

    @Override
    public void put(final String key, final Serializable value) {
        try {
            store.put(key, value);
        } catch (RuntimeException e) {
            recover(e);
            store.put(key, value);
        }
    }

    @Override
    public void putAll(final Map<String, Serializable> values) {
        try {
            store.putAll(values);
        } catch (RuntimeException e) {
            recover(e);
            store.putAll(values);
        }
    }

    @Override
    public Object get(final String key) {
        try {
            return store.get(key);
        } catch (RuntimeException e) {
            recover(e);
            return store.get(key);
        }
    }

    @Override
    public void remove(final String key) {
        try {
            store.remove(key);
        } catch (RuntimeException e) {
            recover(e);
            store.remove(key);
        }
    }

    @Override
    public void clear() {
        try {
            store.clear();
        } catch (RuntimeException e) {
            recover(e);
            store.clear();
        }
    }
}
