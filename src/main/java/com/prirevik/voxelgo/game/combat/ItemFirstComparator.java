/*
 * Casts both arguments to RewardDrop, so any other type throws ClassCastException.
 * AdNetwork.isItem chooses the branch: the item branch reads itemType and the other branch reads
 * resourceType.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Comparator;

/** Orders non-item rewards before items; items by category then kind, the rest by resource type. */
final class ItemFirstComparator implements Comparator {
 @Override
 public final int compare(Object o1, Object o2) {
  RewardDrop w1 = (RewardDrop) o1;
  RewardDrop w2 = (RewardDrop) o2;
  boolean w1IsItem = AdNetwork.isItem(w1);
  boolean w2IsItem = AdNetwork.isItem(w2);
  if (w1IsItem && w2IsItem) {
   ItemCategory item1Category = ItemStats.getCategory(w1.itemType);
   ItemCategory item2Category = ItemStats.getCategory(w2.itemType);
   // Items of the same category are ordered by their kind's ordinal, and items of different
   // categories by category enum order.
   if (item1Category == item2Category)
    return w1.itemType.compareOrdinal(w2.itemType);

   return item1Category.compareTo(item2Category);
  }

  if (w1IsItem || w2IsItem) {
   // Returning 1 when only w1 is an item places w1 after the non-item.
   return w1IsItem ? 1 : -1;
  }

  return w1.resourceType.compareTo(w2.resourceType);
 }
}
