package com.prirevik.common.parsing;

/**
 * Helpers for the stats classes.
 */
public final class StatsUtil {

    private StatsUtil() {
    }

    /**
     * The short name of a stats class, used to name its log messages. An anonymous class has no
     * simple name, so its binary name without the package is used instead.
     */
    public static String getClassName(Class<?> statsClass) {
        String simple = statsClass.getSimpleName();
        if (!simple.isEmpty()) {
            return simple;
        }
        String name = statsClass.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
