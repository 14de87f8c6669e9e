package com.prirevik.voxelgo.util.localization;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * The game's language from a saved code or the device locale: the language part decides (a region
 * after it is ignored), and anything the game is not translated into falls back to English.
 */
public class LanguageTest {

    @Test
    public void theLanguagePartDecidesAndOthersFallBackToEnglish() {
        assertEquals(Language.GERMAN, Language.fromCode("de-AT"));
        assertEquals(Language.KOREAN, Language.fromCode("ko"));
        assertEquals(Language.ENGLISH, Language.fromCode("pt-BR"));
        assertEquals(Language.ENGLISH, Language.fromCode(""));

        assertEquals(Language.FRENCH, Language.fromLocale(Locale.CANADA_FRENCH));
        assertEquals(Language.SPANISH, Language.fromLocale(new Locale("es", "MX")));
        assertEquals(Language.ENGLISH, Language.fromLocale(Locale.JAPAN));
        assertEquals(Language.ENGLISH, Language.fromLocale(Locale.ROOT));
        assertEquals(Language.ENGLISH, Language.fromLocale(null));
        assertEquals(Locale.KOREAN, Language.KOREAN.getLocale());
    }
}
