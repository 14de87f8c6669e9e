package com.prirevik.common.cache;

/**
 * Unchecked exception signalling a failure in a rule.
 */
final class RuleException extends RuntimeException {

    /**
     * Fixed serial version for Java serialization of this exception.
     */
    private static final long serialVersionUID = 1L;

    RuleException() { }

    RuleException(String message) {
        super(message);
    }

}
