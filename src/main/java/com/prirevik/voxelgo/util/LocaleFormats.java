/*
 * Builds one locale's number and time formatters, each given that locale's symbols, so separators
 * and markers follow the language. The plain number formats group digits by thousands and show up
 * to two fraction digits, or up to three in the precise pair; the time formats give a 1–24 hour
 * clock with seconds and fractions, or a 12-hour clock with a day-half marker.
 */
package com.prirevik.voxelgo.util;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Container for locale's format objects (ie date & number formats)
 */
final class LocaleFormats {

    final DecimalFormat numberFormat;
    final DecimalFormat signedNumberFormat;
    private DecimalFormat preciseNumberFormat;
    private DecimalFormat signedPreciseNumberFormat;
    final SimpleDateFormat timeFormat;
    private SimpleDateFormat clockFormat;

    public LocaleFormats(final Locale locale) {
        this.numberFormat = new DecimalFormat("###,###,###,###.##", new DecimalFormatSymbols(locale));
        // In a negative subpattern only the prefix counts, so "-#" shows negatives with the
        // positive pattern's digits and a leading minus, e.g. -1234.5 gives "-1,234.5".
        this.signedNumberFormat = new DecimalFormat("+###,###,###,###.##;-#", new DecimalFormatSymbols(locale));
        this.preciseNumberFormat = new DecimalFormat("###,###.###", new DecimalFormatSymbols(locale));
        this.signedPreciseNumberFormat = new DecimalFormat("+###,###.###;-#", new DecimalFormatSymbols(locale));
        this.timeFormat = new SimpleDateFormat("k:mm:s.S", new DateFormatSymbols(locale));
        this.clockFormat = new SimpleDateFormat("h:mm a", new DateFormatSymbols(locale));
    }

}
