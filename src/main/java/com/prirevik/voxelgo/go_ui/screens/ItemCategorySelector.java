/*
 * Backs the items screen's filter chooser. getLines supplies the category display names, and
 * setText maps a chosen name back to its category and reapplies the filter only when the selection
 * actually changes.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.List;

final class ItemCategorySelector implements com.prirevik.voxelgo.go_ui.dialogs.TextProvider {
   private ItemsScreen screen;

   ItemCategorySelector(ItemsScreen screen) {
      this.screen = screen;
   }

   public final void setText(CharSequence name) {
      // select proper filter
      boolean filterRequiresUpdate = false;

      // Every category is compared by display name, so if two names were the same, the later
      // category would end up selected.
      for (ItemCategory filter : ItemCategory.values()) {
         if (name.equals(ItemsScreen.getFilterName(filter))) {
            if (this.screen.currentFilter != filter) {
               filterRequiresUpdate = true;
               this.screen.currentFilter = filter;
            }
         }
      }

      // Choosing the current category again, or a name that matches no category, leaves the filter
      // as it is and skips applyFilter.
      if (filterRequiresUpdate) {
         this.screen.applyFilter(this.screen.currentFilter);
      }
   }

   public final List<CharSequence> getLines() {
      // add all the filter options
      List result = new ArrayList();

      for (ItemCategory category : ItemCategory.values()) {
         // The ascension shard option appears only when the content's maximum ascension is
         // nonzero.
         if (category != ItemCategory.ASCENSION_SHARDS || ContentHelper.getContentStats().getMaxAscension() != 0) {
            result.add(ItemsScreen.getFilterName(category));
         }
      }

      return result;
   }

   public final CharSequence getText() {
      return UiResources.itemFilterTitle;
   }

   public final CharSequence getSubtitle() {
      // The subtitle always shows the name of the category currently applied.
      return ItemsScreen.getFilterName(this.screen.currentFilter);
   }
}
