package com.prirevik.common.i18n;

import java.util.Locale;

/**
 * Receives missing-key and format-error reports from Localizer; the listener is optional.
 */
public interface LocalizationListener {
    /**
     * Called when a BundleKey does not have an entry in a locale.
     * 
     * @param bundleName the name of the bundle
     * @param key name of the missing key
     * @param locale the locale
     */
    void onMissingKey(String bundleName, String key, Locale locale);
    
    /**
     * Called when there's a format error.
     * 
     * @param key key that caused the error
     * @param exptected the format string that failed
     * @param locale Locale at the time the format error occurred.
     * @param e The exception thrown
     * @param args Arguments used for formatting
     */
    void onFormatError(String key, String exptected, Locale locale, Exception e, Object... args);
}
