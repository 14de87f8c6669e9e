/*
 * Orders index rows from low to high by their integer Revision column; a pair where either value
 * cannot be parsed compares as equal.
 */
package com.prirevik.voxelgo.download;

import java.util.Comparator;
import java.util.Map;

final class RevisionComparator implements Comparator<Map<String, String>> {
    private IndexParser owner;

    RevisionComparator(IndexParser owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Map<String, String> a, Map<String, String> b) {
        return compareRevisions(a, b);
    }

    private static int compareRevisions(Map<String, String> a, Map<String, String> b) {
        int aRev, bRev;

        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing Revision
            // column falls into the same catch.
            aRev = Integer.parseInt(a.get("Revision"));
            bRev = Integer.parseInt(b.get("Revision"));

        } catch (NumberFormatException ex) {
            return 0;

        }

        return aRev - bRev;
    }

}
