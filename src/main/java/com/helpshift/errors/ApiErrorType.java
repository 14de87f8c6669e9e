package com.helpshift.errors;

/**
 * Why a call to the support server failed. Failures the server answered carry its HTTP status as
 * their code; failures on the way there (no connection, unknown host, TLS) carry 0.
 */
public enum ApiErrorType implements ErrorType {
    NO_CONNECTION(0),
    UNKNOWN_HOST(0),
    SSL_PEER_UNVERIFIED(0),
    SSL_HANDSHAKE(0),
    SCREENSHOT_UPLOAD_ERROR(0),
    /** The request is not worth retrying. */
    NON_RETRIABLE(0),
    /** HTTP 304: nothing changed since the last fetch. */
    CONTENT_UNCHANGED(304),
    /** HTTP 400: the request carried no auth token. */
    AUTH_TOKEN_NOT_PROVIDED(400),
    /** HTTP 401: the auth token was refused. */
    INVALID_AUTH_TOKEN(401),
    /** HTTP 404: the content does not exist. */
    CONTENT_NOT_FOUND(404),
    /** The user did not meet a condition the server requires for the call. */
    USER_PRE_CONDITION_FAILED(0),
    /** The server does not know the user. */
    USER_NOT_FOUND(0),
    /** The server answered with a status the client has no handling for; its code is set then. */
    UNHANDLED_STATUS_CODE(0),
    /** The clock correction was retried as often as allowed and the server still refused it. */
    TIMESTAMP_CORRECTION_RETRIES_EXHAUSTED(0),
    /** The request was cut down as often as allowed and was still too large. */
    ENTITY_TOO_LARGE_RETRIES_EXHAUSTED(0),
    /** The conversation is archived and takes no more changes. */
    CONVERSATION_ARCHIVED(0);

    public int code;

    ApiErrorType(int code) {
        this.code = code;
    }
}
