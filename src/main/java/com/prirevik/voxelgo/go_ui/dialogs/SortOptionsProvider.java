/*
 * Feeds the gifting screen's sort widget. getLines offers one label per SortType and records each
 * label's type. setText maps a picked label back into sortType and rebuilds, and getSubtitle shows
 * the current type's label.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SortOptionsProvider implements TextProvider {
   private HashMap<CharSequence, SortType> sortTypesByLabel;
   private GiftingScreen screen;

   SortOptionsProvider(GiftingScreen screen) {
      this.screen = screen;
      this.sortTypesByLabel = new HashMap();
   }

   @Override
   public final List<CharSequence> getLines() {
      ArrayList lines = new ArrayList();
      SortType[] types = SortType.values();
      int count = types.length;

      for(int i = 0; i < count; ++i) {
         SortType type = types[i];
         CharSequence label = labelFor(type);
         this.sortTypesByLabel.put(label, type);
         // Inserting at index 0 reverses enum order, so FAVORITE then ALPHABETICAL becomes the
         // ALPHABETICAL label first.
         lines.add(0, label);
      }

      return lines;
   }

   @Override
   public final void setText(CharSequence text) {
      // Labels are only found after getLines has recorded them; an unknown label gives null, which
      // rebuild treats like FAVORITE.
      this.screen.sortType = (SortType)this.sortTypesByLabel.get(text);
      this.screen.rebuild();
   }

   @Override
   public final CharSequence getText() {
      return UiResources.sortByLabel;
   }

   @Override
   public final CharSequence getSubtitle() {
      return labelFor(this.screen.sortType);
   }

   private static CharSequence labelFor(SortType sortType) {
      switch(sortType) {
      case ALPHABETICAL:
         return UiResources.sortAlphabeticalLabel;
      case FAVORITE:
         return UiResources.sortFavoriteLabel;
      default:
         return "";
      }
   }
}
