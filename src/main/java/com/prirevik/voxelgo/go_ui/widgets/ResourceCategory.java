/*
 * Each constant binds a ValueFilter over LootItemKind, taken from FilterSet and stored in the
 * package-visible items field, for callers to test item kinds against.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.go_ui.FilterSet;
import com.prirevik.voxelgo.network.messages.LootItemKind;

enum ResourceCategory {
   ALL(FilterSet.nonExcluded),
   STONES(FilterSet.stone),
   GEAR(FilterSet.gear),
   SCRAPS(FilterSet.shardOrReel),
   SCROLLS(FilterSet.reel),
   MISC(FilterSet.miscOrTrash);

   ValueFilter<LootItemKind> items;

   private ResourceCategory(ValueFilter<LootItemKind> items) {
      this.items = items;
   }
}
