/*
 * Fills a fresh instance of a constants class from a tab-delimited table, one row per constant, by
 * reflection. onSizes creates the instance and maps each non-static field not marked IgnoredColumn
 * to a parser chosen from its declared type and annotations. applyValue then takes each row's
 * VALUE cell, removes that field's entry from the map, parses the text and writes the result into
 * the field. afterParse warns about fields that got no row, drops the map and passes the filled
 * instance to onStatsLoaded. onSizes must run before any applyValue, since applyValue reads the
 * map it builds.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.stats.GeneralStats;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Allows constants to be specified in a .tab-delimited format. Each row names a constant, and its
 * "VALUE" column is parsed and assigned to the field of the same name.
 *
 * @param <C>
 *            The class containing fields for all the constants
 */
public class ConstantStats<C> extends GeneralStats {

    /**
     * Local aliases of the shared parsers in the common ConstantStats, which createParser picks
     * from a field's type; the list variants are typed as raw List.
     */
    private static com.prirevik.common.parse.TypeParser<Integer> INTEGER = com.prirevik.common.stats.ConstantStats.INTEGER;

    private static com.prirevik.common.parse.TypeParser<List> INTEGER_LIST = com.prirevik.common.stats.ConstantStats.INTEGER_LIST;

    private static com.prirevik.common.parse.TypeParser<Long> LONG = com.prirevik.common.stats.ConstantStats.LONG;

    private static com.prirevik.common.parse.TypeParser<List> LONG_LIST = com.prirevik.common.stats.ConstantStats.LONG_LIST;

    private static com.prirevik.common.parse.TypeParser<Float> FLOAT = com.prirevik.common.stats.ConstantStats.FLOAT;

    private static com.prirevik.common.parse.TypeParser<List> FLOAT_LIST = com.prirevik.common.stats.ConstantStats.FLOAT_LIST;

    private static com.prirevik.common.parse.TypeParser<Double> DOUBLE = com.prirevik.common.stats.ConstantStats.DOUBLE;

    private static com.prirevik.common.parse.TypeParser<List> DOUBLE_LIST = com.prirevik.common.stats.ConstantStats.DOUBLE_LIST;

    private static com.prirevik.common.parse.TypeParser<Long> TIME = com.prirevik.common.stats.ConstantStats.TIME;

    private static com.prirevik.common.parse.TypeParser<List> TIME_LIST = com.prirevik.common.stats.ConstantStats.TIME_LIST;

    private static com.prirevik.common.parse.TypeParser<Short> SHORT = com.prirevik.common.stats.ConstantStats.SHORT;

    private static com.prirevik.common.parse.TypeParser<Byte> BYTE = com.prirevik.common.stats.ConstantStats.BYTE;

    private static com.prirevik.common.parse.TypeParser<Boolean> BOOLEAN = com.prirevik.common.stats.ConstantStats.BOOLEAN;

    private static com.prirevik.common.parse.TypeParser<List> STRING_LIST = com.prirevik.common.stats.ConstantStats.STRING_LIST;

    /**
     * Receives the parsed values; replaced by a new instance on each onSizes call and handed to
     * onStatsLoaded by afterParse.
     */
    private C stats;

    private Class<C> clazz;

    /**
     * Name of each constant still awaiting a value, mapped to its parser, where null marks a
     * String field that takes the raw text. Entries are removed as values arrive, so a second row
     * for the same name is logged as an unknown constant, and whatever remains at afterParse had
     * no row.
     */
    private Map<String, com.prirevik.common.parse.TypeParser<?>> uninitializedConstants;

    private Log log;

    protected ConstantStats(String tabSrc, Class<C> clazz) {
        // applyValue casts the row key to String and the column key to ColumnType, so these two
        // key parsers must produce those types.
        super(com.prirevik.common.parse.TypeParser.STRING_PARSER, new com.prirevik.common.parse.EnumKeyMap<ColumnType>(ColumnType.class));
        this.clazz = clazz;
        // clazz and log are set before loadWithDefaultSource so that any callback it triggers can
        // use them.
        this.log = LogFactory.getLog(this.clazz);
        loadWithDefaultSource(tabSrc);
    }

