/*
 * Stores one int per constant of an EnumLike type in an array indexed by each key's ordinal, so
 * get and put are direct array reads and writes with no hashing.
 */
package com.prirevik.common;

import com.prirevik.common.collect.CollectionUtil;
import com.prirevik.common.collect.EnumLike;

public final class EnumIntMap<T extends EnumLike<T>> {
    private int[] slots;
    
    public EnumIntMap(Class<T> enumType, int value) {
        // Every slot starts at zero, and the length is the size of the collection
        // CollectionUtil.allOf returns for the type, so a key whose ordinal is at or past that
        // size makes get and put throw ArrayIndexOutOfBoundsException.
        this.slots = new int[CollectionUtil.allOf(enumType).size()];
    }
    
    public final int get(T key) {
        return slots[key.ordinal()];
    }
    
    /**
     * Returns the slot's previous value, which is 0 for a key never written.
     */
    public final int put(T key, int value) {
        int index = key.ordinal();
        int oldVal = slots[index];
        slots[index] = value;
        return oldVal;
    }
    
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        boolean first = true;
        for (int i = 0; i < slots.length; ++i) {
            // Zero slots are skipped, so a key put to 0 prints like one never set; 1 at index 0
            // and 4 at index 2 print as [0=1, 2=4].
            if (slots[i] != 0) {
                if (first) {
                    first = false;
                } else {
                    builder.append(", ");
                }
                builder.append("" + i);
                builder.append('=');
                builder.append(slots[i]);
            }
        }
        builder.append(']');
        return builder.toString();
    }
}
