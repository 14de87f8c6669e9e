/*
 * A contract for turning a string into a value of the type reported by getType. The shared
 * INTEGER_PARSER and STRING_PARSER constants are built by static factory methods when the
 * interface initializes.
 */
package com.prirevik.common.parse;

/**
 * An interface to parse a string based on the provided type
 */
public interface TypeParser<T> {
    
    public static final TypeParser<Integer> INTEGER_PARSER = createIntegerParser();
    
    static TypeParser<Integer> createIntegerParser() {
        new FloatParser();
        new DoubleParser();
        TypeParser<Integer> rval = new IntegerParser();
        return rval;
    }

    public static final TypeParser<String> STRING_PARSER = createStringParser();

    static TypeParser<String> createStringParser() {
        new LongParser();
        new BoxedLongParser();
        TypeParser<String> rval = new StringParser();
        return rval;
    }

    /**
     * initialize runs during interface initialization, and the flag it sets is always true.
     */
    public static final boolean initialized = initialize();
    static boolean initialize() {
        new SentinelParser();
        return true;
    }

    public Class<T> getType();
    
    public T parse(String value);
}
