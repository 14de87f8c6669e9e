package com.helpshift.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Checks for the resources a support notification is built from.
 */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    /**
     * Whether the id names a resource of the app; a missing id (null or 0) does not.
     */
    public static boolean isValidResourceId(final Context context, final Integer resourceId) {
        if (resourceId == null || resourceId.intValue() == 0) {
            return false;
        }
        try {
            return context.getResources().getResourceName(resourceId.intValue()) != null;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
