package com.prirevik.common.i18n;

import com.prirevik.common.util.ModeHolder;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Mostly-internal class to facilitate loading resource bundles. In most cases, use {@link Localizer#lookup(BundleKey, String)} to fetch a localized
 * string.
 * 
 * 
 */
public final class BundleLoader {
    
    /**
     * With both set to "", replace leaves the name unchanged, so the alternative name is just the
     * original one.
     */
    private static String replacement = "";
    private static String searchText = "";

    /**
     * Load a resource bundle with the given settings.
     * 
     * @param bundleName
     *            The name of the bundle to load
     * @param locale
     *            The locale to load it in
     * @return The loaded resource bundle.
     */
    public static ResourceBundle load(String bundleName, Locale locale) {
        // Only in mode one is an alternative bundle name tried first.
        if (ModeHolder.isModeOne()) {
            String altName = bundleName.replace(searchText, replacement);
            try {
                return RuleRegistry.loadBundle(altName, locale);
            } catch (MissingResourceException e) {
                // Try default if the alternative could not be found
                return RuleRegistry.loadBundle(bundleName, locale);
            }
        }
        
        return RuleRegistry.loadBundle(bundleName, locale);
    }
    
    public static void setReplacement(String _replacement) {
        replacement = _replacement;
    }
    
    public static void setSearchText(String _searchText) {
        searchText = _searchText;
    }

}
