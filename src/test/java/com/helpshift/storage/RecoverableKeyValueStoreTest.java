/*
 * Subclasses RecoverableKeyValueStore as Recovering. It starts on a broken Backing and counts
 * calls to reinitialize, and each call swaps in a new Backing that is broken or healthy as chosen.
 * A broken Backing throws IllegalStateException from every method, so the counter shows how many
 * fresh stores one call needed.
 */
package com.helpshift.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A store call that fails gets one more try on a fresh store; a second failure reaches the caller.
 */
public class RecoverableKeyValueStoreTest {

    /** A store whose calls all fail while broken. */
    private static final class Backing implements SimpleKeyValueStore {
        final Map<String, Serializable> values = new HashMap<>();
        /**
         * Set once at construction: a Backing never heals, so recovery can only come from
         * replacing it.
         */
        final boolean broken;

        Backing(final boolean broken) {
            this.broken = broken;
        }

        private void check() {
            if (broken) {
                throw new IllegalStateException("database closed");
            }
        }

        @Override public void put(final String key, final Serializable value) { check(); values.put(key, value); }
        @Override public void putAll(final Map<String, Serializable> map) { check(); values.putAll(map); }
        @Override public Object get(final String key) { check(); return values.get(key); }
        @Override public void remove(final String key) { check(); values.remove(key); }
        @Override public void clear() { check(); values.clear(); }
    }

    private static final class Recovering extends RecoverableKeyValueStore {
        final boolean freshOnesBreak;
        int reinitialized;

        Recovering(final boolean freshOnesBreak) {
            this.freshOnesBreak = freshOnesBreak;
            // The field is set directly to a broken Backing, so the first call on any Recovering
            // fails and reaches reinitialize.
            store = new Backing(true);
        }

        @Override
        protected void reinitialize() {
            reinitialized++;
            // Each reinitialize builds a new, empty Backing; nothing held by the old one is
            // carried over.
            store = new Backing(freshOnesBreak);
        }
    }

    @Test
    public void aFailedCallIsRetriedOnAFreshStore() {
        final Recovering store = new Recovering(false);
        // The put fails on the broken Backing, triggers one reinitialize, and succeeds when
        // retried on the fresh store.
        store.put("k", "v");
        assertEquals(1, store.reinitialized);
        // The get succeeds on the same fresh store and the count stays at 1, so a working store is
        // not replaced.
        assertEquals("v", store.get("k"));
        assertEquals(1, store.reinitialized);
    }

    @Test
    public void aSecondFailureReachesTheCaller() {
        // Fresh stores break too: the get fails, is retried once after one reinitialize, and the
        // second exception is thrown to the caller.
        final Recovering store = new Recovering(true);
        try {
            store.get("k");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(1, store.reinitialized);
        }
    }
}
