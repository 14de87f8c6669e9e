/*
 * Keeps unique items in a libGDX SnapshotArray, testing with equals in a linear scan, so add,
 * contains and remove cost time in proportion to size. beginIteration and endIteration expose the
 * array's snapshot, which lets code add or remove while walking the items; every begin must be
 * matched by an end. containsAll, removeAll, retainAll and toArray(A[]) always throw.
 */
package com.prirevik.voxelgo.util;

import com.badlogic.gdx.utils.SnapshotArray;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class SnapshotSet<T> implements Set<T> {
    
    private SnapshotArray<T> items = new SnapshotArray<T>();
    
    public SnapshotSet() {
        // Unordered, with room for 16 at first: a removal may move the last item into the gap, so
        // order is not kept.
        items = new SnapshotArray<T>(false, 16);
    }
    
    @Override
    public boolean add(T e) {
        // A false flag means equals is used to compare, not identity.
        boolean result = !items.contains(e, false);
        if (result) {
            items.add(e);
        }
        return result;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        boolean result = false;
        for (T t : c) {
            // add() only adds elements that are not already present
            if (add(t)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean contains(Object o) {
        return items.contains((T) o, false);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        throw new UnsupportedOperationException(SnapshotSet.class.toString() + " does not support containsAll()");
    }

    @Override
    public boolean isEmpty() {
        return (items.size == 0);
    }

    @Override
    public Iterator<T> iterator() {
        // This is the array's own iterator, not a snapshot; to change the set while walking it,
        // use beginIteration instead.
        return items.iterator();
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean remove(Object o) {
        return items.removeValue((T) o, false);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        throw new UnsupportedOperationException(SnapshotSet.class.toString() + " does not support removeAll()");  
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        throw new UnsupportedOperationException(SnapshotSet.class.toString() + " does not support retainAll()");
            
    }

    @Override
    public int size() {
        return items.size;
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public <A> A[] toArray(A[] a) {
        throw new UnsupportedOperationException(SnapshotSet.class.toString() + " does not support toArray(A[] a)");        
    }
    
    /**
     * Until the matching endIteration, add and remove work on a copy, so the returned array stays
     * as it was.
     */
    public final T[] beginIteration() {
        return items.begin();
    }
    
    public final void endIteration() {
        items.end();
    }

}
