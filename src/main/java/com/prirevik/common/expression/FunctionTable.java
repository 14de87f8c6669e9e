package com.prirevik.common.expression;

/**
 * Lookup table mapping function and constant names to their signatures. This code is internal to
 * the expression, so it provides minimal argument checking.
 */
class FunctionTable {
    /** Singleton instance of this table. */
    private static FunctionTable instance = new FunctionTable();
    /** Hashtable portion of this table. */
    private FunctionSignature[] entries;
    /** Table of all hashes for faster loads. */
    private int[] hashes;

    /**
     * Sets up this table.
     */
    protected FunctionTable() {
        // The table holds at most 128 names, and insert throws once every slot is taken; growing
        // it means changing the masks and loop bounds in find and insert as well.
        hashes = new int[128];
        entries = new FunctionSignature[128];

        // Every constant shares opcode 22 and is told apart by its variant, so "inf" and
        // "infinity" both resolve to variant 5.
        registerLiteral("e", (byte) 22, (byte) 1, 0);
        registerLiteral("phi", (byte) 22, (byte) 2, 0);
        registerLiteral("pi", (byte) 22, (byte) 3, 0);
        registerLiteral("tau", (byte) 22, (byte) 4, 0);
        registerLiteral("inf", (byte) 22, (byte) 5, 0);
        registerLiteral("infinity", (byte) 22, (byte) 5, 0);
        registerLiteral("nan", (byte) 22, (byte) 6, 0);

        register("sin", 56, 1);
        register("abs", 43, 1);


        register("todeg", 69, 1);
        register("to_deg", 69, 1);
        register("todegrees", 69, 1);
        register("to_degrees", 69, 1);
        register("torad", 70, 1);
        register("to_rad", 70, 1);
        register("toradians", 70, 1);
        register("to_radians", 70, 1);
        // An arity of -1 marks a function that takes any number of arguments.
        register("median", 99, 3);
        register("norm", 86, -1);
        register("max", 100, -1);
        register("min", 101, -1);
        register("mean", 102, -1);
        register("avg", 102, -1);
        register("clamp", 110, -1);
        register("lerp", 111, 3);
        register("mix", 111, 3);
        register("smoothstep", 112, 3);
        register("map", 113, 5);
        register("lookup", 115, -1);
        register("ceil", 76, 1);
        register("floor", 77, 1);
        register("round", 78, 1);
        register("rint", 79, 1);
        register("fpart", 80, 1);
        register("ipart", 81, 1);
        register("trunc", 81, 1);
        register("recip", 47, 1);

        register("rand", 105, 1);
        register("randi", 106, 1);
        register("randint", 106, 1);
        register("rand_int", 106, 1);
        register("randg", 107, 1);
        register("gaussian", 107, 1);
        register("rand_gaussian", 107, 1);

        register("sqrt", 55, 1);
        register("cbrt", 109, 1);
        register("pow", 52, 2);
        register("exp", 53, 1);
        register("exp2", 54, 1);
        register("ln", 48, 1);
        register("log", 49, 2);
        register("log10", 50, 1);
        register("log2", 51, 1);
        register("hypot", 85, 2);
        register("signum", 88, 1);
        register("copysign", 89, 2);
        register("copy_sign", 89, 2);
        register("logistic", 90, 4);
        register("sigmoid", 91, 1);
        register("factorial", 74, 1);
        register("expm1", 108, 1);

        register("cos", 57, 1);
        register("tan", 58, 1);
        register("asin", 59, 1);
        register("acos", 60, 1);
        register("atan", 61, 1);
        register("atan2", 62, 2);
        register("sinh", 63, 1);
        register("cosh", 64, 1);
        register("tanh", 65, 1);
        register("asinh", 66, 1);
        register("acosh", 67, 1);
        register("atanh", 68, 1);
        register("cot", 71, 1);

        register("isinf", 82, 1);
        register("is_inf", 82, 1);
        register("isnan", 83, 1);
        register("is_nan", 83, 1);

        register("erf", 72, 1);
        register("erfc", 73, 1);
        register("gamma", 75, 1);

        register("nextafter", 92, 2);
        register("next_after", 92, 2);
        register("nextup", 93, 1);
        register("next_up", 93, 1);
        register("ulp", 94, 1);
        register("scalb", 84, 2);
    }

