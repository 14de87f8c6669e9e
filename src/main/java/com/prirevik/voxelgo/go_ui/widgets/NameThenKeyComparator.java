/*
 * Orders task entries by the panel's pending-first rule, then alphabetically by description, then
 * by the panel's rank comparator, and each later key is used only when the earlier ones tie.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.MapEventInfo;

import java.util.Comparator;

final class NameThenKeyComparator implements Comparator {

   private PortalLordsPanel2 panel;


   NameThenKeyComparator(PortalLordsPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final int compare(Object left, Object right) {
      MapEventInfo first = (MapEventInfo)left;
      MapEventInfo second = (MapEventInfo)right;
      int result = this.panel.pendingFirstComparator.compare(first, second);
      if(result == 0) {
         // String.compareTo compares character codes, so uppercase descriptions sort before
         // lowercase ones.
         result = first.description.compareTo(second.description);
         if(result == 0) {
            result = this.panel.rankComparator.compare(first, second);
         }
      }

      return result;
   }
}
