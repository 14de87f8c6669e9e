/*
 * Random selection helpers that work on a generator the caller passes in: one element from any
 * collection, one from a list, or several positions below a size. pickFromCollection wraps its
 * collection in a one-element list for pickFromCollections, which sums the sizes, draws one index
 * over that total and walks the collections to find the element.
 */
package com.prirevik.common.random;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * Some random methods
 */

public final class RandomUtil {
    
    private static final Random sharedRandom = new Random();

    static {
        // a secure generator is created on class load but not kept
        new SecureRandom();
    }

    /**
     * Returns a generic "random" object that anyone can use to get randomish
     * numbers.
     */
    public static Random getSharedRandom() {
        return sharedRandom;
    }

    public static <T> T pickFromCollection(Random r, Collection<T> c) {
        List<Collection<T>> collections = new ArrayList<Collection<T>>(1);
        collections.add(c);
        return pickFromCollections(r, collections);
    }

    private static <T> T pickFromCollections(Random r, List<Collection<T>> c) {
        int total = 0;
        for (Collection<T> inter : c) {
            if (inter != null) {
                total += inter.size();
            }
        }
        // Every collection was null or empty, so there is no element to pick and null is returned.
        if (total == 0) {
            return null;
        }

        int pick = r.nextInt(total);
        int count = 0;
        for (Collection<T> inter : c) {
            if (inter != null) {
                // Lists jump straight to the index; other collections are walked until the running
                // count reaches pick. With sizes 2 and 3 and pick 3, the first list adds 2 to
                // count and index 1 of the second list is returned.
                if (inter instanceof List) {
                    List<T> list = (List<T>) inter;
                    int index = pick - count;
                    if (index < list.size()) {
                        return list.get(index);
                    }
                    count += list.size();
                } else {
                    for (T i : inter) {
                        int oldCount = count++;
                        if (oldCount == pick) {
                            return i;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static <T> T pickFromList(Random r, List<T> list) {
        return list.get(r.nextInt(list.size()));
    }

    public static List<Integer> randomIndices(Random rand, int size, int count) {
        int[] picks = new int[count];
        List<Integer> intList = new ArrayList<Integer>(count);
        for (int i = 0; i < count; i++) {
            // Raw draw i is below size minus i, then is raised by one for each earlier raw draw it
            // equals or exceeds, newest first; size 3 with raw draws 1 and 1 yields 1 and 2.
            int pick = rand.nextInt(size - i);
            picks[i] = pick;
            for (int j = i - 1; j >= 0; j--) {
                if (pick >= picks[j]) {
                    pick++;
                }
            }
            intList.add(pick);
        }
        return intList;
    }
}
