package com.helpshift.k.model.query;

import com.helpshift.k.model.ResponseKey;

/**
 * One issue query as {@link QueryBuilder} builds it: from when and for which conversation, the
 * paging cursor, locale and limit, where the answer goes, and the issue's status, author, subject,
 * direction, body, read flag and last message id; for a stored issue also its conversation key's
 * expiry and version, title, subtitle, draft, avatar, preview, author, archived and visible flags
 * and last change time. A changed copy is made through
 * {@code new QueryBuilder(record)}.
 */
public final class IssueRecord {
    public final long since;
    public final String conversationKey;
    public final String cursor;
    public final String locale;
    public final long limit;
    public final ResponseKey source;
    public final ResponseKey status;
    public final String authorId;
    public final String subject;
    public final boolean incoming;
    public final String body;
    /** Null when the read state is not known. */
    public final Boolean read;
    /** Null when there is no last id. */
    public final Long lastId;
    /** When the conversation key runs out (set through {@link QueryBuilder#setSince}). */
    public final long expiresAt;
    /** Version of the conversation key. */
    public final int version;
    public final String title;
    public final String subtitle;
    public final String draftText;
    public final String avatarUrl;
    public final String previewText;
    public final String authorName;
    public final boolean archived;
    /** Null when no visibility was stored. */
    public final Boolean visible;
    /** Null when no change time was stored. */
    public final Long lastModified;

    public IssueRecord(long since, String conversationKey, String cursor, String locale, long limit,
            ResponseKey source, ResponseKey status, String authorId, String subject, boolean incoming,
            String body, Boolean read, Long lastId, long expiresAt, int version, String title,
            String subtitle, String draftText, String avatarUrl, String previewText,
            String authorName, boolean archived, Boolean visible, Long lastModified) {
        this.since = since;
        this.conversationKey = conversationKey;
        this.cursor = cursor;
        this.locale = locale;
        this.limit = limit;
        this.source = source;
        this.status = status;
        this.authorId = authorId;
        this.subject = subject;
        this.incoming = incoming;
        this.body = body;
        this.read = read;
        this.lastId = lastId;
        this.expiresAt = expiresAt;
        this.version = version;
        this.title = title;
        this.subtitle = subtitle;
        this.draftText = draftText;
        this.avatarUrl = avatarUrl;
        this.previewText = previewText;
        this.authorName = authorName;
        this.archived = archived;
        this.visible = visible;
        this.lastModified = lastModified;
    }
}
