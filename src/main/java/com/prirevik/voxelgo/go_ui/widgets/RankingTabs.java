/*
 * Offers the panel's quest filters as selectable text lines and applies a choice back to the
 * panel. getLines builds the labels and records which filter each label belongs to; setText looks
 * the chosen label up, stores the filter on the panel and calls rebuild. getSubtitle shows the
 * label of the current filter.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class RankingTabs implements TextProvider {
   private RankingPanel panel;
   /**
    * Filled by getLines, so setText can only map labels produced by an earlier getLines call.
    */
   private HashMap<CharSequence, QuestFilter> tabLabels;

   RankingTabs(RankingPanel panel) {
      this.panel = panel;
      this.tabLabels = new HashMap<>();
   }

   @Override
   public final List<CharSequence> getLines() {
      List<CharSequence> lines = new ArrayList<>();
      QuestFilter[] filters;
      int count = (filters = QuestFilter.values()).length;

      for(int index = 0; index < count; ++index) {
         QuestFilter filter = filters[index];
         CharSequence label = labelFor(filter);
         this.tabLabels.put(label, filter);
         // Inserting each label at index 0 lists the filters in reverse of their enum order.
         lines.add(0, label);
      }

      return lines;
   }

   private static CharSequence labelFor(QuestFilter filter) {
      switch(SwitchMaps.$SwitchMap$com$prirevik$voxelgo$go_ui$widgets$QuestFilter[filter.ordinal()]) {
      case 1:
         return UiResources.activeLabel;
      case 2:
         return UiResources.completedLabel;
      case 3:
         return UiResources.failedLabel;
      case 4:
         return UiResources.playerLabel;
      case 5:
         return UiResources.guildLabel;
      case 6:
         return UiResources.allLabel;
      default:
         return "";
      }
   }

   @Override
   public final void setText(CharSequence text) {
      // The rebuild recreates the panel, including a new RankingTabs, so this instance's map is
      // not reused afterwards.
      this.panel.filter = this.tabLabels.get(text);
      this.panel.rebuild();
   }

   @Override
   public final CharSequence getText() {
      return UiResources.filterTitle;
   }

   @Override
   public final CharSequence getSubtitle() {
      return labelFor(this.panel.filter);
   }
}
