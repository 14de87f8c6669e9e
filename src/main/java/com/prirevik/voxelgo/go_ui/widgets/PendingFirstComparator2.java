package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.TaskStatus;
import java.util.Comparator;

/**
 * Orders map events so that pending ones come last; the panel field is stored but never read here.
 */
final class PendingFirstComparator2
implements Comparator<MapEventInfo> {
    private PortalLordsPanel2 panel;

    PendingFirstComparator2(PortalLordsPanel2 portalLordsPanel22) {
        this.panel = portalLordsPanel22;
    }

    /**
     * Keeps non-pending entries in their relative order only if the caller's sort is stable.
     */
    @Override
    public final int compare(MapEventInfo mapEventInfo, MapEventInfo mapEventInfo2) {
        boolean bl = mapEventInfo.state == TaskStatus.PENDING;
        boolean bl2 = mapEventInfo2.state == TaskStatus.PENDING;
        // Pending entries sort after the others; two pending entries are equal
        if (!bl || !bl2) {
            if (bl) return 1;
            if (bl2) return -1;
        }
        return 0;
    }
}
