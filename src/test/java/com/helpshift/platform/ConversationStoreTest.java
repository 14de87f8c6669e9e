/*
 * Runs ConversationStore on the Robolectric application context, backed by a MapStore. Issue rows
 * therefore go to the test app's SQLite database, while key-value entries stay in a HashMap. Each
 * test builds its own store and uses its own issue ids: 41, 42, the push keys "7" and "8", and 3
 * and 4. The tests set fields one after another and read all of them back. They also compare what
 * clearing and deleting remove, and check push counts and the history-sync flag per issue.
 */
package com.helpshift.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.helpshift.k.model.ResponseKey;
import com.helpshift.k.model.TimedKey;

import support.push.notification.model.PushNotificationCount;

/**
 * The device's store of support issues: each setter rebuilds the issue's row in SQLite from the
 * stored one, so every field set before survives, and push counts sit per issue in one JSON value.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationStoreTest {

    /** Preferences kept in a map, as the key-value storage keeps them. */
    private static final class MapStore implements KeyValueStore {
        /**
         * Holds values under their key as given. The typed getters cast what they find, so reading
         * a key under another type throws ClassCastException.
         */
        final Map<String, Object> values = new HashMap<>();

        /**
         * containsKey tells a key stored with a null value apart from a missing key: a stored null
         * comes back as null, and only a missing key yields the default.
         */
        private Object get(final String key, final Object defaultValue) {
            return values.containsKey(key) ? values.get(key) : defaultValue;
        }

        @Override public Boolean getBoolean(final String key, final Boolean d) { return (Boolean) get(key, d); }
        @Override public Float getFloat(final String key, final Float d) { return (Float) get(key, d); }
        @Override public void clear() { values.clear(); }
        @Override public Long getLong(final String key, final Long d) { return (Long) get(key, d); }
        @Override public String getStringOrDefault(final String key, final String d) { return (String) get(key, d); }
        @Override public Integer getInt(final String key, final Integer d) { return (Integer) get(key, d); }
        /**
         * getObject and getString take no default, so a missing key reads as null.
         */
        @Override public Object getObject(final String key) { return values.get(key); }
        @Override public void putAll(final Map<String, Serializable> map) { values.putAll(map); }
        @Override public String getString(final String key) { return (String) values.get(key); }
        @Override public void putBoolean(final String key, final Boolean value) { values.put(key, value); }
        @Override public void putFloat(final String key, final Float value) { values.put(key, value); }
        @Override public void putLong(final String key, final Long value) { values.put(key, value); }
        @Override public void putSerializable(final String key, final Serializable value) { values.put(key, value); }
        @Override public void putString(final String key, final String value) { values.put(key, value); }
    }

    /**
     * Every call pairs the application with a new, empty MapStore, so no key-value entry carries
     * over between tests.
     */
    private static ConversationStore store() {
        return new ConversationStore(RuntimeEnvironment.getApplication(), new MapStore());
    }

    @Test
    public void eachSetterKeepsTheFieldsSetBefore() {
        final ConversationStore store = store();
        store.setTitle(41L, "Lost gems");
        store.saveIssueData(41L, new TimedKey("key-41", 5_000L, 3));
        final ResponseKey status = new ResponseKey((Object) "payload", "conv-41", 123L);
        // attempts and fromCache are set after construction and expected back unchanged, so
        // setStatus must store them along with the constructor's values.
        status.attempts = 2;
        status.fromCache = true;
        store.setStatus(41L, status);
        store.setArchived(41L, true);
        // A null avatar URL is stored here; it reads back as an empty string, not null.
        store.setAvatarUrl(41L, null);
        store.setLastModified(41L, 99L);

        // The checks below come after six setters on issue 41, so each field must have survived
        // every later setter.
        assertEquals("Lost gems", store.getTitle(41L));
        final TimedKey key = store.getIssueData(41L);
        assertEquals("key-41", key.key);
        assertEquals(5_000L, key.expiresAt);
        assertEquals(3, key.version);
        final ResponseKey read = store.getStatus(41L);
        assertEquals("payload", read.payload);
        assertEquals("conv-41", read.conversationId);
        assertEquals(Long.valueOf(123L), read.timestamp);
        assertEquals(2, read.attempts);
        assertTrue(read.fromCache);
        assertTrue(store.isArchived(41L));
        assertEquals("", store.getAvatarUrl(41L));
        assertEquals(Long.valueOf(99L), store.getLastModified(41L));
    }

    @Test
    public void clearingResetsVisibilityAndLocaleOnlyAndDeletingDropsTheIssue() {
        final ConversationStore store = store();
        // An issue never written reads as visible and has no issue data.
        assertTrue(store.isVisible(42L));
        assertNull(store.getIssueData(42L));
        store.setTitle(42L, "Refund");
        store.setLocale(42L, "de");
        store.setVisible(42L, false);
        assertFalse(store.isVisible(42L));
        assertNull("a blank key is no key", store.getIssueData(42L));

        // Clearing puts visibility back to its default of true and the locale back to null, but
        // keeps the title "Refund".
        store.clearIssueData(42L);
        assertTrue(store.isVisible(42L));
        assertNull(store.getLocale(42L));
        assertEquals("Refund", store.getTitle(42L));

        // Deleting removes the record, so the title reads as null while the preview text reads as
        // an empty string.
        store.deleteRecord(42L);
        assertNull(store.getTitle(42L));
        assertEquals("", store.getPreviewText(42L));
    }

    @Test
    public void pushCountsAreKeptPerIssueAndNullRemovesOne() {
        final ConversationStore store = store();
        // Counts are keyed by issue id as a string; issues 7 and 8 each get their own count and
        // title.
        store.setPushNotificationCount("7", new PushNotificationCount(2, "Agent replied"));
        store.setPushNotificationCount("8", new PushNotificationCount(5, "Survey"));
        // Passing null removes issue 7's count only; issue 8's count of 5 and its title remain.
        store.setPushNotificationCount("7", null);

        assertNull(store.getPushNotificationCount("7"));
        final PushNotificationCount count = store.getPushNotificationCount("8");
        assertEquals(5, count.count);
        assertEquals("Survey", count.title);
    }

    @Test
    public void historySyncIsNeededUntilAFetchSaysThereIsNoMore() {
        final ConversationStore store = store();
        // An issue with no fetch recorded needs a sync. Once updateHasMore(3, false) is stored,
        // issue 3 no longer does, while issue 4 still does.
        assertTrue(store.isSyncNeeded(3L));
        store.updateHasMore(3L, false);
        assertFalse(store.isSyncNeeded(3L));
        assertTrue(store.isSyncNeeded(4L));
    }
}
