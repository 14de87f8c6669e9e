/*
 * Copies field values from one object into another by reflection. It copies the non-static fields
 * whose type is primitive, an enum, a boxed primitive, String or Date, declared on the source's
 * class or any superclass. The field list is computed once per source class and cached, so later
 * copies skip the scan; each field is then read from the source and assigned on the destination.
 */
package com.prirevik.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Allows objects to copy all their fields between instances of themselves using reflection
 */

public abstract class ReflectionCopier {
    
    static {
        // a map is created on class load but not kept
        new ConcurrentHashMap<Class<?>, List<Field>>();
    }
    
    /** Stores fields that need to be copied so we don't have to re-query them */
    private static final ConcurrentMap<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<Class<?>, List<Field>>();
    
    /** Copies the non-static fields of simple types from the source to the destination */
    public static void copyFields(Object src, Object dest) {
        // The cache key is the source's runtime class; a destination that is not an instance of a
        // field's declaring class fails in Field.set and is rethrown as a RuntimeException.
        Class<?> cls = src.getClass();
        List<Field> fields = fieldCache.get(cls);
        if(fields == null) {
            fields = collectFields(cls, true);
            // Two threads may scan the same class at once; putIfAbsent keeps the first list stored
            // and both go on with it.
            List<Field> cached = fieldCache.putIfAbsent(cls, fields);
            if(cached != null) fields = cached;
        }
        for(Field f : fields) {
            try {
                // Plain assignment: a String or Date field in the destination ends up referring to
                // the same object as the source's field.
                f.set(dest, f.get(src));
            }
            catch(IllegalArgumentException e) {
                    throw new RuntimeException(e);
            }
            catch(IllegalAccessException e) {
                    throw new RuntimeException(e);
            }
        }
    }
    
    /** Recursively/reflectively collects the copyable fields of a class and its superclasses */
    private static List<Field> collectFields(Class<?> cls, boolean supported) {
        Field[] nativeFields = cls.getDeclaredFields();
        List<Field> collectedFields = new ArrayList<Field>(nativeFields.length);
        for(Field f : nativeFields) {
            if(isCopyableField(f, supported)) {
                // getDeclaredFields includes private fields, which Field.get and Field.set reject
                // without this.
                f.setAccessible(true);
                collectedFields.add(f);
            }
        }
        Class<?> superCls = cls.getSuperclass();
        if(superCls != null) {
            collectedFields.addAll(collectFields(superCls, supported));
        }
        return collectedFields;
    }
    
    private static boolean isCopyableField(Field f, boolean supported) {
        if(Modifier.isStatic(f.getModifiers())) {
            return false;
        }
        // With supported false every non-static field qualifies; copyFields always passes true.
        if(!supported) {
            return true;
        }
        Class<?> cls = f.getType();
        if(cls.isPrimitive()) {
            return true;
        }
        else if(cls.isEnum()) {
            return true;
        }
        else if(cls == Integer.class) {
            return true;
        }
        else if(cls == Long.class) {
            return true;
        }
        else if(cls == String.class) {
            return true;
        }
        else if(cls == Boolean.class) {
            return true;
        }
        else if(cls == Float.class) {
            return true;
        }
        else if(cls == Date.class) {
            return true;
        }
        else if(cls == Double.class) {
            return true;
        }
        else if(cls == Byte.class) {
            return true;
        }
        else if(cls == Character.class) {
            return true;
        }
        else if(cls == Short.class) {
            return true;
        }
        // Other types, such as arrays or collections, are left unchanged in the destination.
        return false;
    }
}
