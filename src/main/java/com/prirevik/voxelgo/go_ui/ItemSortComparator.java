/*
 * Orders loot item kinds for display. The first key is the rank that UnitSortOrders.categoryOrder
 * gives their ItemCategory, with the lower rank first. Ties are then broken in descending order by
 * rarity ordinal, owned count, required level and enum ordinal. Stone items are the exception:
 * within their rank they are ordered only by how many the current user owns.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;

import java.util.Comparator;
import app.SupportUtils;

final class ItemSortComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      LootItemKind left = (LootItemKind)o1;
      LootItemKind right = (LootItemKind)o2;
      // The user is fetched once per comparison and is used by both the stone count step and the
      // general count step.
      PlayerData player = SupportUtils.game.getUser();
      ItemCategory leftCategory = ItemStats.getCategory(left);
      ItemCategory rightCategory = ItemStats.getCategory(right);
      int leftRank = UnitSortOrders.categoryOrder(leftCategory);
      int rightRank = UnitSortOrders.categoryOrder(rightCategory);
      if (leftRank < rightRank) {
         return -1;
      } else if (leftRank > rightRank) {
         return 1;
      } else {
         // Every stone pair returns inside this block: equal counts give 0 and skip the rarity,
         // level and ordinal tiebreaks, e.g. 5 against 5 returns 0.
         if (leftCategory == ItemCategory.STONE) {
            int leftStoneCount = player.getItemCount(left);
            int rightStoneCount = player.getItemCount(right);
            if (leftStoneCount == rightStoneCount) {
               return 0;
            }

            if (leftStoneCount > rightStoneCount) {
               return -1;
            }

            if (leftStoneCount < rightStoneCount) {
               return 1;
            }
         }

         // Higher rarity ordinal sorts first, e.g. ordinals 3 against 1 return -1 for the left
         // item.
         RarityTier leftRarity = ItemStats.getRarity(left);
         RarityTier rightRarity = ItemStats.getRarity(right);
         if (leftRarity.ordinal() < rightRarity.ordinal()) {
            return 1;
         } else if (leftRarity.ordinal() > rightRarity.ordinal()) {
            return -1;
         } else {
            // Counts are read again here for non-stone items; the item the user owns more of sorts
            // first.
            int leftOwned = player.getItemCount(left);
            int rightOwned = player.getItemCount(right);
            if (leftOwned < rightOwned) {
               return 1;
            } else if (leftOwned > rightOwned) {
               return -1;
            } else {
               // The stat is cast to int before comparing; the higher required level sorts first.
               int leftLevel = (int)ItemStats.getStat(left, ItemStat.REQUIRED_LEVEL);
               int rightLevel = (int)ItemStats.getStat(right, ItemStat.REQUIRED_LEVEL);
               if (leftLevel < rightLevel) {
                  return 1;
               } else if (leftLevel > rightLevel) {
                  return -1;
               } else {
                  // Last tiebreak: the higher enum ordinal comes first, so two distinct kinds
                  // never compare equal at this point.
                  int leftId = left.ordinal();
                  int rightId = right.ordinal();
                  if (leftId < rightId) {
                     return 1;
                  } else if (leftId > rightId) {
                     return -1;
                  } else {
                     return 0;
                  }
               }
            }
         }
      }
   }
}
