/*
 * Integer constants for notification kinds; DEFAULT (1) is currently the only one.
 */
package com.helpshift.notifications;

/**
 * Notification types.
 */
public final class NotificationType {

    public static final int DEFAULT = 1;
    private static final int[] values = {DEFAULT};

    public static int[] getValues() {
        // A clone is returned so callers cannot alter the shared array.
        return values.clone();
    }

    protected NotificationType() {
    }
}
