package com.helpshift.sync;

/**
 * The parts of the support SDK that sync with the server, each with its own sync handler and its
 * own error reports.
 */
public enum ReportingSource {
    CONVERSATION,
    FAQ,
    ANALYTICS,
    PUSH_TOKEN,
    SYNC_USER,
    CLEAR_USER,
    MIGRATION
}
