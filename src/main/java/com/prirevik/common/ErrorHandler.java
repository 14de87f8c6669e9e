/*
 * Sends each reported error either to the log or back up the caller's stack, chosen by one static
 * flag shared by every caller of this class.
 */
package com.prirevik.common;

import com.prirevik.common.logging.Logs;
import org.apache.commons.logging.Log;

public final class ErrorHandler {
    private static final Log log = Logs.forCaller();
    
    /**
     * Starts false, so report only logs until setRethrowErrors(true) is called.
     */
    private static boolean rethrowErrors;
    
    public static void setRethrowErrors(boolean value) {
        rethrowErrors = value;
    }
    
    /**
     * When rethrowing, the throwable propagates unchanged even if checked; the throw keyword only
     * satisfies the compiler, since sneakyThrow never returns.
     */
    public static <E extends Throwable> void report(E error) {
        if (rethrowErrors)
            throw ErrorHandler.<RuntimeException>sneakyThrow(error);
        
        log.error("Error", error);
    }
    
    // Rethrows any throwable without the caller having to declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
