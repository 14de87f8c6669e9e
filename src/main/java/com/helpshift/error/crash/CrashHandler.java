/*
 * Default uncaught-exception handler that logs any crash whose stack trace CrashReporter
 * recognises, attaching the log entries CrashLogCollector gathers from the stored context and the
 * crashing thread. It then hands the crash on to the handler it replaced, if there was one.
 */
package com.helpshift.error.crash;

import android.content.Context;

import app.SupportUtils;
import com.helpshift.logging.model.LogEntry;
import com.helpshift.util.CrashLogCollector;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    
    CrashHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.context = context;
        this.previousHandler = previousHandler;
    }
    
    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        
        if (CrashReporter.isHelpshiftError(error)) {
            SupportUtils.logError("UncaughtExceptionHandler", "UNCAUGHT EXCEPTION ", error,
                    (LogEntry[]) CrashLogCollector.collect(this.context, thread).toArray(new LogEntry[0])
            );
        }
        
        // Forwarding runs for matched and unmatched errors alike, so the replaced handler still
        // sees all crashes.
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, error);
        }
        
    }
}
