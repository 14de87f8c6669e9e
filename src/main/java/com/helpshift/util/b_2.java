package com.helpshift.util;

import java.util.Map;

/**
 * One analytics event as AnalyticsManager buffers and sends it: its random id, its kind, its
 * arguments (may be null) and the time it was recorded in seconds, e.g. "1700000000.123".
 */
public final class b_2 {
    public final String id;
    public final com.helpshift.c.b_2 type;
    public final Map<String, Object> arguments;
    public final String timeStamp;

    public b_2(final String id, final com.helpshift.c.b_2 type, final Map<String, Object> arguments, final String timeStamp) {
        this.id = id;
        this.type = type;
        this.arguments = arguments;
        this.timeStamp = timeStamp;
    }
}