    /**
     * Adds a signature to the function table.
     *
     * @param name the name of the function
     * @param opcode the opcode for the function
     * @param arity the number of arguments
     */
    private void register(String name, int opcode, int arity) {
        // Opcodes have to fit in 7 bits, because byOpcode and appendTo only read the low byte.
        assert opcode >= 0 && opcode <= 127;

        FunctionSignature sig = new FunctionSignature();
        sig.name = name;
        sig.opcode = opcode;
        sig.variant = -1;
        sig.arity = arity;

        // Duplicate names are not rejected: the second one lands in a later slot, and find always
        // returns the first.
        insert(hash(name), sig);
    }

    /**
     * Adds a special literal signature to the function table. Internal use only
     *
     * @param name the name of the literal
     * @param literal the opcode of the literal
     * @param type the variant of the special literal
     * @param slot unused
     */
    private void registerLiteral(String name, byte literal, byte type, int slot) {
        assert type >= 0 && type <= 255;

        FunctionSignature sig = new FunctionSignature();
        sig.name = name;
        sig.opcode = 22;
        sig.variant = type;
        sig.arity = 0;

        insert(hash(name), sig);
    }

    /**
     * Case-insensitive 32-bit FNV-1a hash of the name.
     * 
     * @param name the string to hash
     * @return the string's hash
     */
    private static int hash(String name) {
        int n = name.length();
        int h = 0x811C9DC5;
        for (int i = 0; i < n; i++) {
            // Only ASCII A-Z is folded to lower case, so find must fold the same way or lookups
            // will miss.
            int c = name.charAt(i);

            // Convert to lowercase.
            if (c >= 65 && c <= 90) {
                c = (char)(c - 65 + 97);
            }

            // The mask keeps all 16 bits of the char, so non-ASCII names still hash every bit.
            h ^= (c & 0xFFFF);
            h *= 0x01000193;
        }
        return h;
    }

    /**
     * Looks up the signature for the function at the given index.
     *
     * @param expression the expression
     * @param start the start of the token in the buffer
     * @param length the number of characters in the token
     * @return the signature, or null if the function is not valid
     */
    static FunctionSignature find(char[] expression, int start, int length) {
        // Grab lower case hash while iterating.
        int hash = 0x811C9DC5;
        // This loop repeats the hash method over the char buffer so no String is allocated; the
        // two must stay identical.
        for (int i = 0; i < length; i++) {
            int c = expression[start + i];

            // Convert to lowercase.
            if (c >= 65 && c <= 90) {
                c = (char)(c - 65 + 97);
            }

            hash ^= (c & 0xFFFF);
            hash *= 0x01000193;
        }

        FunctionTable instance = FunctionTable.instance;
        // 7 bits of the hash pick the starting slot among the 128 entries; probe linearly from there.
        int idx = (hash >> 21) & 0x7f;
        int oidx = idx;
        while (idx < 128) {
            FunctionSignature sig = instance.entries[idx];
            // An empty slot ends the probe because nothing is ever removed, so a key could not sit
            // past a gap.
            if (sig == null) {
                return null;
            }

            // A match is decided by the full 32-bit hash alone and the name is never compared, so
            // any word with the same hash as a registered name resolves to that function.
            if (instance.hashes[idx] == hash) {
                return sig;
            }

            idx++;
        }

        // Wrap around to the start of the table.
        idx = 0;
        // The wrap-around stops at the home slot, so each slot is visited at most once.
        while (idx < oidx) {
            FunctionSignature sig = instance.entries[idx];
            if (sig == null) {
                return null;
            }

            if (instance.hashes[idx] == hash) {
                return sig;
            }

            idx++;
        }
        return null;
    }

