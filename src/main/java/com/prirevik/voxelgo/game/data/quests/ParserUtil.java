package com.prirevik.voxelgo.game.data.quests;

/**
 * Utility methods for parsing strings.
 */
public abstract class ParserUtil {

    /**
     * Only "true" and "false", in any case, become booleans; any other text is returned unchanged.
     */
    protected static final Object parseLiteral( final String p_Value ) {
        if ("true".equalsIgnoreCase(p_Value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(p_Value)) {
            return false;
        }
        return p_Value;
    }

    /**
     * Parses a number.  An integral number is returned as the smallest of byte, short, int and long that holds it;
     * otherwise a float is returned if it holds the value exactly, else a double.
     */
    protected static final Number parseNumber( final String text, final Parser parser ) {
        try {
            // Integral text is tried first, so "5" never becomes a floating value.
            final long value = Long.parseLong(text);
            if (value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
                return (byte)value;
            }
            if (value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
                return (short)value;
            }
            if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
                return (int)value;
            }
            return value;
        } catch (final NumberFormatException nfe1) {
            try {
                final double value = Double.parseDouble(text);
                // The float is used only when it round-trips, so "0.5" becomes a float but "0.1"
                // stays a double.
                if ((float)value == value) {
                    return (float)value;
                }
                return value;
            } catch (final NumberFormatException nfe2) {
                // If we couldn't parse either as double or int, then throw an exception.
                failWithCause("Could not parse number '" + text + "'", parser, nfe2);
                // failWithCause always throws; this line only tells the compiler the method cannot
                // fall through.
                throw new AssertionError();
            }
        }
    }

    protected static final boolean isWhitespace( final char it ) {
        // Treats every control character and space as whitespace, but not the 0 terminator.
        return it > 0 && it <= 32;
    }

    protected static final boolean isIdentifierChar( final char it ) {
        return (it >= 'a' && it <= 'z') || (it >= 'A' && it <= 'Z') || (it >= '0' && it <= '9') || (it == '_');
    }

    protected static final boolean isNumberPart( final char it ) {
        return (it >= '0' && it <= '9') || (it == '+') || (it == '-') || (it == '.');
    }

    protected static final boolean isNumberChar( final char it ) {
        // Letters e and E are accepted only for exponents; whether the token is a valid number is
        // left to parseNumber.
        return isNumberPart(it) || (it == 'e') || (it == 'E');
    }

    protected static final void fail( final String reason, final Parser parser ) {
        throw new QuestParseException(reason + "  Offset: " + parser.position + "  Input: " + parser.input);
    }

    protected static final void failWithCause( final String reason, final Parser parser, final Throwable cause ) {
        throw new QuestParseException(reason + "  Offset: " + parser.position + "  Input: " + parser.input, cause);
    }

}
