/*
 * Orders entries by category in reverse natural order and passes ties to the panel's rank
 * comparator, which compares expiry times; the panel uses it for the type sort.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;

import java.util.Comparator;

final class TypeReversedComparator implements Comparator {

   private PortalLordsPanel2 panel;


   TypeReversedComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      int result = second.category.compareTo(first.category);
      return result == 0?this.panel.rankComparator.compare(first, second):result;
   }
}