    /**
     * Inserts the signature under the given hash.
     *
     * @param h the hash
     * @param sig the function signature
     */
    private void insert(int h, FunctionSignature sig) {
        // 7 bits of the hash pick the starting slot among the 128 entries; probe linearly from there.
        int idx = (h >> 21) & 0x7f;
        int oidx = idx;
        while (idx < 128) {
            if (entries[idx] == null) {
                hashes[idx] = h;
                entries[idx] = sig;
                return;
            }
            ++idx;
        }

        // Wrap around to the start of the table.
        idx = 0;
        while (idx < oidx) {
            if (entries[idx] == null) {
                hashes[idx] = h;
                entries[idx] = sig;
                return;
            }
            ++idx;
        }
        throw new IllegalStateException("Table is full!");
    }

    /** Map of named instances for opcodes otherwise hidden across multiple functions. */
    private FunctionSignature[] byOpcode;

    static synchronized FunctionSignature getByOpcode(int opcode) {
        FunctionTable instance = FunctionTable.instance;
        if (instance.byOpcode == null) {
            // The table is built on first use; the method is synchronized, so only one thread
            // builds it and others see it complete.
            instance.byOpcode = new FunctionSignature[256];

            // Hashtable order decides which alias is seen first, but putPreferred settles ties by
            // name, so the outcome does not depend on that order.
            for (FunctionSignature sig : instance.entries) {
                if (sig != null) {
                    instance.putPreferred(sig);
                }
            }

            // These entries name opcodes that have no parser name, or that should show a more
            // specific label, such as the fixed-arity min and max forms.
            instance.addNamed("clamp", 110, 3);
            instance.addNamed("clamp and map", 114, 5);
            instance.addNamed("norm2", 85, 2);
            instance.addNamed("norm3", 86, 3);
            instance.addNamed("sum of %d squares", 87, -1);
            instance.addNamed("min2", 96, 2);
            instance.addNamed("min3", 98, 3);
            instance.addNamed("min of %d", 101, -1);
            instance.addNamed("max2", 95, 2);
            instance.addNamed("max3", 97, 3);
            instance.addNamed("max of %d", 100, -1);
            instance.addNamed("median3", 99, 3);
            instance.addNamed("mean of %d", 102, -1);
            instance.addNamed("indexed lookup of %d", 115, -1);

            instance.addNamed("add", 40, 2);
            instance.addNamed("subtract", 41, 2);
            instance.addNamed("multiply", 44, 2);
            instance.addNamed("divide", 45, 2);
            instance.addNamed("remainder", 46, 2);
            instance.addNamed("negate", 42, 1);

            instance.addNamed("not", 37, 1);
            instance.addNamed("and", 38, 2);
            instance.addNamed("or", 39, 2);
            instance.addNamed("ternary", 30, 3);
            instance.addNamed("equal", 31, 2);
            instance.addNamed("not equal", 32, 2);
            instance.addNamed("less than", 33, 2);
            instance.addNamed("greater than", 34, 2);
            instance.addNamed("less or equal", 35, 2);
            instance.addNamed("greater or equal", 36, 2);
            instance.addNamed("square", 103, 2);
            instance.addNamed("cube", 104, 2);
        }

        // norm2 and hypot share the same opcode, so the call to norm2 may yield a different
        // name. That is not an error.
        return instance.byOpcode[opcode & 0xff];
    }

    private void addNamed(String name, int opcode, int arity) {
        FunctionSignature sig = new FunctionSignature();
        sig.name = name;
        sig.opcode = opcode;
        sig.variant = -1;
        sig.arity = arity;

        putPreferred(sig);
    }

    private void putPreferred(FunctionSignature sig) {
        int opcode = sig.opcode;

        FunctionSignature existing = byOpcode[opcode];
        // The newer name replaces the existing one when it is longer or sorts at or after it. The
        // checks are joined by "or", so a shorter name still replaces a longer one if it sorts
        // later. Because of this, "to_radians" beats "torad".
        if (existing == null || existing.name.length() < sig.name.length() || existing.name.compareTo(sig.name) <= 0) {
            byOpcode[opcode] = sig;
        }
    }
}
