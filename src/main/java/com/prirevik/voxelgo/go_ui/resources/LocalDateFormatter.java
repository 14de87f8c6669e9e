/*
 * Wraps one SimpleDateFormat built from a pattern, with an optional locale and time-zone ID, and
 * parses and formats Date values through it.
 */
package com.prirevik.voxelgo.go_ui.resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LocalDateFormatter {

    private SimpleDateFormat formatter;

    public LocalDateFormatter(String format, String timeZoneId) {
        super();
        formatter = new SimpleDateFormat(format);
        // TimeZone.getTimeZone returns GMT for an ID it does not recognize rather than failing.
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
    }
    
    /**
     * No zone is set here, so the JVM default time zone applies.
     */
    public LocalDateFormatter(String format, Locale locale) {
        super();
        formatter = new SimpleDateFormat(format, locale);
    }

    public LocalDateFormatter(String format, Locale locale, String timeZoneId) {
        super();
        formatter = new SimpleDateFormat(format, locale);
        formatter.setTimeZone(TimeZone.getTimeZone(timeZoneId));
    }
    
    /**
     * Both this method and formatDate lock on this instance because SimpleDateFormat keeps mutable
     * state and is not thread-safe, so one instance can be shared across threads.
     */
    public synchronized Date parseDate(String dateStr) throws ParseException {
        return formatter.parse(dateStr);
    }
    
    public synchronized String formatDate(Date date) {
        return formatter.format(date) ;
    }

}
