/*
 * Shared cursor for iterators over IdMap's parallel arrays: a slot is occupied when its values
 * entry is non-null, and subclasses return the key or value at that index.
 */
package com.prirevik.common.collect;

import java.util.Iterator;

abstract class IndexIterator<T> implements Iterator<T> {
    private IdMap map;
    int nextIndex;
    /**
     * Index returned by the last next, or -1 when remove is not allowed.
     */
    int lastIndex;

    IndexIterator(IdMap map) {
        this.map = map;
        this.nextIndex = 0;
        this.lastIndex = -1;
    }

    IndexIterator(IdMap map, byte ignored) {
        this(map);
    }

    public boolean hasNext() {
        while (this.nextIndex < this.map.values.length && this.map.values[this.nextIndex] == null) {
            this.nextIndex++;
        }
        if (this.nextIndex != this.map.values.length) {
            return true;
        }
        return false;
    }

    public void remove() {
        if (this.lastIndex < 0) {
            throw new IllegalStateException();
        }
        if (this.map.values[this.lastIndex] != null) {
            // Clears the value slot and decrements map.size only if the slot is still occupied.
            this.map.values[this.lastIndex] = null;
            this.map.size--;
        }
        this.lastIndex = -1;
    }
}
