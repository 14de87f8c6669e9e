/*
 * Hands out a commons-logging Log named after the class that called forCaller, found by reading
 * the current thread's stack trace.
 */
package com.prirevik.common.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Logs {
    private static LogFactory factory = LogFactory.getFactory();
    private static Log classLog = factory.getInstance(Logs.class);
    private static Log fallbackLog = factory.getInstance("");

    public static Log forCaller() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace.length < 3) {
            classLog.error("Problem geting log");
            return fallbackLog;
        }
        // Index 0 is getStackTrace itself and 1 is forCaller, so index 2 is its caller.
        String className = stackTrace[2].getClassName();
        return factory.getInstance(className);
    }
}
