/*
 * Orders merchant offers in three tiers: featured offers (visible, unlocked, not owned by the
 * screen's player) first, then other unlocked unowned offers, then locked or owned ones. Within a
 * tier, offers priced in diamonds come before others, and remaining ties sort by ascending
 * getCount.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Comparator;

final class ItemSortComparator implements Comparator<CurrencyStack> {
   private MerchantScreen screen;

   ItemSortComparator(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final int compare(CurrencyStack first, CurrencyStack second) {
      boolean firstFlag;
      // MerchantOfferCard applies this same featured test when it draws its highlight border.
      if (first.isVisible() && !first.isLocked() && !this.screen.hasOwnedItem(this.screen.player, first)) {
         firstFlag = true;
      } else {
         firstFlag = false;
      }

      boolean secondFlag;
      if (second.isVisible() && !second.isLocked() && !this.screen.hasOwnedItem(this.screen.player, second)) {
         secondFlag = true;
      } else {
         secondFlag = false;
      }

      if (firstFlag && !secondFlag) {
         return -1;
      } else if (secondFlag && !firstFlag) {
         return 1;
      } else {
         // Reached when both or neither offer is featured. The flags are reused to mean locked or
         // owned, and such offers sort later.
         if (!first.isLocked() && !this.screen.hasOwnedItem(this.screen.player, first)) {
            firstFlag = false;
         } else {
            firstFlag = true;
         }

         if (second.isLocked() || this.screen.hasOwnedItem(this.screen.player, second)) {
            secondFlag = true;
         } else {
            secondFlag = false;
         }

         if (firstFlag && !secondFlag) {
            return 1;
         } else if (!firstFlag && secondFlag) {
            return -1;
         } else if (first.getCategory() != ResourceType.DIAMONDS && second.getCategory() == ResourceType.DIAMONDS) {
            return 1;
         } else {
            return first.getCategory() == ResourceType.DIAMONDS && second.getCategory() != ResourceType.DIAMONDS
               ? -1
               : Integer.compare(first.getCount(), second.getCount());
         }
      }
   }
}
