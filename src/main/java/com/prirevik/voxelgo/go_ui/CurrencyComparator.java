/*
 * Puts diamond stacks ahead of every other resource category, then orders stacks on the same side
 * of that split by ascending count.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Comparator;

final class CurrencyComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      CurrencyStack left = (CurrencyStack)o1;
      CurrencyStack right = (CurrencyStack)o2;
      if (left.getCategory() == ResourceType.DIAMONDS) {
         if (right.getCategory() != ResourceType.DIAMONDS) {
            return -1;
         }
      } else if (right.getCategory() == ResourceType.DIAMONDS) {
         return 1;
      }

      // Reached when both or neither are diamonds; e.g. counts 3 and 10 give -7, so the smaller
      // stack comes first.
      return left.getCount() - right.getCount();
   }
}
