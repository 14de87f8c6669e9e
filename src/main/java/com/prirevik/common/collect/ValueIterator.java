/*
 * Iterates IdMap values, skipping empty slots and passing each stored value through unmaskNull
 * before returning it.
 */
package com.prirevik.common.collect;

import java.util.NoSuchElementException;

final class ValueIterator extends IndexIterator<Object> {
    private IdMap map;

    private ValueIterator(IdMap map) {
        super(map, (byte) 0);
        this.map = map;
    }

    ValueIterator(IdMap map, byte ignored) {
        this(map);
    }

    public final Object next() {
        if (hasNext()) {
            int i = this.nextIndex;
            this.nextIndex = i + 1;
            this.lastIndex = i;
            // hasNext left nextIndex on an occupied slot.
            return this.map.unmaskNull(this.map.values[this.lastIndex]);
        }
        throw new NoSuchElementException();
    }
}
