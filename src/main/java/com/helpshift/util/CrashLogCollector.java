/*
 * Builds an ordered list of label and value entries about a crash: the thread's name and id, the
 * device maker and model, the Android release and API level, the package name, and the app's
 * version name.
 */
package com.helpshift.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.helpshift.logging.model.LogEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the details a crash report carries besides the trace: the crashed thread, the device,
 * its Android version and the app's package and version.
 */
public final class CrashLogCollector {
    private CrashLogCollector() {
    }

    public static List<LogEntry> collect(final Context context, final Thread thread) {
        final List<LogEntry> entries = new ArrayList<LogEntry>();
        // For example, a thread named main with id 2 gives "main (2)".
        entries.add(new LogEntry("thread", thread.getName() + " (" + thread.getId() + ")"));
        entries.add(new LogEntry("device", Build.MANUFACTURER + " " + Build.MODEL));
        entries.add(new LogEntry("os", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"));
        final String packageName = context.getPackageName();
        entries.add(new LogEntry("package", packageName));
        try {
            // If the package manager throws NameNotFoundException, the entry reads "unknown"
            // instead of being left out, so a returned list holds five entries.
            final PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            entries.add(new LogEntry("appVersion", info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            entries.add(new LogEntry("appVersion", "unknown"));
        }
        return entries;
    }
}
