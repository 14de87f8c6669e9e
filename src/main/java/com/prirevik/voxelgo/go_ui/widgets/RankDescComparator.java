/*
 * Orders entries by expiry time and, when those times match, by the panel's difficulty comparator;
 * the name and type sorts reach it as a tie-break.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;

import java.util.Comparator;

final class RankDescComparator implements Comparator {

   private PortalLordsPanel2 panel;


   RankDescComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      // Compare expiry times directly; later expiry sorts first.
      int result = Long.compare(second.expiresAt, first.expiresAt);
      return result == 0?this.panel.difficultyComparator.compare(first, second):result;
   }
}
