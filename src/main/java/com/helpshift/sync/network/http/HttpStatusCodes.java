package com.helpshift.sync.network.http;

/**
 * The HTTP statuses the sync code acts on (the same codes ApiErrorType carries). Boxed, so they
 * can be compared with a status that arrives as an object as well as with an int.
 */
public final class HttpStatusCodes {
    /** The request carried no auth token where one is needed. */
    public static final Integer AUTH_TOKEN_NOT_PROVIDED = 400;
    /** The auth token was refused. */
    public static final Integer INVALID_AUTH_TOKEN = 401;
    /** The content does not exist. */
    public static final Integer NOT_FOUND = 404;
    /** The content existed but has been removed. */
    public static final Integer GONE = 410;
    /** A condition the request set on the user does not hold. */
    public static final Integer PRECONDITION_FAILED = 412;

    private HttpStatusCodes() {
    }
}
