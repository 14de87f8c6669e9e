package com.helpshift.logging.model;

/**
 * One extra detail attached to a log line: a name and its value.
 */
public final class LogEntry {
    public final String key;
    public final String value;

    public LogEntry(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
