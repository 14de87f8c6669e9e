/*
 * Supplies the sort menu's choices and applies the one picked to the panel. getLines() builds one
 * label per sort mode and records which mode each label stands for. setText() looks the picked
 * label up in that map, stores the mode on the panel and rebuilds it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SortModeSelector implements TextProvider {

   private HashMap<CharSequence, TaskSortOrder> labelToMode;
   private PortalLordsPanel2 panel;


   SortModeSelector(PortalLordsPanel2 panel) {
      this.labelToMode = new HashMap<>();
      this.panel = panel;
   }

   @Override
   public final List<CharSequence> getLines() {
      List<CharSequence> lines = new ArrayList<>();
      TaskSortOrder[] modes = TaskSortOrder.values();
      int count = modes.length;

      for(int index = 0; index < count; ++index) {
         TaskSortOrder mode = modes[index];
         CharSequence label = labelFor(mode);
         this.labelToMode.put(label, mode);
         // Inserting each label at index 0 reverses the list, so the last constant of the enum is
         // shown first.
         lines.add(0, label);
      }

      return lines;
   }

   private static CharSequence labelFor(TaskSortOrder mode) {
      switch(mode) {
         case DIFFICULTY:
            return UiResources.difficultyLabel;
         case POINTS:
            return UiResources.pointsLabel;
         case NAME:
            return UiResources.nameLabel;
         case TYPE:
            return UiResources.typeLabel;
         case TIME:
            return UiResources.timeLabel;
         default:
            // A mode without a label of its own gets an empty string.
            return "";
      }
   }

   @Override
   public final void setText(CharSequence text) {
      // Depends on getLines() having filled the map first; a label missing from the map yields
      // null here.
      this.panel.sortMode = this.labelToMode.get(text);
      this.panel.refresh();
   }

   @Override
   public final CharSequence getText() {
      return UiResources.sortLabel;
   }

   @Override
   public final CharSequence getSubtitle() {
      // Reports the label of the mode currently in use.
      return labelFor(this.panel.sortMode);
   }
}
