/*
 * Iterates IdMap keys, returning the key at each slot whose value is non-null.
 */
package com.prirevik.common.collect;

import java.util.NoSuchElementException;

final class KeyIterator extends IndexIterator<Object> {
    private IdMap map;

    private KeyIterator(IdMap map) {
        super(map, (byte) 0);
        this.map = map;
    }

    KeyIterator(IdMap map, byte ignored) {
        this(map);
    }

    public final Object next() {
        if (hasNext()) {
            int i = this.nextIndex;
            this.nextIndex = i + 1;
            this.lastIndex = i;
            // hasNext has already moved nextIndex onto an occupied slot, so this index is valid.
            return this.map.keys[this.lastIndex];
        }
        throw new NoSuchElementException();
    }
}
