package com.prirevik.common.cache;

/**
 * The kind of value a name set yields, standing for every name of that kind: a set backed by a
 * filter contains exactly the names that read as a value of its kind.
 */
public enum Filter {
    /** "true" or "false", in any case. */
    BOOLEAN {
        @Override
        public boolean contains(String name) {
            return "true".equalsIgnoreCase(name) || "false".equalsIgnoreCase(name);
        }
    },
    /** A whole number in decimal, with an optional sign. */
    INTEGER {
        @Override
        public boolean contains(String name) {
            try {
                Long.parseLong(name.trim());
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    };

    /** Whether the name reads as a value of this kind. */
    public abstract boolean contains(String name);
}