    @Override
    protected final void applyValue(Object constantName, Object valueType, String value) {
        String name = (String) constantName;
        ColumnType vt = (ColumnType) valueType;
        // Cells in any column other than VALUE are ignored.
        if (vt == ColumnType.VALUE) {
            // containsKey is needed rather than a null check on get, because String constants are
            // stored with a null parser.
            if (uninitializedConstants.containsKey(name)) {
                com.prirevik.common.parse.TypeParser<?> parser = uninitializedConstants.remove(name);
                if (parser == null) {
                    assignConstant(name, value);
                } else {
                    // For example, an int field gets the INTEGER parser, so the text 25 becomes
                    // Integer 25, which Field.set unboxes into the int field.
                    Object parsed = parser.parse(value);
                    assignConstant(name, parsed);
                }
            } else {
                log.warn("No constant " + clazz.getName() + "." + name + " exists!");
            }
        }
    }

    /**
     * This will be called after all the constant fields are assigned with their values.
     */
    protected void onStatsLoaded(C stats) {
    }

    @Override
    protected final void onSizes(int startIndex, int endIndex) {
        // A new instance is made each time, so fields never named in the table keep whatever value
        // the constants class's no-arg constructor gives them.
        stats = createStatsInstance();

        Map<String, com.prirevik.common.parse.TypeParser<?>> allUninitializedConstants = new HashMap<String, com.prirevik.common.parse.TypeParser<?>>();

        // getDeclaredFields covers only fields declared by the constants class itself, not ones it
        // inherits.
        for (Field field : clazz.getDeclaredFields()) {
            int mods = field.getModifiers();
            if (Modifier.isStatic(mods)) {
                continue;
            }

            // If this annotation is there, we should not load a value for this constant
            if (field.getAnnotation(com.prirevik.common.stats.IgnoredColumn.class) != null) {
                continue;
            }

            // If we don't have an annotation to specify that we should not load
            // this constant, then let's create a parser for it
            String name = field.getName();
            // createParser throws AssertionError for a field type it cannot handle, which aborts
            // the load here, before any value is read.
            com.prirevik.common.parse.TypeParser<?> parser = createParser(name, field.getGenericType(), field.getDeclaredAnnotations());
            allUninitializedConstants.put(name, parser);
        }
        this.uninitializedConstants = allUninitializedConstants;
    }

    @Override
    protected final void afterParse() {
        // Constants without a row are only warned about; they keep their constructed value.
        if (!uninitializedConstants.isEmpty()) {
            for (String missingConstantName : uninitializedConstants.keySet()) {
                log.warn("No .tab value found for constant " + clazz.getName() + "." + missingConstantName + "!");
            }
        }
        // After this, a later applyValue call would throw NullPointerException.
        uninitializedConstants = null;
        // onStatsLoaded runs last, after the missing-constant check and after the map is cleared.
        onStatsLoaded(stats);
    }

    /**
     * Returns an instance of the constants class
     */
    private C createStatsInstance() {
        try {
            // Class.newInstance needs an accessible no-arg constructor; its checked failures are
            // wrapped in a RuntimeException naming the constants class.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Could not initialize constants class: " + clazz.getName(), e);
        }
    }

