/*
 * Defines the filter choices of the items screen. Each constant holds a FilterSet predicate that
 * decides which loot item kinds the category shows, and declaration order sets the order of the
 * option list built by ItemCategorySelector.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.FilterSet;
import com.prirevik.voxelgo.network.messages.LootItemKind;

enum ItemCategory {
   ALL(FilterSet.nonExcluded),
   GEAR(FilterSet.gear),
   MISC(FilterSet.miscOrTrash),
   ITEM_SCRAPS(FilterSet.shardOrReel),
   SCROLLS(FilterSet.reel),
   STONES(FilterSet.stone),
   ESSENCES(FilterSet.heroEssence),
   EPIC_SCRAPS(FilterSet.epicGearShard),
   ALL_SCRAPS(FilterSet.shardOrEpicShard),
   ASCENSION_SHARDS(FilterSet.ascensionShard);

   /**
    * Set once per constant by the constructor and used by the screen when a filter is applied.
    */
   com.helpshift.util.ValueFilter<LootItemKind> predicate;

   ItemCategory(com.helpshift.util.ValueFilter<LootItemKind> pred) {
      this.predicate = pred;
   }
}
