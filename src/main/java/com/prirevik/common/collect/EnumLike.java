/*
 * Gives enum-like classes a name, an ordinal, identity equality and ordering by ordinal. It also
 * keeps two static registries for each subclass: its values array and its name-to-value map.
 * Subclasses fill them through putValues and putNameMap. getValues and getNameMap read a cached
 * snapshot without locking. On a miss they load the class so its initializer can register, then
 * copy the locked registry into a new snapshot.
 */
package com.prirevik.common.collect;

import java.io.Serializable;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A class with the basic trappings of an enum: a name and an ordinal.
 * <p>
 * Subclasses register their values array and name map with the superclass:<br>
 * {@link #putValues(Class, EnumLike[])}<br>
 * {@link #putNameMap(Class, Map)}
 * <p>
 * They are read back with {@link #getValues(Class)} and {@link #getNameMap(Class)}. The values array should not be mutated.
 */
@SuppressWarnings("serial")
public abstract class EnumLike<E extends EnumLike<E>> implements Serializable, Comparable<Object> {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Read without a lock and never changed in place; each cache miss replaces it wholesale with a
     * fresh copy of valuesArrayByClass.
     */
    private static Map<Class<?>, Object> valuesByClass = Collections.<Class<?>, Object> emptyMap();
    
    @SuppressWarnings("unchecked")
    static <E extends EnumLike<E>> E[] getValues(Class<E> clazz) {
        Object value = valuesByClass.get(clazz);
        if (value == null) {
            // Loading the class runs its static initializer, which registers its values
            try {
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            Map<Class<?>, Object> snapshot;
            // Copying under the lock gives a map that later putValues calls cannot change, so it
            // can be read lock-free once published.
            synchronized (valuesArrayByClass) {
                snapshot = new IdentityHashMap<Class<?>, Object>(valuesArrayByClass);
            }
            value = snapshot.get(clazz);
            // Reached when loading the class did not register values for it.
            if (value == null)
                throw new AssertionError("Universe cache not initialized for " + clazz);
            // The new snapshot also picks up entries other classes registered since the last
            // refresh.
            valuesByClass = snapshot;
        }
        // Unchecked cast: the array is whatever putValues stored for this exact Class object.
        return (E[]) value;
    }
    
    protected static <E extends EnumLike<E>> void putValues(Class<E> clazz, E[] values) {
        synchronized (valuesArrayByClass) {
            valuesArrayByClass.put(clazz, values);
        }
    }
    
    private static final Map<Class<?>, Object> valuesArrayByClass = new IdentityHashMap<Class<?>, Object>();
    
    private static Map<Class<?>, Object> nameMapCache = Collections.<Class<?>, Object> emptyMap();
    
    /**
     * Works like getValues, but over the name-map registry and its own cache.
     */
    @SuppressWarnings("unchecked")
    static <E extends EnumLike<E>> Map<String, E> getNameMap(Class<E> clazz) {
        Object value = nameMapCache.get(clazz);
        if (value == null) {
            // Loading the class runs its static initializer, which registers its name map
            try {
                Class.forName(clazz.getName(), true, clazz.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            Map<Class<?>, Object> snapshot;
            synchronized (nameMapByClass) {
                snapshot = new IdentityHashMap<Class<?>, Object>(nameMapByClass);
            }
            value = snapshot.get(clazz);
            if (value == null)
                throw new AssertionError("Universe cache not initialized for " + clazz);
            nameMapCache = snapshot;
        }
        return (Map<String, E>) value;
    }
    
    protected static <E extends EnumLike<E>> void putNameMap(Class<E> clazz, Map<String, E> nameMap) {
        synchronized (nameMapByClass) {
            nameMapByClass.put(clazz, nameMap);
        }
    }
    
    private static final Map<Class<?>, Object> nameMapByClass = new IdentityHashMap<Class<?>, Object>();
    
    /** A shared empty array. */
    static final EnumLike<?>[] EMPTY = new EnumLike<?>[0];
    
    /** Our ordinal. */
    private final int ordinal;
    
    /** Our name. */
    private String name;
    
    /**
     * Every concrete subclass must supply this serialization hook. Because equals is
     * identity-based, a deserialized object equals a registered value only if this returns that
     * value.
     */
    protected abstract Object readResolve();
    
    protected EnumLike(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }
    
    public final int ordinal() {
        return ordinal;
    }
    
    public final String name() {
        return name;
    }
    
    @Override
    public String toString() {
        return name;
    }
    
    /**
     * Identity hash, paired with identity equals; both are final so subclasses cannot split them.
     */
    @Override
    public final int hashCode() {
        return super.hashCode();
    }
    
    /**
     * Always throws, so clone can never make a second object for a value.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
    
    /**
     * Any Object is accepted; a non-EnumLike argument or one from another subclass ends in
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int compareTo(Object t) {
        return compareOrdinal((E) t);
    }
    
    public final int compareOrdinal(E t) {
        // A null t throws NullPointerException here.
        if (getClass() != t.getClass())
            throw new ClassCastException();
        // Example: ordinals 3 and 1 give 2, so the higher ordinal sorts after.
        return ordinal - ((EnumLike<?>) t).ordinal;
    }
    
    @Override
    public final boolean equals(Object other) {
        return this == other;
    }
}
