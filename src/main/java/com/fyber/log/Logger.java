package com.fyber.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The offer wall SDK's log: each message goes to the commons-logging log named by its tag.
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        LogFactory.getLog(tag).debug(message);
    }

    public static void info(String tag, String message) {
        LogFactory.getLog(tag).info(message);
    }

    public static void warn(String tag, String message) {
        LogFactory.getLog(tag).warn(message);
    }

    public static void error(String tag, String message) {
        LogFactory.getLog(tag).error(message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log log = LogFactory.getLog(tag);
        log.error(message, error);
    }
}
