/*
 * Connects the screen's tab selector to CryptScreen. getLines builds the tab labels and records
 * which tab each label means, and setText maps a chosen label back to a tab and refreshes the
 * screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.TextProvider;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CryptTabController implements TextProvider {

   private CryptScreen screen;
   private HashMap<CharSequence, CryptTab> tabsByName = new HashMap<>();


   CryptTabController(CryptScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void setText(CharSequence text) {
      // The lookup uses the map filled by getLines, so getLines must run first; an unknown label
      // would set the tab to null.
      this.screen.tab = this.tabsByName.get(text);
      this.screen.refreshContent();
   }

   @Override
   public final CharSequence getText() {
      return UiResources.tabTitle;
   }

   @Override
   public final CharSequence getSubtitle() {
      return CryptScreen.getTabLabel(this.screen.tab);
   }

   @Override
   public final List<CharSequence> getLines() {
      List<CharSequence> lines = new ArrayList<>();

      // Labels are recomputed and re-registered on every call, so the map stays in step with the
      // current localized text.
      for(CryptTab tab : CryptTab.values()) {
         CharSequence label = CryptScreen.getTabLabel(tab);
         this.tabsByName.put(label, tab);
         lines.add(label);
      }

      return lines;
   }
}
