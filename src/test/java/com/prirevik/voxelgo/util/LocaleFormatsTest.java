package com.prirevik.voxelgo.util;

import static org.junit.Assert.assertEquals;

import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * The number and time formats the game's texts are written with, per language: thousands grouped
 * and at most two decimals in the language's own separators, a sign on every signed amount, and
 * times with a 1-24 hour and unpadded seconds and milliseconds.
 */
public class LocaleFormatsTest {

    @Test
    public void numbersUseTheLanguagesSeparatorsAndTwoDecimals() {
        final LocaleFormats english = new LocaleFormats(Locale.US);
        assertEquals("1,234,567.89", english.numberFormat.format(1234567.891));
        assertEquals("12", english.numberFormat.format(12));
        // Amounts are cut, not rounded up, where the display asks for it.
        english.numberFormat.setRoundingMode(RoundingMode.DOWN);
        assertEquals("1.99", english.numberFormat.format(1.999999));

        assertEquals("1.234.567,89", new LocaleFormats(Locale.GERMANY).numberFormat.format(1234567.891));
    }

    @Test
    public void signedAmountsAlwaysShowTheirSign() {
        final LocaleFormats english = new LocaleFormats(Locale.US);
        assertEquals("+1,500", english.signedNumberFormat.format(1500));
        assertEquals("-1,500.25", english.signedNumberFormat.format(-1500.25));
        assertEquals("+2,5", new LocaleFormats(Locale.GERMANY).signedNumberFormat.format(2.5));
    }

    @Test
    public void timesShowHoursOneToTwentyFourAndUnpaddedSeconds() {
        final Calendar time = Calendar.getInstance();
        time.clear();
        time.set(2024, Calendar.MARCH, 4, 0, 5, 7);
        time.set(Calendar.MILLISECOND, 42);
        assertEquals("24:05:7.42", new LocaleFormats(Locale.US).timeFormat.format(time.getTime()));
    }
}
