/*
 * Lists the auto-ping choices, each pairing a suffix shown after the button text with a period in
 * milliseconds; NONE uses -1 so that no pinging happens.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.concurrent.TimeUnit;

enum AutoPingInterval {
    NONE("", -1),
    ONE_MINUTE(": 1m", TimeUnit.MINUTES.toMillis(1)),
    TEN_SECONDS(": 10s", TimeUnit.SECONDS.toMillis(10)),
    ONE_SECOND(": 1s", TimeUnit.SECONDS.toMillis(1));

    private String label;
    long intervalMillis;

    private AutoPingInterval(String label, long intervalMillis) {
        this.label = label;
        this.intervalMillis = intervalMillis;
    }

    /**
     * The label is also the text appended after "Auto-Ping", so NONE adds nothing.
     */
    @Override
    public String toString() {
        return label;
    }
}
