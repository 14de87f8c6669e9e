/*
 * Feeds ContestRankingsScreen's recycler list from the screen's current source, reporting zero
 * items while source is null. It builds item views through the model and binds each index to its
 * data, with no spacing between rows.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;

final class RankingsPageAdapter extends RecyclerAdapter {
   private ContestRankingsScreen screen;

   RankingsPageAdapter(ContestRankingsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final int getItemCount() {
      int count;
      if(this.screen.source == null) {
         count = 0;
      } else {
         count = this.screen.source.getItemCount();
      }

      return count;
   }

   @Override
   public final WidgetGroup createView(int index, WidgetGroup view) {
      if(view == null) {
         // A passed-in view is reused as is; a new one is built only when none is given, and that
         // dereferences source.
         view = this.screen.source.createView(this.screen.skin);
      }

      return view;
   }

   @Override
   public final void bindView(int index, WidgetGroup view) {
      if(this.screen.source != null) {
         this.screen.source.bindItem(index, view);
      }

   }

   @Override
   public final int getItemSpacing() {
      return 0;
   }
}
