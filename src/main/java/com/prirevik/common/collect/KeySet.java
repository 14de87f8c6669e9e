/*
 * Key view backed by an IdMap, delegating size, lookup, removal and clearing to the map, so
 * changes show on both sides.
 */
package com.prirevik.common.collect;

import java.util.AbstractSet;
import java.util.Iterator;

final class KeySet extends AbstractSet<Object> {
    private IdMap map;

    KeySet(IdMap map) {
        this.map = map;
    }

    KeySet(IdMap map, byte ignored) {
        this(map);
    }

    public final Iterator<Object> iterator() {
        return new KeyIterator(this.map, (byte) 0);
    }

    public final int size() {
        return this.map.size;
    }

    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    public final boolean remove(Object obj) {
        int start = this.map.size;
        this.map.remove(obj);
        // A changed map size shows that a key was removed.
        return this.map.size != start;
    }

    public final void clear() {
        this.map.clear();
    }
}
