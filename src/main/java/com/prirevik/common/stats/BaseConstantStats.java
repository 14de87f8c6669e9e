/*
 * Fills the fields of a constants class from a table whose rows each name one field and whose
 * columns each name a group. Just before cells arrive, onSizes reflects over the class's
 * non-static, non-ignored declared fields and picks a parser for each field from its generic type
 * and annotations. fillRow then parses a row's cells and writes them by reflection into the
 * instance that getStatsFor returns for each column. The converters map and the set of unset
 * constants are shared parse state that exists only from onSizes until afterParse, which logs
 * constants no row set and then drops both.
 */
package com.prirevik.common.stats;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.prirevik.common.expression.CompiledExpression;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.parse.EnumKeyMap;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the classes that parse constant data from a table into the fields
 * of a constants class. Use {@link ConstantStats} for globally-defined
 * constants and {@link GroupedConstantStats} for constants grouped by column.
 * 
 * <p>Every row names a field of the constants class; unknown, redefined and
 * missing constants are logged as warnings.
 */
public abstract class BaseConstantStats<C, G> extends RowGeneralStats
{
    /** Maps field names to the converters used to parse table cells into typed values; null means the raw string */
    private Map<String, TypeParser<?>> converters;
    
    /** Set of all constants that have not had values set */
    private Set<String> uninitializedConstants;
    
    /** Class whose fields receive the parsed constants */
    private Class<C> constantsClass;
    
    /** The output logger */
    private Log log;
    
    /**
     * Construct the base of the constant stat system.
     * 
     * @param col Column converter to be used to determine the type of an individual group of constants.
     * @param constantsClass Class whose fields receive the data parsed out of the associated table.
     */
    protected BaseConstantStats(Class<C> constantsClass, TypeParser<G> col)
    {
        // Row headers stay plain strings so each can be matched against a field name; the given
        // column parser decides the group type G.
        super(TypeParser.STRING_PARSER, col);
        this.constantsClass = constantsClass;
        // Warnings go to a log named after the constants class, not after this parser.
        this.log = LogFactory.getLog(this.constantsClass);
    }
    
    @Override
    protected void onSizes(int rows, int cols)
    {
        // A HashMap is needed because String fields are stored with a null parser.
        Map<String, TypeParser<?>> converterStagingMap = new HashMap<>();
        
        // Only fields declared directly in the constants class are seen, so inherited fields get
        // no converter. An unsupported field type throws an AssertionError here, before any cell
        // is applied.
        for (Field field : constantsClass.getDeclaredFields())
        {
            // Skip static fields and fields marked as ignored
            if (Modifier.isStatic(field.getModifiers()) || field.getAnnotation(IgnoredColumn.class) != null)
            {
                continue;
            }
            
            String key = field.getName();
            converterStagingMap.put(key, createConverter(key, field.getGenericType(), field.getDeclaredAnnotations()));
        }
        
        this.converters = converterStagingMap;
        // Every known field starts out unset, and fillRow removes a name the first time its row
        // appears. Example: fields a, b and c with rows a and c leave {b} for afterParse to
        // report.
        this.uninitializedConstants = new HashSet<>(this.converters.keySet());
    }
    
    @Override
    protected void afterParse()
    {
        if (!this.uninitializedConstants.isEmpty())
        {
            for (String constant : this.uninitializedConstants)
            {
                try
                {
                    // Fields marked Deprecated may be absent from the table without a warning.
                    if (constantsClass.getDeclaredField(constant).getAnnotation(Deprecated.class) == null)
                    {
                        log.warn("No .tab row found for constant " + this.constantsClass.getName() + "." + constant + "!");
                    }
                }
                catch (NoSuchFieldException | SecurityException e)
                {
                    Logs.forCaller().warn(e);
                }
            }
        }
        
        // Release the parsing state, it is not needed after parsing
        this.uninitializedConstants = null;
        this.converters = null;
    }
    
    /**
     * Returns the constants instance that receives the values of the given group
     */
    protected abstract C getStatsFor(@SuppressWarnings("unused") G row);
    
