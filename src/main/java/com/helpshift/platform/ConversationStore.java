/*
 * Persists per-conversation state for IssueStorage using two backends. Issue fields live in
 * ConversationDatabase records keyed by a long issue id, including conversation key, title,
 * locale, status, draft text and flags. Each setter reads the record, applies one change through a
 * QueryBuilder and saves the built record. Push notification counts are kept as one JSON object in
 * the KeyValueStore under "push_notification_data", and per-user history flags use keys prefixed
 * "history_has_more_". Most methods synchronize on this instance so that each read-change-save
 * step stays whole.
 */
package com.helpshift.platform;

import android.content.Context;

import com.helpshift.conversation.storage.IssueStorage;
import com.helpshift.k.model.ResponseKey;
import com.helpshift.k.model.TimedKey;
import com.helpshift.k.model.query.IssueRecord;
import com.helpshift.k.model.query.QueryBuilder;
import com.helpshift.common.db.ConversationDatabase;
import support.push.notification.model.PushNotificationCount;
import org.apache.commons.lang.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConversationStore implements IssueStorage {
    /**
     * Record store for issue fields, obtained from the application context in the constructor.
     */
    private ConversationDatabase cache;
    /**
     * Key-value store holding the push-count JSON and the per-user history flags.
     */
    private KeyValueStore preferences;

    public ConversationStore(final Context applicationContext,
                             final KeyValueStore preferences) {
        cache = ConversationDatabase.getInstance(applicationContext);
        this.preferences = preferences;
    }

    /**
     * Starts the builder from the stored record when one exists, or else from the bare id. Nothing
     * is saved here, so callers must pass the built record to cache.save. Callers already hold
     * this monitor, and Java locks are reentrant, so this nested synchronized call does not block.
     */
    private synchronized QueryBuilder findOrCreateRecord(long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        QueryBuilder queryBuilder;
        if (record == null) {
            queryBuilder = new QueryBuilder(issueId);
        } else {
            queryBuilder = new QueryBuilder(record);
        }
        return queryBuilder;
    }

    @Override
    public final synchronized void saveIssueData(final long issueId,
                                                 final TimedKey conversationKeyTuple) {
        // A null tuple throws NullPointerException before anything is saved. getIssueData later
        // reads record.expiresAt as the since value.
        QueryBuilder queryBuilder = findOrCreateRecord(issueId);
        queryBuilder.setConversationKey(conversationKeyTuple.key);
        queryBuilder.setSince(conversationKeyTuple.expiresAt);
        queryBuilder.setVersion(conversationKeyTuple.version);
        // Key, since and version are written together in one save.
        cache.save(queryBuilder.build());
    }

    @Override
    public final synchronized TimedKey getIssueData(final long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        TimedKey timeKeyTuple = null;
        if (record != null) {
            String conversationKey = record.conversationKey;
            long since = record.expiresAt;
            int version = record.version;
            // A blank key yields null, the same as having no record; for example, a key of "  "
            // returns null even when since and version are set.
            if (!StringUtils.isBlank(conversationKey)) {
                timeKeyTuple = new TimedKey(conversationKey, since, version);
            }
        }
        return timeKeyTuple;
    }

    @Override
    public final synchronized void setTitle(long issueId, String title) {
        QueryBuilder queryBuilder = findOrCreateRecord(issueId);
        queryBuilder.setTitle(title);
        cache.save(queryBuilder.build());
    }

    @Override
    public final synchronized String getTitle(long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        // A missing record gives null, and no record is created; the getters here only read.
        return record == null ? null : record.title;
    }

    @Override
    public final synchronized void setSubtitle(final long localIssueId,
                                               final String subtitle) {
        QueryBuilder queryBuilder = findOrCreateRecord(localIssueId);
        queryBuilder.setSubtitle(subtitle);
        cache.save(queryBuilder.build());
    }

    @Override
    public final synchronized String getLocale(long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        return record == null ? null : record.locale;
    }

    @Override
    public final synchronized void setLocale(long issueId, String locale) {
        QueryBuilder queryBuilder = findOrCreateRecord(issueId);
        queryBuilder.setLocale(locale);
        cache.save(queryBuilder.build());
    }

    @Override
    public final synchronized void setStatus(final long issueId,
                                             final ResponseKey status) {
        QueryBuilder queryBuilder = findOrCreateRecord(issueId);
        queryBuilder.setStatus(status);
        cache.save(queryBuilder.build());
    }

    @Override
    public final synchronized ResponseKey getStatus(final long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        return record == null ? null : record.status;
    }

    @Override
    public final synchronized void setDraftText(final long issueId,
                                                final String draftText) {
        QueryBuilder queryBuilder = findOrCreateRecord(issueId);
        queryBuilder.setDraftText(draftText);
        cache.save(queryBuilder.build());
    }

    @Override
    public final synchronized String getAvatarUrl(final long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        return record == null ? null : record.avatarUrl;
    }

    @Override
    public final synchronized void setAvatarUrl(final long issueId,
                                                final String avatarUrl) {
        // Null is replaced by an empty string before it reaches the builder.
        String url = avatarUrl == null ? "" : avatarUrl;
        QueryBuilder queryBuilder = findOrCreateRecord(issueId);
        queryBuilder.setAvatarUrl(url);
        cache.save(queryBuilder.build());
    }

    @Override
    public final synchronized String getPreviewText(long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        // Unlike the other string getters, a missing record gives an empty string, not null.
        return record == null ? "" : record.previewText;
    }

    @Override
    public final synchronized String getAuthorName(long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        return record == null ? null : record.authorName;
    }

    @Override
    public final synchronized boolean isArchived(final long issueId) {
        IssueRecord record = cache.findRecord(issueId);
        // Having no record counts as not archived.
        return record != null && record.archived;
    }

    @Override
    public final synchronized void setArchived(final long issueId,
                                               final boolean isArchived) {
        QueryBuilder builder = findOrCreateRecord(issueId);
        builder.setArchived(isArchived);
        cache.save(builder.build());
    }

    /**
     * The issue id here is a String and is used directly as the JSON key, whereas the record
     * methods take a long id.
     */
    @Override
    public final PushNotificationCount getPushNotificationCount(final String issueId) {
        // The whole map is read on each call; a null or blank value means no counts are stored.
        String jsonString = this.preferences.getString("push_notification_data");
        if (StringUtils.isBlank(jsonString)) {
            return null;
        }
        PushNotificationCount pushNotificationCount = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // For example, stored {"42":{"notification_count":3,"notification_title":"New reply"}}
            // with issueId "42" gives count 3 and that title, while "7" gives null. An entry
            // missing either field throws JSONException, so null is returned.
            if (jsonObject.has(issueId)) {
                JSONObject issueNotificationInfoJson = jsonObject.getJSONObject(issueId);
                int notificationCount = issueNotificationInfoJson.getInt("notification_count");
                String notificationTitle = issueNotificationInfoJson.getString("notification_title");
                pushNotificationCount = new PushNotificationCount(notificationCount, notificationTitle);
            }
        } catch (JSONException e) {
            // Malformed stored data is ignored.
        }
        return pushNotificationCount;
    }

    /**
     * Read, change and write are synchronized, so two concurrent calls do not overwrite each
     * other's changes.
     */
    @Override
    public final synchronized void setPushNotificationCount(final String issueId,
                                               final PushNotificationCount pushNotificationCount) {
        String jsonString = this.preferences.getString("push_notification_data");
        // Starting from an empty object lets the first write create the map.
        if (StringUtils.isBlank(jsonString)) {
            jsonString = "{}";
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // A null count removes only this issue's entry and leaves the others untouched;
            // removing an absent id changes nothing in the map.
            if (pushNotificationCount == null) {
                jsonObject.remove(issueId);
            } else {
                JSONObject issueNotificationInfoJson = new JSONObject();
                issueNotificationInfoJson.put("notification_count", pushNotificationCount.count);
                issueNotificationInfoJson.put("notification_title", pushNotificationCount.title);
                jsonObject.put(issueId, issueNotificationInfoJson);
            }
            // The whole map is written back. If the stored JSON cannot be parsed, the catch skips
            // this write and the stored value stays as it was.
            this.preferences.putString("push_notification_data", jsonObject.toString());
        } catch (JSONException e) {
            // Malformed stored data is ignored.
        }
    }

    @Override
    public final void deleteRecord(long localIssueId) {
        // Ids of zero or below are skipped, so deleteRecord(0) deletes nothing.
        if (localIssueId > 0L) {
            cache.delete(localIssueId);
        }
    }

    /**
     * This and the remaining record setters are synchronized, so the lock is held across the
     * read and the save.
     */
    @Override
    public final synchronized void setVisible(long localIssueId, boolean visible) {
        QueryBuilder queryBuilder = findOrCreateRecord(localIssueId);
        queryBuilder.setVisible(visible);
        cache.save(queryBuilder.build());
    }

    @Override
    public final boolean isVisible(long localIssueId) {
        IssueRecord record = cache.findRecord(localIssueId);
        // Visibility defaults to true: having no record or an unset (null) flag both count as
        // visible, and only a stored false hides the issue.
        return record == null || record.visible == null || record.visible;
    }

    @Override
    public final synchronized void setLastModified(long localIssueId, long lastModifiedTime) {
        QueryBuilder queryBuilder = findOrCreateRecord(localIssueId);
        queryBuilder.setLastModified(lastModifiedTime);
        cache.save(queryBuilder.build());
    }

    @Override
    public final Long getLastModified(long localIssueId) {
        IssueRecord record = cache.findRecord(localIssueId);
        // A missing record gives null rather than 0, hence the boxed Long.
        return record == null ? null : record.lastModified;
    }

    @Override
    public final synchronized void clearIssueData(long localIssueId) {
        // Only visible and locale are set, to true and null, before the builder is saved like any
        // other setter's.
        QueryBuilder queryBuilder = findOrCreateRecord(localIssueId);
        queryBuilder.setVisible(true);
        queryBuilder.setLocale(null);
        cache.save(queryBuilder.build());
    }

    /**
     * A user whose history was never fetched still needs its first sync; after that the flag the
     * last fetch stored decides.
     */
    @Override
    public final boolean isSyncNeeded(final Long userId) {
        // The key concatenates the id, so a null userId reads the key "history_has_more_null".
        return this.preferences.getBoolean("history_has_more_" + userId, Boolean.TRUE);
    }

    @Override
    public final void updateHasMore(final Long userId, final boolean hasMore) {
        // Writes the key that isSyncNeeded reads; storing false here is what a later isSyncNeeded
        // call for this user gets back.
        this.preferences.putBoolean("history_has_more_" + userId, hasMore);
    }
}
