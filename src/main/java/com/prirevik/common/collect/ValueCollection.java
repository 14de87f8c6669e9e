/*
 * Value view backed by an IdMap that reads its values array directly; removing here empties the
 * matching slot, which the shared iterators then treat as free.
 */
package com.prirevik.common.collect;

import java.util.AbstractCollection;
import java.util.Iterator;

final class ValueCollection extends AbstractCollection<Object> {
    private IdMap map;

    ValueCollection(IdMap map) {
        this.map = map;
    }

    ValueCollection(IdMap map, byte ignored) {
        this(map);
    }

    public final Iterator<Object> iterator() {
        return new ValueIterator(this.map, (byte) 0);
    }

    public final int size() {
        return this.map.size;
    }

    public final boolean contains(Object obj) {
        return this.map.containsValue(obj);
    }

    public final boolean remove(Object o) {
        // The argument goes through maskNull so it compares against the stored form of the values.
        o = this.map.maskNull(o);
        int i = 0;
        while (i < this.map.values.length) {
            if (!o.equals(this.map.values[i])) {
                i++;
            } else {
                this.map.values[i] = null;
                this.map.size--;
                // Only the first matching slot by index is cleared, even when several slots hold
                // equal values.
                return true;
            }
        }
        return false;
    }

    public final void clear() {
        this.map.clear();
    }
}
