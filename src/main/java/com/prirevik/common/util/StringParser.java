package com.prirevik.common.util;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.logging.Logs;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Methods for parsing string values of various types.
 */
public final class StringParser {

    static {
        // the logger is looked up on class load but not kept
        Logs.forCaller();
    }

    /**
     * Parse a human-readable duration string (e.g. 1 s, 2 m, 5 h, 7 d)
     */
    public static long parseDuration(String durationText) {
        // Text must be number, one space, unit; a missing unit part throws
        // ArrayIndexOutOfBoundsException.
        String[] stringParts = durationText.split(" ");
        if (stringParts[1].equals("s")) {
            // The number goes through the US-locale parser, so "1,500 s" gives 1500000 ms.
            return TimeUnit.MILLISECONDS.convert(parseLongFormatted(stringParts[0]), TimeUnit.SECONDS);
        } else if (stringParts[1].equals("m")) {
            return TimeUnit.MILLISECONDS.convert(parseLongFormatted(stringParts[0]), TimeUnit.MINUTES);
        } else if (stringParts[1].equals("h")) {
            return TimeUnit.MILLISECONDS.convert(parseLongFormatted(stringParts[0]), TimeUnit.HOURS);
        } else if (stringParts[1].equals("d")) {
            return TimeUnit.MILLISECONDS.convert(parseLongFormatted(stringParts[0]), TimeUnit.DAYS);
        }
        // Units are case sensitive; "1 S" is rejected here.
        throw new IllegalArgumentException(durationText + " is not a valid time string");
    }

