/*
 * Orders entries by the panel's pending-first rule, then by claim time with the earliest first,
 * then by difficulty.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;

import java.util.Comparator;

final class TimeThenNameComparator implements Comparator {

   private PortalLordsPanel2 panel;


   TimeThenNameComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      int result = this.panel.pendingFirstComparator.compare(first, second);
      if(result == 0) {
         long timeDifference = first.claimedAt - second.claimedAt;
         // Equal claim times, such as 1000 and 1000, give a difference of 0 and fall through to
         // the difficulty comparison.
         if(timeDifference == 0L) {
            return first.difficulty.compareTo(second.difficulty);
         }
         // Compare the claim times directly so a large gap keeps the right sign.
         return Long.compare(first.claimedAt, second.claimedAt);
      }

      return result;
   }
}
