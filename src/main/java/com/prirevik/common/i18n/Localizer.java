package com.prirevik.common.i18n;

import java.util.Arrays;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.prirevik.common.logging.Logs;
import org.apache.commons.logging.Log;

/**
 * Static lookup and formatting of localized text for {@link BundleKey}s.
 */
public final class Localizer {

    /**
     * These fields are static and process-wide, and they are written without synchronization.
     */
    private static final Log log = Logs.forCaller();

    /**
     * Lookups without an explicit locale use this value, which defaults to English.
     */
    private static Locale defaultLocale = new Locale("en");

    private static LocalizationListener listener;

    private static LocalizerHook hook = null;

    public static void setDefaultLocale(Locale locale) {
        defaultLocale = locale;
    }
    
    public static void setListener(LocalizationListener lsnr) {
        listener = lsnr;
    }
    
    /**
     * Use {@link String#format(String, Object...)} to format the localized text.
     * 
     * @param key The BundleKey to lookup
     * @param fallback The text to use if the key cannot be localized
     * @param args The arguments to format the text
     * @return The formatted localized text
     */
    public static String format(BundleKey key, String fallback, Object... args) {
        return formatPattern(fallback, lookup(key, fallback), defaultLocale, args);
    }
    
    /**
     * Use {@link String#format(String, Object...)} to format the localized text for a particular locale.
     * 
     * @param key The BundleKey to lookup
     * @param fallback The text to use if the key cannot be localized
     * @param locale Locale to use when looking up the text
     * @param args The arguments to format
     * @return The formatted localized text
     */
    public static String formatIn(BundleKey key, String fallback, Locale locale, Object... args) {
        return formatPattern(fallback, lookupIn(key, fallback, locale), locale, args);
    }
    
    /**
     * On any format failure, whether a bad pattern or mismatched arguments, this returns
     * Arrays.toString(args) instead of throwing.
     */
    private static String formatPattern(String fallback, String pattern, Locale locale, Object... args) {
        String retval;
        try {
            retval = String.format(pattern, args);
        } catch (Exception e) {
            // The field is copied to a local so that a concurrent setListener cannot leave a null
            // between the check and the call.
            LocalizationListener l = listener;
            if (l != null) {
                // A listener, when set, replaces the warning log; the two are never both used.
                l.onFormatError(fallback, pattern, locale, e, args);
            } else {
                log.warn("Bad format string: Key: " + fallback + ", locale: " + locale + ", args: " + Arrays.toString(args), e);
            }
            retval = Arrays.toString(args);
        }
        return retval;
    }

    /**
     * Get the localized text of a {@link BundleKey}, using the default locale.
     * 
     * @param key The BundleKey to lookup
     * @param fallback The text to use if the key cannot be localized
     * @return The localized text
     */
    public static String lookup(BundleKey key, String fallback) {
        return lookupIn(key, fallback, defaultLocale);
    }

    /**
     * Get the text of a {@link BundleKey} in a particular locale.
     * 
     * @param key The BundleKey to lookup
     * @param fallback The text to use if the key cannot be localized
     * @param locale The locale to lookup the key in
     * @return The localized text
     */
    private static String lookupIn(BundleKey key, String fallback, Locale locale) {
        // The composite key is passed as the bundle name, and the fallback doubles as the lookup
        // key. For example, bundle "ui" and key "OK" look up "ui.OK" with the key equal to
        // fallback.
        return lookupBundle(key.getBundleName() + "." + key.name(), fallback, locale, fallback);
    }

    /**
     * Get the text of a generic String key in a particular locale
     * 
     * @param bundleName The name of the bundle to apply this key in
     * @param key The key to lookup
     * @param locale The locale to lookup the key in
     * @param fallback The text to use if the key cannot be localized
     * @return The localized text
     */
    public static String lookupBundle(String bundleName, String key, Locale locale, String fallback) {
        LocalizerHook h = hook;
        // A hook, when set, bypasses resource bundles entirely and is responsible for its own
        // missing-key reporting.
        if (h != null) {
            return h.localize(bundleName, key, locale, fallback, listener);
        }
        String retval;
        try {
            // Only MissingResourceException is caught, so a null key or a bundle name that cannot
            // be used still throws.
            ResourceBundle bundle = BundleLoader.load(bundleName, locale);
            retval = bundle.getString(key);
            // Intern resource bundle text
            retval = retval.intern();
        } catch (MissingResourceException e) {
            // Missing keys are only reported to the listener, not logged
            LocalizationListener l = listener;
            if (l != null) {
                l.onMissingKey(bundleName, key, locale);
            } 
            retval = fallback;
        }
        return retval;
    }
    
    
    /**
     * Call this function if you'd like to have an alternative hook for localizing keys.
     * 
     * @param newHook The new localizer hook to use.
     */
    public static void setHook(LocalizerHook newHook) {
        hook = newHook;
    }
}