    /**
     * Quick method for parsing human formatted ints. Just tries to do Integer.parseInt if we don't have any commas.
     */
    public static int parseIntWithCommas(String numStr) {
        // Only strings with a comma use the locale parser; null falls through to the plain parser,
        // which throws.
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseIntFormatted(numStr);
        } else {
            // Integer.parseInt throws NumberFormatException on null as well as bad text.
            return Integer.parseInt(numStr);
        }
    }

    /**
     * Quick method for parsing human formatted floats. Just tries to do Float.parseFloat if we don't have any commas.
     */
    public static float parseFloatWithCommas(String numStr) {
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseFloatFormatted(numStr);
        } else {
            return Float.parseFloat(numStr);
        }
    }

    /**
     * Quick method for parsing human formatted doubles. Just tries to do Double.parseDouble if we don't have any commas.
     */
    public static double parseDoubleWithCommas(String numStr) {
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseDoubleFormatted(numStr);
        } else {
            return Double.parseDouble(numStr);
        }
    }

    /**
     * Quick method for parsing human formatted longs. Just tries to do Long.parseLong if we don't have any commas.
     */
    public static long parseLongWithCommas(String numStr) {
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseLongFormatted(numStr);
        } else {
            return Long.parseLong(numStr);
        }
    }

    /**
     * Parses a string to a boolean flag. The conversion includes these rules:
     * <ul>
     * <li>Values like "true" and "false" are converted per Boolean.parseBoolean logic.
     * <li>"yes" is interpreted as true, ignoring case.
     * <li>"1" is interpreted as true.
     * <li>Anything else is interpreted as false.
     * </ul>
     * 
     * @param text Text to parse.
     * @return The parsed flag value.
     */
    public static boolean parseFlag(String text) {
        // Handle null by returning false
        if (text == null) {
            return false;
        }

        // Try parsing as a pure boolean
        if (Boolean.parseBoolean(text)) {
            return true;
        }

        // Handle yes
        if (text.equalsIgnoreCase("yes")) {
            return true;
        }

        // Handle 1
        if (text.equals("1")) {
            return true;
        }

        // Otherwise, return false
        return false;
    }

    /**
     * Quick method for parsing human formatted ints. Just tries to do Integer.parseInt if we don't have any commas.
     */
    public static int parseIntOr(String numStr, int def) {
        // With a comma the US parser is used and bad text returns def.
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseIntFormattedOr(numStr, def);
        } else {
            try {
                // Null input returns def here, since parseInt reports null as
                // NumberFormatException.
                return Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /**
     * Quick method for parsing human formatted floats. Just tries to do Float.parseFloat if we don't have any commas.
     */
    public static float parseFloatOr(String numStr, float def) {
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseFloatFormattedOr(numStr, def);
        } else {
            try {
                return Float.parseFloat(numStr);
            } catch (NumberFormatException | NullPointerException e) {
                return def;
            }
        }
    }

    /**
     * Quick method for parsing human formatted doubles. Just tries to do Double.parseDouble if we don't have any commas.
     */
    private static double parseDoubleOr(String numStr, double def) {
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseDoubleFormattedOr(numStr, def);
        } else {
            try {
                return Double.parseDouble(numStr);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /**
     * Quick method for parsing human formatted longs. Just tries to do Long.parseLong if we don't have any commas.
     */
    public static long parseLongOr(String numStr, long def) {
        if (numStr != null && numStr.indexOf(',') >= 0) {
            return parseLongFormattedOr(numStr, def);
        } else {
            try {
                return Long.parseLong(numStr);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static int parseIntFormatted(String numStr) {
        int retVal;
        try {
            // The US parser stops at the first unparseable character, so "1,2x" gives 12; values
            // beyond int range are truncated by intValue.
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).intValue();
        } catch (ParseException e) {
            // A ParseException becomes NumberFormatException so callers see one error type for bad
            // numbers.
            throw new NumberFormatException();
        }
        return retVal;
    }

    private static float parseFloatFormatted(String numStr) {
        float retVal;
        try {
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).floatValue();
        } catch (ParseException e) {
            throw new NumberFormatException();
        }
        return retVal;
    }

    private static double parseDoubleFormatted(String numStr) {
        double retVal;
        try {
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).doubleValue();
        } catch (ParseException e) {
            throw new NumberFormatException();
        }
        return retVal;
    }

    private static long parseLongFormatted(String numStr) {
        long retVal;
        try {
            // A decimal like "1,234.9" is truncated to 1234 by longValue.
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).longValue();
        } catch (ParseException e) {
            throw new NumberFormatException();
        }
        return retVal;
    }

    private static int parseIntFormattedOr(String numStr, int def) {
        int retVal;
        try {
            // Only text that fails at its first character falls back to def; a partial parse is
            // kept.
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).intValue();
        } catch (ParseException e) {
            retVal = def;
        }
        return retVal;
    }

    private static float parseFloatFormattedOr(String numStr, float def) {
        float retVal;
        try {
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).floatValue();
        } catch (ParseException e) {
            retVal = def;
        }
        return retVal;
    }

    private static double parseDoubleFormattedOr(String numStr, double def) {
        double retVal;
        try {
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).doubleValue();
        } catch (ParseException e) {
            retVal = def;
        }
        return retVal;
    }

    private static long parseLongFormattedOr(String numStr, long def) {
        long retVal;
        try {
            retVal = NumberFormat.getNumberInstance(Locale.US).parse(numStr).longValue();
        } catch (ParseException e) {
            retVal = def;
        }
        return retVal;
    }

    /**
     * Parses a string to a enum set collection type. The resulting set type will be the type chose my the implementation.
     */
    public static <E extends Enum<E>> Set<E> parseEnumSet(Class<E> enumType, String enumListStr) {
        return parseEnumSetWith(enumType, enumListStr, null);
    }

    /**
     * Parses a string to a enum set collection type and adds the result into a specified set. If the collection is null, converts the
     * collection type using the implementation's default set type, and returns the resulting collection.
     */
    public static <E extends Enum<E>> Set<E> parseEnumSetWith(Class<E> enumType, String enumListStr, Set<E> dest) {
        // Null or empty text returns dest unchanged, which may itself be null.
        if (enumListStr == null || enumListStr.isEmpty()) {
            return dest;
        }

        // Splits on commas with surrounding whitespace, so "A , B" gives "A" and "B"; leading and
        // trailing blanks stay on the first and last names.
        String[] enumNames = enumListStr.split("\\s*,\\s*");
        for (String enumName : enumNames) {
            if (!enumName.isEmpty()) {
                if (dest == null) {
                    // The set is created only once a non-empty name appears, so ", ," with null
                    // dest returns null.
                    dest = EnumSet.noneOf(enumType);
                }
                E enumVal = AdNetwork.tryValueOf(enumType, enumName, null);
                if (enumVal != null) {
                    dest.add(enumVal);
                } else {
                    // An unknown name throws after the earlier names were already added to dest.
                    throw new IllegalArgumentException("Unrecognized enum name: " + enumName);
                }
            }
        }
        return dest;
    }

    public static List<Long> parseDurationList(String timeStr) {
        // Stays null for null, empty or all-blank input instead of returning an empty list.
        List<Long> returnVal = null;
        if (timeStr != null && !timeStr.isEmpty()) {
            String[] times = timeStr.split("\\s*,\\s*");
            for (String time : times) {
                if (!time.isEmpty()) {
                    if (returnVal == null) {
                        returnVal = new ArrayList<Long>(times.length);
                    }
                    // Each entry must have the "number unit" form or parseDuration throws.
                    returnVal.add(parseDuration(time));
                }
            }
        }
        return returnVal;
    }

    public static List<Integer> parseIntList(String intStr) {
        List<Integer> returnVal = null;
        if (intStr != null && !intStr.isEmpty()) {
            String[] numbers = intStr.split("\\s*,\\s*");
            for (String number : numbers) {
                if (!number.isEmpty()) {
                    if (returnVal == null) {
                        returnVal = new ArrayList<Integer>(numbers.length);
                    }
                    // Unparseable numbers become 0 rather than failing the whole list.
                    returnVal.add(parseIntOr(number, 0));
                }
            }
        }
        return returnVal;
    }

    public static List<Float> parseFloatList(String floatStr) {
        List<Float> returnVal = null;
        if (floatStr != null && !floatStr.isEmpty()) {
            String[] numbers = floatStr.split("\\s*,\\s*");
            for (String number : numbers) {
                if (!number.isEmpty()) {
                    if (returnVal == null) {
                        returnVal = new ArrayList<Float>(numbers.length);
                    }
                    returnVal.add(parseFloatOr(number, 0.0f));
                }
            }
        }
        return returnVal;
    }

    public static List<Double> parseDoubleList(String doubleStr) {
        List<Double> returnVal = null;
        if (doubleStr != null && !doubleStr.isEmpty()) {
            String[] numbers = doubleStr.split("\\s*,\\s*");
            for (String number : numbers) {
                if (!number.isEmpty()) {
                    if (returnVal == null) {
                        returnVal = new ArrayList<Double>(numbers.length);
                    }
                    returnVal.add(parseDoubleOr(number, 0.0));
                }
            }
        }
        return returnVal;
    }

    public static List<Long> parseLongList(String longStr) {
        List<Long> returnVal = null;
        if (longStr != null && !longStr.isEmpty()) {
            String[] numbers = longStr.split("\\s*,\\s*");
            for (String number : numbers) {
                if (!number.isEmpty()) {
                    if (returnVal == null) {
                        returnVal = new ArrayList<Long>(numbers.length);
                    }
                    returnVal.add(parseLongOr(number, 0));
                }
            }
        }
        return returnVal;
    }

    public static List<String> parseStringList(String stringListStr) {
        List<String> returnVal = null;
        if (stringListStr != null && !stringListStr.isEmpty()) {
            String[] stringVals = stringListStr.split("\\s*,\\s*");
            for (String strVal : stringVals) {
                if (!strVal.isEmpty()) {
                    if (returnVal == null) {
                        returnVal = new ArrayList<String>(stringVals.length);
                    }
                    // Strings are kept as split; empty entries between commas are skipped.
                    returnVal.add(strVal);
                }
            }
        }
        return returnVal;
    }

    public static <E extends Enum<E>> List<E> parseEnumList(Class<E> enumType, String enumListStr) {
        if (enumListStr == null || enumListStr.isEmpty()) {
            return null;
        }

        List<E> enumList = null;
        String[] enumNames = enumListStr.split("\\s*,\\s*");
        for (String enumName : enumNames) {
            if (!enumName.isEmpty()) {
                if (enumList == null) {
                    enumList = new ArrayList<E>(enumNames.length);
                }
                // Unlike parseEnumSet, duplicates are kept and order follows the text.
                E enumVal = AdNetwork.tryValueOf(enumType, enumName, null);
                if (enumVal != null) {
                    enumList.add(enumVal);
                } else {
                    throw new IllegalArgumentException("Unrecognized enum name: " + enumName);
                }
            }
        }
        return enumList;
    }
}
