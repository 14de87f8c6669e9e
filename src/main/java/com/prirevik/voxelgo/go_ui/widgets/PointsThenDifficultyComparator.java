/*
 * Orders entries by the panel's pending-first rule, then by quantity from largest to smallest,
 * then by the panel's difficulty comparator.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;

import java.util.Comparator;

final class PointsThenDifficultyComparator implements Comparator {

   private PortalLordsPanel2 panel;


   PointsThenDifficultyComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      int result = this.panel.pendingFirstComparator.compare(first, second);
      if(result == 0) {
         // Subtracting first from second reverses the order: quantities 5 and 3 give 3 - 5 = -2,
         // so the larger quantity sorts first.
         result = second.quantity - first.quantity;
         if(result == 0) {
            result = this.panel.difficultyComparator.compare(first, second);
         }
      }

      return result;
   }
}
