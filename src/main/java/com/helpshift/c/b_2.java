package com.helpshift.c;

/**
 * The kinds of analytics event AnalyticsManager records: the app started, a message was added.
 */
public enum b_2 {
    APP_START,
    MESSAGE_ADDED
}
