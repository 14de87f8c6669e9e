/*
 * Recycler adapter that feeds the overview screen's opponent list from the screen's
 * tournamentData. The item count is the member count, or zero while no data has loaded. createView
 * reuses a passed-in row widget or builds a new one, and bindView fills it from the member at that
 * index. Binding also flags whether the row is the local player's and whether it is the tutorial's
 * targeted opponent.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.common.recycler.RecyclerAdapter;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.widgets.AdStateListener;
import com.prirevik.voxelgo.network.messages.RoyalTournamentRow;
import app.SupportUtils;

final class OpponentListAdapter extends RecyclerAdapter {

   private RoyalTournamentOverviewScreen screen;


   OpponentListAdapter(RoyalTournamentOverviewScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void bindView(int index, WidgetGroup view) {
      com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow rowView = (com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow)view;
      RoyalTournamentRow row = this.screen.tournamentData.members.get(index);
      // The third argument is true when the row's userId equals the local player's id, and the
      // fourth argument is always false here.
      rowView.populate(index, row, row.playerRow.info.userId == SupportUtils.game.getUser().getPlayerId(), false, this.screen.tournamentData);
      // the row just above the player's rank is the tutorial's target opponent
      if(index == this.screen.tournamentData.yourRank - 2) {
         rowView.setTargetedOpponentTutorial(true);
         // An update is scheduled in both branches, so the tutorial is rechecked after every bind,
         // whether or not the row is flagged.
         TutorialManager.scheduleUpdate(0.25F);
      } else {
         rowView.setTargetedOpponentTutorial(false);
         TutorialManager.scheduleUpdate(0.25F);
      }

   }

   @Override
   public final WidgetGroup createView(int index, WidgetGroup view) {
      WidgetGroup result = view;
      // A null view means there is no recycled widget to reuse. The new row gets a null ad-state
      // listener.
      if(view == null) {
         com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow rowView = new com.prirevik.voxelgo.go_ui.widgets.RoyalTournamentRow(this.screen.skin, false);
         rowView.setListener((AdStateListener)null);
         result = rowView;
      }

      return result;
   }

   @Override
   public final int getItemCount() {
      int count;
      // The count is zero until the first RoyalTournamentInfo arrives, which also keeps bindView
      // from reading null data.
      if(this.screen.tournamentData == null) {
         count = 0;
      } else {
         count = this.screen.tournamentData.members.size();
      }

      return count;
   }

   @Override
   public final int getItemSpacing() {
      return 0;
   }
}
