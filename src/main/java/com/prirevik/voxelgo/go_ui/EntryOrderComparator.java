/*
 * Orders slot entries by stack in descending order, then by meta and by bundle ascending, and
 * finally by expiry ascending.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.slots.SlotEntry;

import java.util.Comparator;

final class EntryOrderComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      SlotEntry left = (SlotEntry)o1;
      SlotEntry right = (SlotEntry)o2;
      // The operands are swapped here, unlike the later keys, so a larger stack sorts first.
      int result = right.getStack().compareTo(left.getStack());
      if (result == 0) {
         result = left.getMeta().compareTo(right.getMeta());
         if (result == 0) {
            result = left.getBundle().compareTo(right.getBundle());
            if (result == 0) {
               // For example, expiry 500 against 200 returns 1, so the entry that expires sooner
               // comes first.
               if (left.getExpiry() > right.getExpiry()) {
                  return 1;
               }

               result = left.getExpiry() < right.getExpiry() ? -1 : 0;
            }
         }
      }

      return result;
   }
}
