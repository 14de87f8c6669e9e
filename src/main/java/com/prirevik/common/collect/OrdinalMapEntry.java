/*
 * A live map entry handed out by OrdinalMapIterator. It holds only an ordinal and reads and writes
 * the owning IdMap's arrays through the iterator, so it shows later changes to that slot. A
 * negative index marks a removed entry. Then the accessors throw IllegalStateException, and
 * equals, hashCode and toString fall back to identity behaviour.
 */
package com.prirevik.common.collect;

import java.util.Map;

final class OrdinalMapEntry implements Map.Entry<Object, Object> {
    
    private OrdinalMapIterator owner;
    
    /** The ordinal we hold. This can be a negative number to indicate that we were removed. */
    int index;
    
    OrdinalMapEntry(OrdinalMapIterator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final Object getKey() {
        checkValid();
        return owner.outerMap.keys[index];
    }
    
    public final Object getValue() {
        checkValid();
        return IdMap.unmaskNull(owner.outerMap.values[index]);
    }

    /**
     * Writes through to the map without touching size; a null value is stored as the marker.
     */
    public final Object setValue(Object value) {
        checkValid();
        Object oldValue = IdMap.unmaskNull(owner.outerMap.values[index]);
        owner.outerMap.values[index] = IdMap.maskNull(value);
        return oldValue;
    }

    public final boolean equals(Object o) {
        if (index < 0) {
            return o == this;
        }
        else if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
            Object value = IdMap.unmaskNull(owner.outerMap.values[index]);
            Object evalue = entry.getValue();
            // Keys compare by identity, in line with EnumLike's identity equals; values compare
            // with equals, and two nulls count as equal.
            return entry.getKey() == owner.outerMap.keys[index] && (value == evalue || (value != null && value.equals(evalue)));
        }
        else {
            return false;
        }
    }
    
    public final int hashCode() {
        if (index < 0)
            return super.hashCode();
        return owner.outerMap.entryHash(index);
    }
    
    public final String toString() {
        if (index < 0)
            return super.toString();
        return String.valueOf(owner.outerMap.keys[index]) + "=" + String.valueOf(IdMap.unmaskNull(owner.outerMap.values[index]));
    }
    
    private void checkValid() {
        if (index < 0)
            throw new IllegalStateException("Entry was removed");
    }
}
