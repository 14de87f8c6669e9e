/*
 * Keyed by a final conversation id and timestamp, it carries either a token string or a payload
 * object, depending on the constructor. fromCache and attempts start at false and 0 and stay
 * mutable.
 */
package com.helpshift.k.model;

public final class ResponseKey {
    public boolean fromCache;
    public int attempts;

    public String token;
    public final String conversationId;
    public final Long timestamp;
    public Object payload;

    public ResponseKey(String token, String conversationId, Long timestamp) {
        this.token = token;
        this.conversationId = conversationId;
        this.timestamp = timestamp;
    }

    public ResponseKey(Object payload, String conversationId, Long timestamp) {
        this.payload = payload;
        this.conversationId = conversationId;
        this.timestamp = timestamp;
    }
}
