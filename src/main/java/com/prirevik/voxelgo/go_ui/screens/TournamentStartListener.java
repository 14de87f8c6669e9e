/*
 * Handles a press of the fight button on RoyalTournamentScreen by checking the three attack waves
 * and the player's attack points before it lets the battle start.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class TournamentStartListener extends VisibleClickListener {

   private RoyalTournamentScreen screen;

   TournamentStartListener(RoyalTournamentScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      // teamFull is true only when every wave holds at least one non-DEFAULT unit; each check runs
      // only if the wave before it passed.
      boolean teamFull = false;
      int count = 0;

      for(UnitData unitData : this.screen.attackTeam1) {
         if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT) {
            ++count;
         }
      }

      if(count != 0) {
         int count2 = 0;

         for(UnitData unitData : this.screen.attackTeam2) {
            if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT) {
               ++count2;
            }
         }

         if(count2 != 0) {
            int count3 = 0;

            for(UnitData unitData : this.screen.attackTeam3) {
               if(unitData != null && unitData.getUnitType() != UnitType.DEFAULT) {
                  ++count3;
               }
            }

            if(count3 != 0) {
               teamFull = true;
            }
         }
      }

      if(!teamFull) {
         this.screen.showError(UiResources.teamsIncompleteError);
      } else if(SupportUtils.game.getUser().getResource(ResourceType.ROYAL_T_ATTACK_POINTS) == 0L) {
         RoyalTournamentOverviewScreen.resetTournament();
      } else {
         // This branch doesn't start the fight itself. When canStartBattle returns true, it
         // disables the fight button and reports the press to the tutorial system.
         if(this.screen.canStartBattle()) {
            this.screen.fightButton.setAutoDisabled(true);
            TutorialEvent.fireButtonPressed(event.getListenerActor());
         }

      }
   }
}
