package com.helpshift.logger.model;

/**
 * A log record the DataSerializer encodes as a list (encodeRecordList).
 */
public interface LogRecord {
}
