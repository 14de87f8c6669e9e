package com.helpshift.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the app that the support SDK asks the system for.
 */
public final class ApplicationUtil {

    private ApplicationUtil() {
    }

    /** The application's own context, or the given one if it has none. */
    public static Context getContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }

    /** Whether the app holds the permission. */
    public static boolean isPermissionGranted(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The SDK level the app declares it targets. */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
