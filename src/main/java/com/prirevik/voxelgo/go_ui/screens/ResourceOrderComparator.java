/*
 * Orders resource types for display by pinning gold to the front and stamina to the end, ahead of
 * their enum order.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Comparator;

// Gold always first, stamina always last, the rest in declaration order.
final class ResourceOrderComparator implements Comparator {
   private HeaderScrollScreen screen;

   ResourceOrderComparator(HeaderScrollScreen screen) {
      this.screen = screen;
   }

   @Override
   public final int compare(Object first, Object second) {
      ResourceType firstType = (ResourceType)first;
      ResourceType secondType = (ResourceType)second;
      // The gold checks run before the stamina checks, so a gold and stamina pair puts gold first
      // whichever side it is on.
      if (firstType == ResourceType.GOLD) {
         return -1;
      } else if (secondType == ResourceType.GOLD) {
         return 1;
      } else if (firstType == ResourceType.STAMINA) {
         return 1;
      } else if (secondType == ResourceType.STAMINA) {
         return -1;
      } else {
         // Ordinals are small and non-negative, so the difference cannot overflow. For example,
         // ordinals 5 and 2 give 3, which sorts the second type first.
         return firstType.ordinal() - secondType.ordinal();
      }
   }
}
