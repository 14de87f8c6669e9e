/*
 * Orders task entries by the panel's pending-first rule and, on a tie, by their difficulty values;
 * the panel uses this as its difficulty sort, and the rank and status comparators use it as their
 * final tie-break.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;

import java.util.Comparator;

final class NameTieComparator implements Comparator {

   private PortalLordsPanel2 panel;


   NameTieComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      int result = this.panel.pendingFirstComparator.compare(first, second);
      return result == 0?first.difficulty.compareTo(second.difficulty):result;
   }
}
