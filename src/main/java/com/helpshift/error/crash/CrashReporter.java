/*
 * Installs CrashHandler as the default uncaught-exception handler, wrapping whatever handler was
 * set before. A throwable counts as this library's own when its full stack-trace text, including
 * causes, contains the package prefix.
 */
package com.helpshift.error.crash;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    private static final CharSequence packagePrefix = "com.helpshift";
    
    public static void install(Context context) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, previous));
    }
    
    static boolean isHelpshiftError(Throwable error) {
        if (error == null) {
            return false;
        } else {
            return Log.getStackTraceString(error).contains(packagePrefix);
        }
    }
}
