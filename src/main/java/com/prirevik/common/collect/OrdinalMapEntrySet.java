/*
 * An entry-set view of an IdMap that works directly on the map's keys, values and size fields.
 * Membership and removal mask a null entry value to the marker before comparing it with the stored
 * slot. Iteration hands out live entries through OrdinalMapIterator, while the array methods copy
 * each occupied slot into a detached SimpleEntry.
 */
package com.prirevik.common.collect;

import java.lang.reflect.Array;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class OrdinalMapEntrySet extends AbstractSet {
    
    private IdMap owner;
    
    OrdinalMapEntrySet(IdMap owner) {
        this.owner = owner;
    }
    
    public final int size() {
        return owner.size;
    }
    
    public final boolean contains(Object o) {
        if (!(o instanceof Map.Entry))
            return false;
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        // Matches only when the key is of the map's exact key class; an empty slot holds null,
        // which a masked value never equals.
        return owner.isKeyOfType(entry.getKey()) && IdMap.maskNull(entry.getValue()).equals(owner.values[((EnumLike<?>) entry.getKey()).ordinal()]);
    }

    public final Iterator iterator() {
        return new OrdinalMapIterator(owner);
    }
    
    public final boolean remove(Object o) {
        if (!(o instanceof Map.Entry))
            return false;
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        if (owner.isKeyOfType(entry.getKey())) {
            int index = ((EnumLike<?>) entry.getKey()).ordinal();
            Object value = owner.values[index];
            // The masked value is never null, so an empty slot never matches and size never drops
            // for an absent mapping.
            if (IdMap.maskNull(entry.getValue()).equals(value)) {
                owner.values[index] = null;
                owner.size--;
                return true;
            }
        }
        return false;
    }
    
    public final void clear() {
        owner.clear();
    }
    
    public final Object[] toArray() {
        return fillArray(new Object[owner.size]);
    }
    
    public final Object[] toArray(Object[] a) {
        int size = size();
        // Follows the Collection.toArray contract: a too-small array is replaced by a new one of
        // the same component type, and the slot after the last entry is set to null.
        if (a.length < size) {
            a = (Object[]) Array.newInstance(a.getClass().getComponentType(), size);
        }
        if (a.length > size) {
            a[size] = null;
        }
        return (Object[]) fillArray(a);
    }
    
    private Object[] fillArray(Object[] result) {
        IdMap outer = owner;
        // Relies on size matching the number of occupied slots so the entries fit the array
        // exactly.
        int index = 0;
        for (int i = 0; i < outer.values.length; i++) {
            Object value = outer.values[i];
            if (value != null) {
                result[index++] = new AbstractMap.SimpleEntry(outer.keys[i], IdMap.unmaskNull(value));
            }
        }
        return result;
    }
}
