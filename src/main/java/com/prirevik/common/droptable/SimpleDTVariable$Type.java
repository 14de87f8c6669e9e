package com.prirevik.common.droptable;

/**
 * The type of value the variable takes on.
 */
public enum SimpleDTVariable$Type {
    /**
     * Values should either be valid integers X where {@code Integer.MIN_VALUE <= X <= Integer.MAX_VALUE}
     */
    INTEGER {
        @Override
        public final boolean isValid(String value) {
            try {
                // Accepts an optional sign and rejects values outside int range, such as
                // "2147483648".
                Integer.parseInt(value);
                return true;
            } catch(NumberFormatException ex) {
                return false;
            }
        }
        
    },
    /**
     * Values should be valid floats.
     */
    FLOAT {

        /**
         * Returns whether or not the given value is allowed to be assigned to the variable.
         */
        @Override
        public final boolean isValid(String value) {
            try {
                // Accepts forms Float.parseFloat allows, such as "1e3", "NaN" and "Infinity",
                // along with leading and trailing whitespace.
                Float.parseFloat(value);
                return true;
            } catch(NumberFormatException ex) {
                return false;
            }
        }
        
    },
    /**
     * Values should either be "true" or "false".
     */
    BOOLEAN {

        /**
         * Returns whether or not the given value is allowed to be assigned to the variable.
         */
        @Override
        public final boolean isValid(String value) {
            try {
                // Boolean.parseBoolean never throws, so only "true" or "false", ignoring case,
                // are accepted and any other text, such as "yes", is rejected.
                Boolean.parseBoolean(value);
                return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
            } catch(NumberFormatException ex) {
                return false;
            }
        }
        
    };
    
    /**
     * Returns whether or not the given value is allowed to be
     * assigned to the variable.
     */
    public abstract boolean isValid(String value);
}
