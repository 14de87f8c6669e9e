/*
 * Collects the fields of an IssueRecord and builds a new IssueRecord from them. A builder starts
 * either from a since value alone or from a copy of an existing record. Each setter changes one
 * field and returns the same builder, so calls chain. since is fixed at construction and no setter
 * writes it.
 */
package com.helpshift.k.model.query;

import com.helpshift.k.model.ResponseKey;

public final class QueryBuilder {
    private long since;
    private String conversationKey;
    private String cursor;
    private String locale;
    private long limit;
    private ResponseKey source;
    private ResponseKey status;
    private String authorId;
    private String body;
    private boolean incoming;
    private String subject;
    private Boolean read;
    private Long lastId;
    private long expiresAt;
    private int version;
    private String title;
    private String subtitle;
    private String draftText;
    private String avatarUrl;
    private String previewText;
    private String authorName;
    private boolean archived;
    private Boolean visible;
    private Long lastModified;

    /**
     * Every other field starts at its Java default: null for references and for the Boolean and
     * Long wrappers, 0 for numbers, false for booleans.
     */
    public QueryBuilder(long since) {
        this.since = since;
    }

    /**
     * Creates a builder holding all values of the given record.
     */
    public QueryBuilder(IssueRecord issue) {
        this.since = issue.since;
        this.conversationKey = issue.conversationKey;
        this.cursor = issue.cursor;
        this.locale = issue.locale;
        this.limit = issue.limit;
        // source and status are ResponseKey references, so the builder and the copied record point
        // at the same objects.
        this.source = issue.source;
        this.status = issue.status;
        this.authorId = issue.authorId;
        this.body = issue.body;
        this.incoming = issue.incoming;
        this.subject = issue.subject;
        this.read = issue.read;
        this.lastId = issue.lastId;
        this.expiresAt = issue.expiresAt;
        this.version = issue.version;
        this.title = issue.title;
        this.subtitle = issue.subtitle;
        this.draftText = issue.draftText;
        this.avatarUrl = issue.avatarUrl;
        this.previewText = issue.previewText;
        this.authorName = issue.authorName;
        this.archived = issue.archived;
        this.visible = issue.visible;
        this.lastModified = issue.lastModified;
    }

    /**
     * Setters store values unchecked; null strings are accepted and passed on to build.
     */
    public QueryBuilder setConversationKey(String conversationKey) {
        this.conversationKey = conversationKey;
        return this;
    }

    public QueryBuilder setCursor(String cursor) {
        this.cursor = cursor;
        return this;
    }

    public QueryBuilder setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    /**
     * The limit is stored as given, and zero or negative values are not rejected here.
     */
    public QueryBuilder setLimit(long limit) {
        this.limit = limit;
        return this;
    }

    public QueryBuilder setSource(ResponseKey source) {
        this.source = source;
        return this;
    }

    public QueryBuilder setStatus(ResponseKey status) {
        this.status = status;
        return this;
    }

    public QueryBuilder setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public QueryBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public QueryBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public QueryBuilder setIncoming(boolean incoming) {
        this.incoming = incoming;
        return this;
    }

    /**
     * The boolean argument is boxed into the Boolean field, so read is null only when it was never
     * set or was copied as null.
     */
    public QueryBuilder setRead(boolean read) {
        this.read = read;
        return this;
    }

    public QueryBuilder setLastId(Long lastId) {
        this.lastId = lastId;
        return this;
    }

    /** When the conversation key runs out; kept apart from the value the builder was made with. */
    public QueryBuilder setSince(long expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    public QueryBuilder setVersion(int version) {
        this.version = version;
        return this;
    }

    public QueryBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public QueryBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public QueryBuilder setDraftText(String draftText) {
        this.draftText = draftText;
        return this;
    }

    public QueryBuilder setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public QueryBuilder setArchived(boolean archived) {
        this.archived = archived;
        return this;
    }

    public QueryBuilder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Boxed into the Long field; if never set or copied, lastModified stays null.
     */
    public QueryBuilder setLastModified(long lastModified) {
        this.lastModified = lastModified;
        return this;
    }

    public IssueRecord build() {
        // Arguments are passed by position, with subject and incoming ahead of body, unlike the
        // field order here, so any change must match IssueRecord's constructor. Each call makes a
        // new record, so one builder can produce several.
        IssueRecord record = new IssueRecord(since, conversationKey,
                cursor, locale, limit, source, status, authorId,
                subject, incoming, body, read, lastId, expiresAt, version, title,
                subtitle, draftText, avatarUrl, previewText, authorName, archived, visible,
                lastModified);
        return record;
    }
}
