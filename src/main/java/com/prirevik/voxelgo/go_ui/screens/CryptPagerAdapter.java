/*
 * Feeds the screen's recycler list from screen state alone. The view type depends on the selected
 * tab, not on position, so every row in the list has one type: opponent panels, member rows or log
 * rows. Data is read straight from the screen's cryptData.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.go_ui.widgets.CryptSlotPanel;

final class CryptPagerAdapter extends RecyclerAdapter {

   private CryptScreen screen;


   CryptPagerAdapter(CryptScreen screen) {
      this.screen = screen;
   }

   @Override
   public final int getViewType(int position) {
      // Position is ignored; switching tabs changes the type of every row at once.
      if(this.screen.tab == CryptTab.ENEMIES) {
         return 0;
      } else if(this.screen.tab == CryptTab.GUILD) {
         return 1;
      } else {
         return 2;
      }
   }

   @Override
   public final int getItemCount() {
      // No items while cryptData is null; otherwise the count is the size of the list behind the
      // current tab.
      return this.screen.cryptData == null?0:(this.screen.tab == CryptTab.ENEMIES?this.screen.cryptData.opponents.size():(this.screen.tab == CryptTab.GUILD?this.screen.cryptData.members.size():(this.screen.tab == CryptTab.LOG?this.screen.cryptData.logEntries.size():0)));
   }

   @Override
   public final WidgetGroup createView(int position, WidgetGroup view) {
      // A recycled view is returned unchanged, and only a null view gets a new widget. The numbers
      // 0, 1 and 2 match getViewType and getTypeCount.
      if(view == null) {
         int viewType = this.getViewType(position);
         if(viewType == 0) {
            view = new CryptSlotPanel(this.screen.skin);
         } else if(viewType == 1) {
            view = new UnitRewardRow(this.screen, this.screen.skin);
         } else if(viewType == 2) {
            view = new CryptResultRow(this.screen, this.screen.skin);
         }
      }

      return view;
   }

   @Override
   public final int getTypeCount() {
      return 3;
   }

   @Override
   public final void bindView(int position, WidgetGroup view) {
      int viewType = this.getViewType(position);
      if(viewType == 0) {
         CryptSlotPanel panel = (CryptSlotPanel)view;
         int bestIndex;
         if(this.screen.cryptData != null) {
            // The suggestion is recomputed over the whole opponent list for each bound row. A
            // result of -1 matches no position, so no panel is highlighted.
            bestIndex = CryptScreen.findBestAttackIndex(this.screen, this.screen.gameContext.getUser(), this.screen.cryptData.opponents);
         } else {
            bestIndex = -1;
         }

         // The index passed in refers to the sorted list, which refreshContent reorders in place.
         panel.update(this.screen.cryptData, this.screen.cryptData.opponents.get(position), position, position == bestIndex);
      } else if(viewType == 1) {
         ((UnitRewardRow)view).bind(this.screen.cryptData.members.get(position), position + 1, position);
      } else if(viewType == 2) {
         ((CryptResultRow)view).bindResult(this.screen.cryptData.logEntries.get(position), position);
      }

   }

   @Override
   public final int getItemSpacing() {
      return 0;
   }
}
