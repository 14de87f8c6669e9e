/*
 * Name and value pair for the daily value list, ordered by lowercased name so that
 * Collections.sort gives a case-insensitive alphabetical list.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class DailyValueEntry implements Comparable {
    String name;
    int value;

    DailyValueEntry() {
    }

    @SuppressWarnings("unchecked")
    public final int compareTo(Object o) {
        DailyValueEntry other = (DailyValueEntry)o;
        String lcName = this.name.toLowerCase();
        String lcOtherName = other.name.toLowerCase();
        return lcName.compareTo(lcOtherName);
    }
}
