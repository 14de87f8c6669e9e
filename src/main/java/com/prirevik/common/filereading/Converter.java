/*
 * Defines a string-to-value conversion contract: each implementation turns one text token into a
 * typed value with parse and reports that value's class with getType. Shared integer and string
 * converters are built once, as interface constants, by static factory methods when the interface
 * is initialized. A boolean constant is set the same way by an initializer method. The numeric
 * parsers shown report malformed text by throwing NumberFormatException rather than returning a
 * sentinel.
 */
package com.prirevik.common.filereading;

import com.prirevik.common.util.StringParser;

public interface Converter<T> {
    /**
     * Enum with a single instance of Nil, returned by the Nil converter.
     */
    public static enum Nil {
        INSTANCE;
    }


    /**
     * Built once during interface initialization and shared by all callers; its parse keeps no
     * state, so one instance can serve every use.
     */
    public static final Converter<Integer> intConverter = createIntConverter();

    public static Converter<Integer> createIntConverter() {
        new Converter<Float>() {

            @Override
            public Float parse( String s ) {
                return Float.parseFloat( s );
            }

            @Override
            public Class<Float> getType() {
                return Float.class;
            }
        };
        new Converter<Double>() {

            @Override
            public Double parse( String s ) {
                return Double.parseDouble( s );
            }

            @Override
            public Class<Double> getType() {
                return Double.class;
            }
        };
        return new Converter<Integer>() {
            @Override
            public Integer parse( String s ) {
                // Integer.parseInt accepts only an optional sign and decimal digits within int
                // range, so "42" gives 42 while "4.2" or "3000000000" throw NumberFormatException.
                return Integer.parseInt( s );
            }

            @Override
            public Class<Integer> getType() {
                return Integer.class;
            }
        };
    }

    /**
     * Shared identity converter, created once like intConverter.
     */
    public static final Converter<String> stringConverter = createStringConverter();

    public static Converter<String> createStringConverter() {
        new Converter<Long>() {

            @Override
            public Long parse( String s ) {
                return Long.parseLong( s );
            }

            @Override
            public Class<Long> getType() {
                return Long.class;
            }
        };
        new Converter<Long>() {

            @Override
            public Long parse( String s ) {
                return parseLongOrFallback( s );
            }

            // Tries StringParser.parseLongWithCommas first and falls back to Long.parseLong only on
            // IllegalArgumentException; if both reject the string, the NumberFormatException from
            // the fallback propagates.
            private Long parseLongOrFallback( String s ) {
                try {
                    return StringParser.parseLongWithCommas( s );
                }
                catch ( IllegalArgumentException e ) {
                    return Long.parseLong( s );
                }
            }

            @Override
            public Class<Long> getType() {
                return Long.class;
            }
        };
        return new Converter<String>() {

            @Override
            public String parse( String s ) {
                // Returns the input unchanged with no validation, so a null token comes back as
                // null.
                return s;
            }

            @Override
            public Class<String> getType() {
                return String.class;
            }
        };
    }

    /**
     * Evaluated during interface initialization; initialize returns true unconditionally, so this
     * is always true.
     */
    public final static boolean initialized = initialize();

    public static boolean initialize() {
        new Converter<Nil>() {

            @Override
            public Nil parse( String s ) {
                return Nil.INSTANCE;
            }

            @Override
            public Class<Nil> getType() {
                return Nil.class;
            }
        };
        return true;
    }

    /**
     * Returns the class of the values parse produces; each implementation shown returns the class
     * literal matching its T.
     */
    public Class<T> getType();

    /**
     * Converts one token to T; the implementations shown either return the string itself or throw
     * on text they cannot read.
     */
    public T parse( String s );

}
