package com.prirevik.common.specialevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.utils.JsonReader;
import com.prirevik.common.i18n.LocaleEntry;

import java.util.Locale;

import org.junit.Test;

/**
 * An event text given as a json object keyed by locale: each locale reads its own translation with
 * typographic quotes and ellipses made plain, and a locale the object lacks has none.
 */
public class JsonLocalizedSourceTest {

    private static LocaleEntry locale(final String code) {
        return new LocaleEntry() {
            @Override
            public Locale getLocale() {
                return new Locale(code);
            }

            @Override
            public String getText() {
                return code;
            }
        };
    }

    @Test
    public void eachLocaleReadsItsTranslationInPlainQuotes() {
        final JsonLocalizedSource source = new JsonLocalizedSource(new JsonReader().parse(
                "{\"en\": \"\u201cWin\u201d the duel\u2026 it\u2019s \u2018easy\u2019\", \"de\": \"Gewinne\"}"));
        assertEquals("\"Win\" the duel... it's 'easy'", source.getLocalized(locale("en")));
        assertEquals("Gewinne", source.getLocalized(locale("de")));
        assertNull(source.getLocalized(locale("fr")));
    }
}
