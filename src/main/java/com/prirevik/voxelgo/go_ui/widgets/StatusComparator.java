/*
 * Orders entries by state, using the state type's natural ordering, and breaks ties with the
 * panel's difficulty comparator.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;

import java.util.Comparator;

final class StatusComparator implements Comparator {

   private PortalLordsPanel2 panel;


   StatusComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      int result = first.state.compareTo(second.state);
      return result == 0?this.panel.difficultyComparator.compare(first, second):result;
   }
}
