package com.fyber.core;

import java.util.HashMap;
import java.util.Map;

/**
 * An outgoing request's own values, which a {@link RequestDecorator} copies into the request data:
 * the user id and the request's parameters. {@link #bankType} holds the user's GDPR consent
 * answer for all requests: -1 no answer, 0 no consent, 1 consent.
 */
public class KillListener {
    /** The user's GDPR consent answer: -1 no answer, 0 no consent, 1 consent. */
    public static int bankType = -1;

    public String userId;

    private final Map<String, String> params = new HashMap<String, String>();

    /**
     * @return the request's parameters; changed in place by who fills the request
     */
    public Map<String, String> getParams() {
        return params;
    }
}
