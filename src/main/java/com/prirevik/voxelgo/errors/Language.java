/*
 * Maps language codes and Locales onto a fixed set of supported languages, each holding its
 * two-letter code and a Locale built from that code. A static map keyed by the lower-cased Locale
 * language is built once, after the constants exist. fromCode and forLocale look values up and
 * fall back to ENGLISH for anything unknown.
 */
package com.prirevik.voxelgo.errors;

import com.prirevik.common.i18n.LocaleEntry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum Language implements LocaleEntry {
    ENGLISH("en", false), GERMAN("de", true), FRENCH("fr", true), SPANISH("es", true), KOREAN("ko", true);

    /**
     * Must be declared above the static block, which reads it. Static initializers run in text
     * order, after the enum constants are built.
     */
    private static Language[] VALUES = values();
    private static final Map<String, Language> BY_LANGUAGE;
    
    private String code;
    private Locale locale;
    private boolean special;
    
    static {
        Map<String, Language> map = new HashMap<String, Language>();
        for (Language nextItem : VALUES) {
            map.put(nextItem.locale.getLanguage().toLowerCase(Locale.US), nextItem);
        }
        
        BY_LANGUAGE = Collections.unmodifiableMap(map);
    }
    
    public static Language[] getValues() { return VALUES; }
    
    private Language(String code, boolean special) {
        this.code = code;
        this.locale = new Locale(code);
        this.special = special;
    }
    
    @Override
    public final String getText() { return this.code; }
    
    public static Language fromCode(String code) {
        // Only the two-letter language part is compared
        if (code.length() > 2) {
            code = code.substring(0, 2);
        }
        
        for (Language nextItem : VALUES) {
            if (nextItem.code.equals(code)) {
                return nextItem;
            }
        }
        
        // Unmatched codes fall back here: "pt-BR" is cut to "pt", matches no constant and yields
        // ENGLISH. A null code throws at length().
        return Language.ENGLISH;
    }
    
    @Override
    public final Locale getLocale() { return this.locale; }
    
    public static Language forLocale(Locale locale) {
        if (locale == null || locale.getLanguage().isEmpty()) { return Language.ENGLISH; }
        
        Language foundLanguage = BY_LANGUAGE.get(locale.getLanguage().toLowerCase(Locale.US));
        return (foundLanguage == null ? Language.ENGLISH : foundLanguage);
    }
}