    /**
     * Valid only between onSizes and afterParse, while the parse state exists. A known constant is
     * set only on its first row; later rows with the same name are logged and ignored, as are
     * names that match no field. Each column's cell is handled separately, so one row sets the
     * same field in every group's instance.
     */
    @Override
    protected final void fillRow(Object constantKey, ColumnIndex columns)
    {
        // The row converter is TypeParser.STRING_PARSER, so the row key is always a String.
        String constant = (String)constantKey;
        
        // containsKey, not a null check on get, so that String fields with their null parser still
        // count as known.
        if (this.converters.containsKey(constant))
        {
            if (this.uninitializedConstants.remove(constant))
            {
                TypeParser<?> converter = this.converters.get(constant);
                
                // A null parser means the cell text is stored as is.
                if (converter != null)
                {
                    for (Object column : columns.keys())
                    {
                        String text = columns.lookup(column);
                        // The column key is cast unchecked to G, and getStatsFor picks the
                        // instance that receives this column's value. Parse exceptions are not
                        // caught here.
                        this.setConstantField(getStatsFor((G)column), constant, converter.parse(text));
                    }
                }
                else
                {
                    for (Object column : columns.keys())
                    {
                        String text = columns.lookup(column);
                        this.setConstantField(getStatsFor((G)column), constant, text);
                    }
                }
            }
            else
            {
                this.log.warn("Ignoring redefinition of constant " + this.constantsClass.getName() + "." + constant + "!");
            }
        }
        else
        {
            this.log.warn("No constant " + this.constantsClass.getName() + "." + constant + " exists!");
        }
    }
    
    /**
     * Builds a fresh constants instance through its no-argument constructor; a failure becomes an
     * unchecked RuntimeException naming the class.
     */
    protected final C createStats()
    {
        try
        {
            return this.constantsClass.newInstance();
        }
        catch (InstantiationException | IllegalAccessException e)
        {
            throw new RuntimeException("Could not initialize constants class: " + this.constantsClass.getName(), e);
        }
    }
    
    /**
     * Dispatches on the reflected field type: a plain class, a parameterized type such as
     * List<Integer>, or anything else (type variable, wildcard, generic array), which has no
     * parser.
     */
    private TypeParser<?> createConverter(String constant, Type genericType, Annotation[] annotations)
    {
        if (genericType instanceof Class)
        {
            return createClassConverter(constant, (Class<?>)genericType, annotations);
        }
        else if (genericType instanceof ParameterizedType)
        {
            return createGenericConverter(constant, (ParameterizedType)genericType, annotations);
        }
        else
        {
            throw new AssertionError("Could not find a parser for constant " + this.constantsClass.getName() + "." + constant + " (" + genericType + ")!");
        }
    }
    
    /**
     * List elements of Integer, Long, Float, Double, String or an enum, and Set of an enum, get
     * dedicated parsers; every other parameterized type falls back to its raw class.
     */
    private TypeParser<?> createGenericConverter(String constant, ParameterizedType interfaceType, Annotation[] annotations)
    {
        Class<?> rawClass = (Class<?>)interfaceType.getRawType();
        Type[] typeArguments = interfaceType.getActualTypeArguments();
        
        if (List.class.equals(rawClass) && typeArguments.length == 1)
        {
            if (Integer.class.equals(typeArguments[0]))
            {
                return ConstantStats.INTEGER_LIST;
            }
            else if (Long.class.equals(typeArguments[0]))
            {
                // RequiredColumn switches a List<Long> from plain longs to the time list parser,
                // the same rule the scalar long case uses.
                if (annotations != null)
                {
                    for (Annotation annotation : annotations)
                    {
                        if (RequiredColumn.class.equals(annotation.annotationType()))
                        {
                            return ConstantStats.TIME_LIST;
                        }
                    }
                }
                
                return ConstantStats.LONG_LIST;
            }
            else if (Float.class.equals(typeArguments[0]))
            {
                return ConstantStats.FLOAT_LIST;
            }
            else if (Double.class.equals(typeArguments[0]))
            {
                return ConstantStats.DOUBLE_LIST;
            }
            else if (String.class.equals(typeArguments[0]))
            {
                return ConstantStats.STRING_LIST;
            }
            else if (typeArguments[0] instanceof Class<?>)
            {
                Class<?> candidate = (Class<?>)typeArguments[0];
                
                if (candidate.isEnum())
                {
                    return new EnumListConverter(candidate);
                }
            }
        }
        else if (Set.class.equals(rawClass) && typeArguments.length == 1)
        {
            if (typeArguments[0] instanceof Class<?>)
            {
                Class<?> candidate = (Class<?>)typeArguments[0];
                
                if (candidate.isEnum())
                {
                    return new EnumSetConverter(candidate);
                }
            }
        }
        
        // The raw type is a Class, so this ends in createClassConverter; for example List<Boolean>
        // falls back to raw List, which matches no case there and throws an AssertionError.
        return createConverter(constant, interfaceType.getRawType(), annotations);
    }

