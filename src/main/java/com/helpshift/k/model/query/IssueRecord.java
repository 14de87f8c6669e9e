package com.helpshift.k.model.query;

import com.helpshift.k.model.ResponseKey;

/**
 * One issue query as {@link QueryBuilder} builds it: from when and for which conversation, the
 * paging cursor, locale and limit, where the answer goes, and the issue's status, author, subject,
 * direction, body, read flag and last message id. A changed copy is made through
 * {@code new QueryBuilder(record)}.
 */
public final class IssueRecord {
    public final long since;
    public final String conversationKey;
    public final String cursor;
    public final String locale;
    public final long limit;
    public final ResponseKey source;
    public final int status;
    public final String authorId;
    public final String subject;
    public final boolean incoming;
    public final String body;
    /** Null when the read state is not known. */
    public final Boolean read;
    /** Null when there is no last id. */
    public final Long lastId;

    public IssueRecord(long since, String conversationKey, String cursor, String locale, long limit,
            ResponseKey source, int status, String authorId, String subject, boolean incoming,
            String body, Boolean read, Long lastId) {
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
    }
}
