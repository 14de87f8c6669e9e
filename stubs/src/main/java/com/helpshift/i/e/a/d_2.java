/*
 * Stand-in for the Helpshift SDK's request timestamp headers, which no registry here serves: it
 * keeps how far the server's clock (its "HS-UEpoch" header) is from this device's.
 */
package com.helpshift.i.e.a;

public class d_2 {
    private long serverOffsetMillis;

    /** Takes the server's time in seconds since the epoch; null (an unreadable header) is ignored. */
    public void a(Double serverEpochSeconds) {
        if (serverEpochSeconds != null) {
            this.serverOffsetMillis = (long) (serverEpochSeconds * 1000.0) - System.currentTimeMillis();
        }
    }
}