    /**
     * Primitives and their boxed types share one parser, enums get a key map of their own type,
     * and String maps to null so the cell text is stored unparsed.
     */
    private TypeParser<?> createClassConverter(String constant, Class<?> classType, Annotation[] annotations)
    {
        if (int.class.equals(classType) || Integer.class.equals(classType))
        {
            return ConstantStats.INTEGER;
        }
        else if (float.class.equals(classType) || Float.class.equals(classType))
        {
            return ConstantStats.FLOAT;
        }
        else if (double.class.equals(classType) || Double.class.equals(classType))
        {
            return ConstantStats.DOUBLE;
        }
        else if (long.class.equals(classType) || Long.class.equals(classType))
        {
            // Long fields carrying RequiredColumn use the TIME parser instead of LONG.
            if (annotations != null)
            {
                for (Annotation annotation : annotations)
                {
                    if (RequiredColumn.class.equals(annotation.annotationType()))
                    {
                        return ConstantStats.TIME;
                    }
                }
            }
            
            return ConstantStats.LONG;
        }
        else if (Enum.class.isAssignableFrom(classType))
        {
            return new EnumKeyMap(classType);
        }
        else if (String.class.equals(classType))
        {
            return null;
        }
        else if (boolean.class.equals(classType) || Boolean.class.equals(classType))
        {
            return ConstantStats.BOOLEAN;
        }
        else if (CompiledExpression.class.equals(classType))
        {
            // StatColumn anywhere among the annotations selects the R variants; then the first
            // DefaultColumn or ColumnKey in array order picks UC or LC, and with neither the CS
            // form is used. Example: StatColumn plus ColumnKey gives EXPRESSION_RLC, ColumnKey
            // alone gives EXPRESSION_LC.
            if (annotations != null)
            {
                boolean conditional = false;
                
                for (Annotation annotation : annotations)
                {
                    // This loop must finish before the next one, which returns as soon as it meets
                    // a column annotation.
                    conditional |= StatColumn.class.equals(annotation.annotationType());
                }
                
                for (Annotation annotation : annotations)
                {
                    if (DefaultColumn.class.equals(annotation.annotationType()))
                    {
                        return conditional ? ConstantStats.EXPRESSION_RUC : ConstantStats.EXPRESSION_UC;
                    }
                    else if (ColumnKey.class.equals(annotation.annotationType()))
                    {
                        return conditional ? ConstantStats.EXPRESSION_RLC : ConstantStats.EXPRESSION_LC;
                    }
                }
                
                return conditional ? ConstantStats.EXPRESSION_RCS : ConstantStats.EXPRESSION_CS;
            }
            else
            {
                return ConstantStats.EXPRESSION_CS;
            }
        }
        else if (short.class.equals(classType) || Short.class.equals(classType))
        {
            return ConstantStats.SHORT;
        }
        else if (byte.class.equals(classType) || Byte.class.equals(classType))
        {
            return ConstantStats.BYTE;
        }
        else
        {
            throw new AssertionError("Could not find a parser for constant " + this.constantsClass.getName() + "." + constant + " (" + classType.getName() + ")!");
        }
    }
    
    /**
     * Looks the field up by name on each call and opens access so private fields can be written.
     */
    private void setConstantField(C object, String constant, Object fieldValue)
    {
        try
        {
            Field constantField = this.constantsClass.getDeclaredField(constant);
            constantField.setAccessible(true);
            // Field.set unboxes values into primitive fields; a null or mismatched value there
            // throws IllegalArgumentException, which, like a missing field, is rethrown as an
            // AssertionError that includes the value.
            constantField.set(object, fieldValue);
        }
        catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e)
        {
            throw new AssertionError("Could not assign value " + fieldValue + " to constant " + this.constantsClass.getName() + "." + constant + "!", e);
        }
    }
}
