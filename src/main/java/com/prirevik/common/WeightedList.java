/*
 * Growable parallel arrays of items and float weights, where addUnique appends an item only if
 * that exact reference is not already present and returns its index either way. The fields are
 * public, so callers read items, weights and size directly, and only the first size entries are in
 * use.
 */
package com.prirevik.common;

import java.util.Arrays;

public final class WeightedList<T> {
    private static final float UNWEIGHTED = Float.NaN;
    
    public Object[] items;
    public float[] weights;
    public int size;

    public WeightedList() {
        this(10);
    }

    public WeightedList(int capacity) {
        this.items = new Object[capacity];
        this.weights = new float[capacity];
    }

    public final int addUnique(T object, float weight) {
        for (int i = 0, n = size; i < n; ++i) {
            // Compares references rather than calling equals, so equal but distinct objects get
            // separate entries, and each call scans all entries.
            if (this.items[i] == object) {
                return i;
            }
        }

        int newIndex = this.size++;
        if (this.size > this.items.length) {
            // Grows by half the old capacity: a full list of 10 becomes 16 when the 11th item
            // arrives.
            int newSize = this.size + this.items.length / 2;
            Object[] itemsNew = new Object[newSize];
            float[] weightsNew = new float[newSize];

            // fill with NaN
            int minSize = Math.min(newSize, this.items.length);
            if (minSize < weightsNew.length) {
                Arrays.fill(weightsNew, minSize, weightsNew.length, UNWEIGHTED);
            }

            System.arraycopy(this.weights, 0, weightsNew, 0, minSize);
            System.arraycopy(this.items, 0, itemsNew, 0, minSize);
            this.weights = weightsNew;
            this.items = itemsNew;
        }

        this.items[newIndex] = object;
        // New entries take the given weight.
        this.weights[newIndex] = weight;

        return newIndex;
    }
}
