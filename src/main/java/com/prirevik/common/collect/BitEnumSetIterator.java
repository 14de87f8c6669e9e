/*
 * Walks a CollectionUtil's bit words in ascending ordinal order, yielding one universe element per
 * set bit; hasNext skips zero words, next takes the lowest bit of a working copy, and remove
 * clears that bit in the set itself.
 */
package com.prirevik.common.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class BitEnumSetIterator<E extends EnumLike<E>> implements Iterator<E> {
    private CollectionUtil<E> set;
    private int wordIndex;
    /**
     * Single-bit mask of the element last returned; zero means next has not been called since the
     * last remove.
     */
    private long lastBit;
    private int lastWord;
    /**
     * Working copy of the current word minus the bits already returned.
     */
    private long pending;

    BitEnumSetIterator(CollectionUtil<E> set) {
        this.set = set;
        this.wordIndex = 0;
        this.lastBit = 0;
        this.lastWord = 0;
        this.pending = set.bits[0];
    }

    public final boolean hasNext() {
        while (this.pending == 0 && this.wordIndex < this.set.bits.length - 1) {
            this.wordIndex++;
            this.pending = this.set.bits[this.wordIndex];
        }
        if (this.pending != 0) {
            return true;
        }
        return false;
    }

    public final void remove() {
        if (this.lastBit == 0) {
            throw new IllegalStateException();
        }
        long oldBits = this.set.bits[this.lastWord];
        long[] words = this.set.bits;
        int i = this.lastWord;
        words[i] = words[i] & (~this.lastBit);
        // The count drops only if the bit was still set in the set's word.
        if (oldBits != this.set.bits[this.lastWord]) {
            this.set.count--;
        }
        this.lastBit = 0;
    }

    public final E next() {
        if (hasNext()) {
            // Take the lowest set bit of the pending word
            this.lastBit = this.pending & (-this.pending);
            this.lastWord = this.wordIndex;
            this.pending -= this.lastBit;
            // E.g. word 1 with bit 1L<<6 gives universe[64 + 6] = universe[70].
            return (E) this.set.universe[(this.lastWord << 6) + Long.numberOfTrailingZeros(this.lastBit)];
        }
        throw new NoSuchElementException();
    }
}
