package com.prirevik.common.i18n;

import java.util.Locale;

/**
 * A BundleKey along with some fallback text. The text is resolved through {@link Localizer} each time it is accessed.
 */
public final class LocalizedText implements CharSequence {

    private final BundleKey key;
    private final String fallback;
    
    public LocalizedText(BundleKey key, String fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    @Override
    public final char charAt(int index) {
        return resolve().charAt(index);
    }

    @Override
    public final int length() {
        return resolve().length();
    }
    
    @Override
    public final String toString() {
        return resolve();
    }
    
    @Override
    public final CharSequence subSequence(int start, int end) {
        return resolve().subSequence(start, end);
    }
    
    /**
     * Use {@link String#format(String, Object...)} to format the localized text for a particular locale.
     * 
     * @param locale Locale to use when looking up the text
     * @param args The arguments to format
     * @return The formatted localized text
     */
    public final String format(Locale locale, Object... args) {
        // Here the locale affects both the bundle lookup and String.format's number and date
        // formatting.
        return Localizer.formatIn(key, fallback, locale, args);
    }
    
    /**
     * Use {@link String#format(String, Object...)} to format the localized text.
     * 
     * @param args The arguments to format the text
     * @return The formatted localized text
     */
    public final String format(Object... args) {
        // Uses Localizer's default locale as it stands at the time of the call.
        return Localizer.format(key, fallback, args);
    }

    private String resolve() {
        return Localizer.lookup(key, fallback);
    }
}
