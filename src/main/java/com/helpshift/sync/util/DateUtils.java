package com.helpshift.sync.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The day a conversation's date headers name: {@link #formatter} writes a day, and
 * {@link #getTimestamp} reads such a text back as the start of that day.
 */
public final class DateUtils {
    private static final Log LOG = LogFactory.getLog(DateUtils.class);

    /** Writes the day of a date, e.g. "Monday, March 04, 2024", in the device's language. */
    public static final DateFormat formatter = new SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.getDefault());

    private DateUtils() {
    }

    /**
     * The start of the day a {@link #formatter} text names, in milliseconds since the epoch; -1
     * when the text is not such a day.
     */
    public static long getTimestamp(final String dayText) {
        synchronized (formatter) {
            try {
                return formatter.parse(dayText).getTime();
            } catch (ParseException e) {
                LOG.warn("Not a day: " + dayText, e);
                return -1L;
            }
        }
    }
}
