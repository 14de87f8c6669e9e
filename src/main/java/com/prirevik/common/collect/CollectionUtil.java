/*
 * Stores a set of EnumLike constants as a bit vector, one bit per ordinal packed 64 to a long,
 * with a cached count that every mutator keeps in step. Single-element changes update the count
 * incrementally, while bulk operations with another CollectionUtil combine words directly and then
 * recount. The fast paths apply only when both sets share the same element class; otherwise the
 * methods fall back to AbstractSet or follow fixed rules for mismatched types. Serialization goes
 * through SerialForm, which rebuilds the set from its elements.
 */
package com.prirevik.common.collect;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionUtil<E extends EnumLike<E>> extends AbstractSet<E> implements Serializable, Cloneable {
    private static final long serialVersionUID = 1;
    /**
     * Word i holds ordinals 64*i to 64*i+63.
     */
    long[] bits;
    int count = 0;
    final Class<E> elementType;
    /**
     * Constants indexed by ordinal; the iterator maps a bit position back to an element through
     * this array.
     */
    final EnumLike<?>[] universe;

    public static <E extends EnumLike<E>> CollectionUtil<E> noneOf(Class<E> elementType) {
        EnumLike<?>[] universe = EnumLike.getValues(elementType);
        if (universe != null) {
            return new CollectionUtil<>(elementType, universe);
        }
        // Thrown when EnumLike.getValues yields null for the class.
        throw new ClassCastException(elementType + " not an Fnum");
    }

    public static <E extends EnumLike<E>> CollectionUtil<E> allOf(Class<E> elementType) {
        CollectionUtil<E> result = noneOf(elementType);
        for (int i = 0; i < result.bits.length; i++) {
            result.bits[i] = -1;
        }
        long[] words = result.bits;
        int length = result.bits.length - 1;
        // Clear the unused high bits of the last word
        words[length] = words[length] >>> (-((long) result.universe.length));
        result.count = result.universe.length;
        return result;
    }

    public static <E extends EnumLike<E>> CollectionUtil<E> of(E e1, E e2, E e3, E e4) {
        // The element class comes from e1's runtime class, so the other arguments must have
        // exactly that class or checkType throws; duplicates are simply ignored.
        CollectionUtil<E> result = noneOf((Class<E>) e1.getClass());
        result.addValue(e1);
        result.addValue(e2);
        result.addValue(e3);
        result.addValue(e4);
        return result;
    }

    @SafeVarargs
    public static <E extends EnumLike<E>> CollectionUtil<E> of(E first, E... rest) {
        CollectionUtil<E> result = noneOf((Class<E>) first.getClass());
        result.addValue(first);
        for (E o : rest) {
            result.addValue(o);
        }
        return result;
    }

    public final boolean add(E obj) {
        return addValue(obj);
    }

    private CollectionUtil(Class<E> elementType, EnumLike<?>[] universe) {
        this.elementType = elementType;
        this.universe = universe;
        // Rounds up to whole words: 70 constants need (70 + 63) >>> 6 = 2 longs.
        this.bits = new long[((universe.length + 63) >>> 6)];
    }

    private CollectionUtil<E> copy() {
        try {
            // The shallow clone shares elementType and universe; only the word array is copied, so
            // the two sets change independently.
            CollectionUtil<E> c = (CollectionUtil) super.clone();
            c.bits = (long[]) this.bits.clone();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private void checkType(E e) {
        Class<?> eClass = e.getClass();
        // Exact class comparison, so an instance of a subclass of elementType is rejected.
        if (eClass != this.elementType) {
            throw new ClassCastException(eClass + " != " + this.elementType);
        }
    }

    final Object writeReplace() {
        return new SerialForm(this);
    }

    private void readObject(ObjectInputStream s) throws InvalidObjectException {
        // Rejects a stream holding this class directly, so deserialized sets are built only by
        // SerialForm.readResolve.
        throw new InvalidObjectException("Proxy required");
    }

    public final Iterator<E> iterator() {
        return new BitEnumSetIterator(this);
    }

    public final int size() {
        return this.count;
    }

    public final boolean isEmpty() {
        return this.count == 0;
    }

    public final boolean contains(Object o) {
        if (o == null || o.getClass() != this.elementType) {
            return false;
        }
        int eOrdinal = ((EnumLike) o).ordinal();
        // The shift uses the ordinal's low six bits: ordinal 70 reads word 1, bit 6.
        if ((this.bits[eOrdinal >>> 6] & (1L << eOrdinal)) != 0) {
            return true;
        }
        return false;
    }

    public final boolean addValue(E e) {
        checkType(e);
        boolean changed = false;
        int eOrdinal = e.ordinal();
        int wordNum = eOrdinal >>> 6;
        long oldBits = this.bits[wordNum];
        long[] words = this.bits;
        words[wordNum] = words[wordNum] | (1L << eOrdinal);
        // Comparing the word before and after tells whether the bit was new, so adding an element
        // already present returns false and leaves count unchanged.
        if (this.bits[wordNum] != oldBits) {
            changed = true;
        }
        if (changed) {
            this.count++;
        }
        return changed;
    }

    public final boolean remove(Object o) {
        boolean changed = false;
        if (o == null || o.getClass() != this.elementType) {
            return false;
        }
        int eOrdinal = ((EnumLike) o).ordinal();
        int wordNum = eOrdinal >>> 6;
        long oldBits = this.bits[wordNum];
        long[] words = this.bits;
        words[wordNum] = words[wordNum] & (~(1L << eOrdinal));
        // Removing an absent element likewise changes nothing and returns false.
        if (this.bits[wordNum] != oldBits) {
            changed = true;
        }
        if (changed) {
            this.count--;
        }
        return changed;
    }

    public final boolean containsAll(Collection<?> c) {
        if (!(c instanceof CollectionUtil)) {
            return super.containsAll(c);
        }
        CollectionUtil<?> es = (CollectionUtil) c;
        if (es.elementType != this.elementType) {
            // Sets of different element types share no elements, so containment holds only when
            // the other set is empty.
            return es.isEmpty();
        }
        for (int i = 0; i < this.bits.length; i++) {
            // Nonzero when the other set has a bit this set lacks; x ^ -1 is the complement of x.
            if ((es.bits[i] & (this.bits[i] ^ -1)) != 0) {
                return false;
            }
        }
        return true;
    }

    public final boolean addAll(Collection<? extends E> c) {
        if (!(c instanceof CollectionUtil)) {
            return super.addAll(c);
        }
        CollectionUtil<?> es = (CollectionUtil) c;
        if (es.elementType != this.elementType) {
            if (es.isEmpty()) {
                return false;
            }
            // An empty set of another type is a no-op, but a nonempty one cannot be merged.
            throw new ClassCastException(es.elementType + " != " + this.elementType);
        }
        for (int i = 0; i < this.bits.length; i++) {
            long[] words = this.bits;
            words[i] = words[i] | es.bits[i];
        }
        // Words only gain bits here, so a changed count means the set changed.
        return recount();
    }

    public final boolean removeAll(Collection<?> c) {
        if (!(c instanceof CollectionUtil)) {
            return super.removeAll(c);
        }
        CollectionUtil<?> es = (CollectionUtil) c;
        if (es.elementType != this.elementType) {
            return false;
        }
        for (int i = 0; i < this.bits.length; i++) {
            long[] words = this.bits;
            words[i] = words[i] & (~es.bits[i]);
        }
        return recount();
    }

    public final boolean retainAll(Collection<?> c) {
        if (!(c instanceof CollectionUtil)) {
            return super.retainAll(c);
        }
        CollectionUtil<?> es = (CollectionUtil) c;
        if (es.elementType != this.elementType) {
            // Nothing of another type can be retained, so the set is emptied, reporting a change
            // only if it held elements.
            boolean changed = this.count != 0;
            clear();
            return changed;
        }
        for (int i = 0; i < this.bits.length; i++) {
            long[] words = this.bits;
            words[i] = words[i] & es.bits[i];
        }
        // Words only lose bits here, so a changed count means the set changed.
        return recount();
    }

    public final void clear() {
        Arrays.fill(this.bits, 0);
        this.count = 0;
    }

    public final boolean equals(Object o) {
        if (!(o instanceof CollectionUtil)) {
            return super.equals(o);
        }
        CollectionUtil<?> es = (CollectionUtil) o;
        if (es.elementType == this.elementType) {
            return Arrays.equals(es.bits, this.bits);
        }
        // Two empty sets are equal even when their element types differ.
        if (this.count == 0 && es.count == 0) {
            return true;
        }
        return false;
    }

    /**
     * Recomputes count from the words with Long.bitCount and reports whether it differs from the
     * cached value.
     */
    private boolean recount() {
        int oldCount = this.count;
        this.count = 0;
        for (long bitComplement : this.bits) {
            this.count = Long.bitCount(bitComplement) + this.count;
        }
        if (this.count != oldCount) {
            return true;
        }
        return false;
    }

    public final Object clone() {
        return copy();
    }
}
