package com.helpshift.support.search;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Brings text to the form search terms are matched in: accented letters lose their accents
 * ("é" becomes "e"), so a query typed without them still finds the FAQ.
 */
public final class TextNormalizer {
    private static final Pattern MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    private TextNormalizer() {
    }

    /** The text decomposed and stripped of its combining marks. */
    public static String normalize(final String text) {
        return MARKS.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
    }
}
