package com.prirevik.common.cache;

/**
 * Thrown when a roll has to be retried.
 */
final class RetryException extends Exception {
    /**
     * Used only as a signal; RuleSet loops until the roll succeeds and counts each retry, with no
     * limit on attempts.
     */
    private static final long serialVersionUID = 1L;
}
