package com.prirevik.common.ads;

/**
 * General purpose pair.
 */
public class Pair<F, S> implements Comparable {
    private F first;
    private S second;
    
    /** {@inheritDoc} */
    @Override
    public int compareTo(Object x) {
        // Throws ClassCastException when x is not a Pair; the raw Comparable casts below can also
        // throw if the other pair's members are of an incompatible type.
        Pair<?, ?> p = (Pair<?, ?>)x;
        
        // First try to compare by the first object
        if (this.first instanceof Comparable) {
            // Called on this.first, so a null first in this pair skips straight to comparing by
            // second, while a null first in p is handed to compareTo.
            int firstCompare = ((Comparable)this.first).compareTo(p.first);
            if (firstCompare == 0) {
                // Next, compare by the last object if the first compare is a tie
                return (this.second instanceof Comparable) ? ((Comparable)this.second).compareTo(p.second) : 0;
            } else {
                // We can break the tie at the first object in this case
                return firstCompare;
            }
        } else {
            // Try to compare by the last object if we can't compare by the first
            return (this.second instanceof Comparable) ? ((Comparable)this.second).compareTo(p.second) : 0;
        }
    }

    /** A pair consisting of f and s */
    public Pair(final F f, final S s) {
        this.first = f;
        this.second = s;
    }
    
    public final void setFirst(F first) {
        this.first = first;
    }
    
    public final void setSecond(S second) {
        this.second = second;
    }
    
    public final F getFirst() {
        return this.first;
    }

    public final S getSecond() {
        return this.second;
    }

    /** Formats the pair as [first, second]. */
    @Override
    public String toString() {
        return "[" + this.first + ", " + this.second + "]";
    }

}
