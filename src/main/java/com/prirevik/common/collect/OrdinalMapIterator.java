/*
 * An entry iterator over an IdMap that yields OrdinalMapEntry objects bound to the map's arrays.
 */
package com.prirevik.common.collect;

import java.util.Map;
import java.util.NoSuchElementException;

final class OrdinalMapIterator extends IndexIterator<Map.Entry<?, ?>> {
    
    final IdMap outerMap;
    
    private OrdinalMapEntry current;
    
    OrdinalMapIterator(IdMap map) {
        super(map);
        outerMap = map;
    }

    public final Map.Entry<?, ?> next() {
        if (!hasNext())
            throw new NoSuchElementException();
        current = new OrdinalMapEntry(this, nextIndex++);
        return current;
    }
    
    /**
     * Passes the current entry's index to the base remove, then copies lastIndex back into the
     * entry, which treats a negative index as removed.
     */
    public final void remove() {
        lastIndex = current == null ? -1 : current.index;
        super.remove();
        current.index = lastIndex;
        current = null;
    }
}
