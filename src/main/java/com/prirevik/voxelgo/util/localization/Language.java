/*
 * Resolves language codes and Java locales to a fixed set of supported languages, falling back to
 * English when nothing matches. Each constant keeps its code and a Locale built from it; fromCode
 * scans the cached values, while fromLocale uses a lookup table keyed by lowercased language.
 */
package com.prirevik.voxelgo.util.localization;

import com.prirevik.common.localization.LanguageInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum Language implements LanguageInfo {

    ENGLISH("en", false), 
    GERMAN("de", true), 
    FRENCH("fr", true), 
    SPANISH("es", true), 
    KOREAN("ko", true);

    private String code;
    private Locale locale;
    /**
     * Cached once so lookups avoid the array copy each values() call makes.
     */
    private static Language[] allValues = values();

    public static Language[] getAll() {
        return allValues;
    }

    private Language(String code, boolean isHammerMigrated) {
        this.code = code;
        this.locale = new Locale(code);
    }

    @Override
    public final String getCode() {
        return code;
    }

    public static Language fromCode(String code) {
        String temp = code;
        // Only the first two characters count, so "ko_KR" resolves to KOREAN; a null code throws
        // here.
        if (temp.length() > 2) {
            temp = temp.substring(0, 2);
        }
        for (Language language : allValues) {
            if (language.code.equals(temp)) {
                return language;
            }
        }
        // Default to english
        return ENGLISH;
    }

    @Override
    public final Locale getLocale() {
        return locale;
    }

    public static Language fromLocale(Locale locale) {
        if (locale != null && !locale.getLanguage().isEmpty()) {
            Language language = byLanguageCode.get(locale.getLanguage().toLowerCase(Locale.US));
            return language != null ? language : ENGLISH;
        }
        return ENGLISH;
    }

    private static final Map<String, Language> byLanguageCode;

    static {
        // Works only because allValues is declared earlier, since static initializers run in
        // textual order.
        final Map<String, Language> lookup = new HashMap<>();

        for (final Language language : Language.getAll()) {
            lookup.put(language.locale.getLanguage().toLowerCase(Locale.US), language);
        }

        byLanguageCode = Collections.unmodifiableMap(lookup);
    }
}
