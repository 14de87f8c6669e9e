/*
 * Orders loot item kinds by enum declaration order. Ordinals are non-negative and bounded by the
 * enum's size, so the subtraction cannot overflow.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Comparator;

final class ItemIndexComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      LootItemKind left = (LootItemKind)o1;
      LootItemKind right = (LootItemKind)o2;
      return left.ordinal() - right.ordinal();
   }
}
