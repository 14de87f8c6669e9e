package com.prirevik.voxelgo.errors;

import static org.junit.Assert.assertSame;

import java.util.Locale;

import org.junit.Test;

/**
 * The client's language from a stored code or a device locale: the two-letter language decides,
 * and whatever is not one of the supported languages falls back to English.
 */
public class LanguageTest {

    @Test
    public void storedCodeIsMatchedOnItsLanguagePart() {
        assertSame(Language.GERMAN, Language.fromCode("de"));
        assertSame(Language.FRENCH, Language.fromCode("fr_CA"));
        assertSame(Language.KOREAN, Language.fromCode("ko-KR"));
        assertSame(Language.ENGLISH, Language.fromCode("pt"));
        assertSame(Language.ENGLISH, Language.fromCode(""));
    }

    @Test
    public void deviceLocaleIsMatchedOnItsLanguage() {
        assertSame(Language.SPANISH, Language.forLocale(new Locale("es", "MX")));
        assertSame(Language.KOREAN, Language.forLocale(Locale.KOREA));
        assertSame(Language.ENGLISH, Language.forLocale(Locale.JAPAN));
        assertSame(Language.ENGLISH, Language.forLocale(new Locale("")));
        assertSame(Language.ENGLISH, Language.forLocale(null));
    }
}