    /**
     * Returns the appropriate parser for a constant of the given type (and annotations)
     */
    private com.prirevik.common.parse.TypeParser<?> createParser(String constantName, Type type, Annotation[] annotations) {
        com.prirevik.common.parse.TypeParser<?> parser;
        // Only plain classes and parameterized types are handled; any other Type, such as a type
        // variable or generic array, ends in AssertionError.
        if (type instanceof Class<?>) {
            Class<?> clazz = (Class<?>) type;
            if (int.class.equals(clazz) || Integer.class.equals(clazz)) {
                parser = INTEGER;
            } else if (float.class.equals(clazz) || Float.class.equals(clazz)) {
                parser = FLOAT;
            } else if (double.class.equals(clazz) || Double.class.equals(clazz)) {
                parser = DOUBLE;
            } else if (long.class.equals(clazz) || Long.class.equals(clazz)) {
                if (annotations != null) {
                    for (Annotation annot : annotations) {
                        // A long field annotated with @RequiredColumn is parsed as a time rather than a
                        // plain number.
                        if (com.prirevik.common.stats.RequiredColumn.class.equals(annot.annotationType())) {
                            return TIME;
                        }
                    }
                }
                parser = LONG;
            } else if (Enum.class.isAssignableFrom(clazz)) {
                // Each enum field gets its own EnumKeyMap built from that enum class, used as the
                // parser for the cell text.
                @SuppressWarnings({ "unchecked", "rawtypes" })
                com.prirevik.common.parse.TypeParser<?> enumParser = new com.prirevik.common.parse.EnumKeyMap(clazz);
                parser = enumParser;
            } else if (String.class.equals(clazz)) {
                // A null parser tells applyValue to assign the unparsed cell text.
                parser = null;
            } else if (boolean.class.equals(clazz) || Boolean.class.equals(clazz)) {
                parser = BOOLEAN;
            } else if (short.class.equals(clazz) || Short.class.equals(clazz)) {
                parser = SHORT;
            } else if (byte.class.equals(clazz) || Byte.class.equals(clazz)) {
                parser = BYTE;
            } else {
                // this.clazz names the constants class here, as the local clazz shadows it with
                // the field's own class.
                throw new AssertionError("Could not find a parser for constant " + this.clazz.getName() + "." + constantName + " (" + clazz.getName() + ")!");
            }
        } else if (type instanceof ParameterizedType) {
            parser = createParameterizedParser(constantName, (ParameterizedType) type, annotations);
        } else {
            throw new AssertionError("Could not find a parser for constant " + this.clazz.getName() + "." + constantName + " (" + type + ")!");
        }
        return parser;
    }

    /**
     * Returns the appropriate parser for a constant of the given type (and annotations). The
     * parsing code can expect {@code type} to be a ParameterizedType.
     */
    private com.prirevik.common.parse.TypeParser<?> createParameterizedParser(String constantName, ParameterizedType type, Annotation[] annotations) {
        Class<?> clazz = (Class<?>) type.getRawType();
        Type[] actualTypes = type.getActualTypeArguments();
        // Only single-argument List types get a list parser; List<Long> with RequiredColumn yields
        // TIME_LIST, matching the scalar long case.
        if (List.class.isAssignableFrom(clazz) && actualTypes.length == 1) {
            if (Integer.class.equals(actualTypes[0])) {
                return INTEGER_LIST;
            }
            if (Long.class.equals(actualTypes[0])) {
                if (annotations != null) {
                    for (Annotation annot : annotations) {
                        if (com.prirevik.common.stats.RequiredColumn.class.equals(annot.annotationType())) {
                            return TIME_LIST;
                        }
                    }
                }
                return LONG_LIST;
            }
            if (Float.class.equals(actualTypes[0])) {
                return FLOAT_LIST;
            }
            if (Double.class.equals(actualTypes[0])) {
                return DOUBLE_LIST;
            }
            if (String.class.equals(actualTypes[0])) {
                return STRING_LIST;
            }
        }
        // Anything unmatched is retried with its raw type; for example List<Boolean> falls back to
        // raw List, which no branch in createParser accepts, so it ends in AssertionError.
        return createParser(constantName, type.getRawType(), annotations);
    }

    private void assignConstant(String fieldName, Object value) {
        try {
            // The field is looked up again by name for each assignment; setAccessible allows
            // writing private fields, and failures such as a value of the wrong type become an
            // AssertionError naming the field.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(stats, value);
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            throw new AssertionError("Could not assign value " + value + " to constant " + clazz.getName() + "." + fieldName + "!", e);
        }
    }

}
