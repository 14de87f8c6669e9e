package com.prirevik.common.i18n;

import java.util.Locale;

/**
 * Replaces Localizer's bundle lookup once installed through setHook.
 */
public interface LocalizerHook {

    /**
     * Called when Localizer is asked to localize a key.
     * 
     * @param bundleName  the name of the bundle
     * @param key The key to resolve.
     * @param locale the locale to use when creating this value.
     * @param fallback default value to use if the key can not be resolved.
     * @param listener an optional listener to use if you need to do key tracking.
     * @return The string value of the key if found, or the fall back value otherwise.
     */
    String localize(String bundleName, String key, Locale locale, String fallback, LocalizationListener listener);
}
