/*
 * Orders items by ascending count from the map it was given. For example, counts {A:3, B:1} put B
 * before A; equal counts compare as 0, so a stable sort keeps those items in their original order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Comparator;
import java.util.Map;

final class GearCountComparator implements Comparator {
    private GearPickerPanel panel;
    private Map counts;

    GearCountComparator(GearPickerPanel panel, Map counts) {
        this.panel = panel;
        this.counts = counts;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ItemType first = (ItemType)o1;
        ItemType second = (ItemType)o2;
        // Both items must be keys of the map, because a missing key unboxes null and throws.
        return Long.compare(((Long)this.counts.get(first)).longValue(), ((Long)this.counts.get(second)).longValue());
    }
}
