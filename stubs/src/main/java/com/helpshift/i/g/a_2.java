/*
 * Stand-in for the Helpshift SDK's epoch parser, which no registry here serves.
 */
package com.helpshift.i.g;

public final class a_2 {
    private a_2() {
    }

    /** Seconds since the epoch from a header value such as "1734272000.25", or null when unreadable. */
    public static Double a(String epoch) {
        try {
            return Double.valueOf(epoch.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
