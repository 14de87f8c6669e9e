package com.helpshift.k.model;

/**
 * How a conversation stands with the user's request: not known yet, or rejected.
 */
public enum ResolutionStatus {
    UNKNOWN,
    REJECTED
}
