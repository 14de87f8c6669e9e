package com.prirevik.common.collect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A {@link Map} keyed by the values of a single {@link EnumLike} class, stored in an array indexed by ordinal. Keys must be of
 * exactly that class. Null values are stored as a marker object.
 * 
 * @see java.util.EnumMap
 * @see java.util.IdentityHashMap
 */
@SuppressWarnings("all")
public final class IdMap<K extends EnumLike<K>, V> extends AbstractMap<K, V> implements Serializable, Cloneable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * A null slot means no mapping, so a key mapped to null holds this marker instead.
     */
    private static final Object NULL_KEY = new NullMarker();
    
    static Object maskNull(Object key) {
        return key == null ? NULL_KEY : key;
    }
    
    static Object unmaskNull(Object key) {
        return key == NULL_KEY ? null : key;
    }

    /** The keys we can use with this map. */
    transient K[] keys;
    
    /** The values in our map. */
    transient Object[] values;
    
    /** The number of mapped values. */
    transient int size = 0;
    
    /** Our class of key */
    private final Class<K> keyType;
    
    /** The values collection view we present. */
    private transient Collection<V> valuesView;
    
    /** The entryset. We only create a single instance of this class, calling entrySet() more than once
     * will always return the same instance of this collection. */
    private transient Set<Map.Entry<K, V>> entrySetView;
    
    /** The KeySet view we present. */
    private transient Set<K> keySetView;
    
    /**
     * Construct a new IdMap for the given key class.
     * 
     * @param keyClass the class object of the keys to be used with this map
     * @throws NullPointerException if <tt>keyClass</tt> is null
     */
    public IdMap(Class<K> keyClass) {
        keyType = keyClass;
        // Shares the registered values array, which must not be mutated; its length fixes the
        // number of slots. The first use of a key class forces it to register.
        keys = EnumLike.getValues(keyClass);
        values = new Object[keys.length];
    }
    
    /** @return <code>true</code> if this key is of the same type as the class used to create this map. */
    final boolean isKeyOfType(Object key) {
        // Null or wrongly typed keys make get, remove and containsKey return null or false instead
        // of throwing.
        if (key == null) {
            return false;
        }
        return key.getClass() == keyType;
    }
    
    /**
     * Associates the specified value with the specified key in this map. If the map previously contained a mapping for the specified
     * key, the old value is replaced.
     * 
     * @param key key with which the specified value is to be associated
     * @param value value to be associated with the specified key
     * @return the previous value associated with <tt>key</tt>, or <tt>null</tt> if there was no mapping for <tt>key</tt> (<tt>null</tt>
     * return can also indicate that the map previously associated <tt>null</tt> with <tt>key</tt>)
     * @throws NullPointerException if the specified key is null
     */
    public final V put(K key, V value) {
        return putValue(key, value);
    }
    
    private V putValue(K key, V value) {
        // Requires an exact class match. A subclass key throws ClassCastException and a null key
        // throws NullPointerException.
        Class<?> clazz = key.getClass();
        if (clazz != keyType) {
            throw new ClassCastException(clazz + " != " + keyType);
        }
        // The ordinal is the slot index, so it must be below keys.length.
        int index = key.ordinal();
        V oldValue = (V) values[index];
        values[index] = maskNull(value);
        // Only a previously empty slot is a new mapping. Replacing a masked null leaves size
        // unchanged.
        if (oldValue == null) {
            size++;
        }
        return (V) unmaskNull(oldValue);
    }
    
    /** {@inheritDoc} */
    public final V remove(Object key) {
        if (!isKeyOfType(key)) {
            return null;
        }
        int index = ((K) key).ordinal();
        V oldValue = (V) values[index];
        values[index] = null;
        if (oldValue != null) {
            size--;
        }
        return (V) unmaskNull(oldValue);
    }
    
    /** {@inheritDoc} */
    public final boolean containsKey(Object key) {
        return isKeyOfType(key) && values[((K) key).ordinal()] != null;
    }
    
    /** {@inheritDoc} */
    public final boolean containsValue(Object value) {
        // Masking makes containsValue(null) true only when some key maps to null. Empty slots
        // never match because value is never null here.
        value = maskNull(value);
        for (Object element : values) {
            if (value.equals(element)) {
                return true;
            }
        }
        return false;
    }
    
    /** {@inheritDoc} */
    public final V get(Object key) {
        if (isKeyOfType(key)) {
            return (V) unmaskNull(values[((K) key).ordinal()]);
        } else {
            return null;
        }
    }
    
    /** {@inheritDoc} */
    public final int size() {
        return size;
    }
    
    /** {@inheritDoc} */
    public final void putAll(Map<? extends K, ? extends V> map) {
        if (map instanceof IdMap) {
            IdMap<K, V> m = (IdMap) map;
            if (m.keyType != keyType) {
                // A map with another key type is accepted only when it is empty.
                if (m.isEmpty()) {
                    return;
                }
                throw new ClassCastException(m.keyType + " != " + keyType);
            } else {
                // Raw slots are copied, masked nulls included. Both maps use the same marker, so
                // the slots stay meaningful.
                for (int i = 0; i < keys.length; i++) {
                    Object value = m.values[i];
                    if (value != null) {
                        if (values[i] == null) {
                            size++;
                        }
                        values[i] = value;
                    }
                }
            }
        } else {
            // Any other map goes through put, which enforces the key type entry by entry.
            super.putAll(map);
        }
    }
    
    /** {@inheritDoc} */
    public final void clear() {
        Arrays.fill(values, null);
        size = 0;
    }
    
    /** {@inheritDoc} */
    public final Object clone() {
        return copy();
    }
    
    /** {@inheritDoc} */
    public final Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> es = entrySetView;
        if (es == null) {
            // Created once and cached; later calls return the same view.
            es = entrySetView = new OrdinalMapEntrySet(this);
        }
        return es;
    }
    
    /** {@inheritDoc} */
    public final Set<K> keySet() {
        Set<K> ks = keySetView;
        if (ks == null) {
            ks = (Set) new KeySet(this);
            keySetView = ks;
        }
        return ks;
    }
    
    /** {@inheritDoc} */
    public final Collection<V> values() {
        Collection<V> vs = valuesView;
        if (vs == null) {
            vs = (Collection) new ValueCollection(this);
            valuesView = vs;
        }
        return vs;
    }
    
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof IdMap) {
            IdMap<K, V> m = (IdMap) o;
            // Maps with different key types are equal only when both are empty.
            if (m.keyType != keyType) {
                return size == 0 && m.size == 0;
            }
            for (int i = 0; i < keys.length; i++) {
                Object ours = values[i];
                Object theirs = m.values[i];
                // Raw slots are compared, and the shared null marker matches itself by identity.
                if (theirs != ours && (theirs == null || !theirs.equals(ours))) {
                    return false;
                }
            }
            return true;
        } else if (o instanceof Map) {
            Map<?, V> m = (Map<?, V>) o;
            if (size != m.size()) {
                return false;
            }
            for (int ordinal = 0; ordinal < keys.length; ordinal++) {
                if (values[ordinal] == null) {
                    continue;
                }
                K ourKey = keys[ordinal];
                V ourValue = (V) unmaskNull(values[ordinal]);
                if (ourValue == null) {
                    // A null value needs the other map to hold the key with a null value, not
                    // merely to lack the key.
                    if (m.get(ourKey) != null || !m.containsKey(ourKey)) {
                        return false;
                    }
                } else if (!ourValue.equals(m.get(ourKey))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    public final int hashCode() {
        // Sum over entries of key hash XOR value hash. A null value hashes as 0, so that entry
        // hashes as its key alone.
        int h = 0;
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                h += entryHash(i);
            }
        }
        return h;
    }
    
    int entryHash(int ordinal) {
        return keys[ordinal].hashCode() ^ values[ordinal].hashCode();
    }
    
    private IdMap<K, V> copy() {
        IdMap<K, V> result;
        try {
            result = (IdMap<K, V>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
        // keys stays shared because it is read-only, but values must be separate. The cached views
        // are cleared because they refer to the original map.
        result.values = (V[]) result.values.clone();
        result.keySetView = null;
        result.valuesView = null;
        result.entrySetView = null;
        return result;
    }

    private void writeObject(ObjectOutputStream s) throws java.io.IOException {
        // Write out any hidden serialization magic
        s.defaultWriteObject();

        // Write out size (number of Mappings)
        s.writeInt(size);

        // Write out keys and values (alternating)
        for (int i = 0, left = size; left > 0; i++) {
            // Stops once size entries are written. Values are written unmasked, so the marker
            // never goes into the stream.
            if (values[i] != null) {
                s.writeObject(keys[i]);
                s.writeObject(unmaskNull(values[i]));
                left--;
            }
        }
    }

    /**
     * keys, values and size are transient. size starts at 0 here and putValue brings it back up;
     * the local count only drives the loop.
     */
    private void readObject(ObjectInputStream s)
         throws java.io.IOException, ClassNotFoundException {
        // Read in any hidden serialization magic
        s.defaultReadObject();

        // Rebuild keys and values for the key type
        keys = EnumLike.getValues(keyType);
        values = new Object[keys.length];

        // Read in size (number of Mappings)
        int size = s.readInt();

        // Read the keys and values, and put the mappings into this map
        for (int i = 0; i < size; i++) {
            // Each key passes through its readResolve, so it is the registered instance with the
            // right class and ordinal.
            K key = (K) s.readObject();
            V value = (V) s.readObject();
            putValue(key, value);
        }
    }
}
