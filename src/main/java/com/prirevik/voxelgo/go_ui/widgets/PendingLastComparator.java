/*
 * Orders MapEventInfo entries so that those whose state is PENDING sort after all others. Every
 * non-pending entry compares equal to every other non-pending one, so the comparator only splits
 * the list into those two groups.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import java.util.Comparator;

final class PendingLastComparator
implements Comparator<MapEventInfo> {
    private PortalLordsPanel2 panel;

    PendingLastComparator(PortalLordsPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public final int compare(MapEventInfo first, MapEventInfo second) {
        boolean firstPending = first.state == TaskStatus.PENDING;
        boolean secondPending = second.state == TaskStatus.PENDING;
        // Pending entries sort after the others; two pending entries are equal
        if (!firstPending || !secondPending) {
            // Example: first PENDING and second not gives 1, so first moves after second; the
            // reverse gives -1.
            if (firstPending) return 1;
            if (secondPending) return -1;
        }
        // Reached when both entries are pending or neither is.
        return 0;
    }
}
