/*
 * Sets the primary order shared by the difficulty, points, name and time sorts: when both entries
 * are pending, the earlier claim time comes first. In every other case the decision goes to the
 * panel's fallback comparator.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;
import com.prirevik.voxelgo.game.objects.TaskStatus;

import java.util.Comparator;

final class PendingFirstComparator implements Comparator {

   private PortalLordsPanel2 panel;


   PendingFirstComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      boolean firstPending = first.state == TaskStatus.PENDING;
      boolean secondPending = second.state == TaskStatus.PENDING;
      // The long claim times are compared directly, so any gap keeps the correct sign.
      return firstPending && secondPending?Long.compare(first.claimedAt, second.claimedAt):this.panel.fallbackComparator.compare(first, second);
   }
}
