/*
 * Change listener for the three defense-team toggle buttons of the tournament defense screen. It
 * checks the buttons in order, first, second, third, and the first checked one sets the screen's
 * teamIndex (0 to 2) and lineup chooser type. It then loads that team's units as the selected
 * heroes, refreshes the screen and tints the fight button's count. It always finishes by writing
 * the formatted total power into the label, even when no button is checked.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.util.DisplayStringUtil;

final class TournamentTierListener extends ChangeListener {

   private RoyalTournamentDefenseScreen screen;
   private Button firstTeamButton;
   private Button secondTeamButton;
   private Button thirdTeamButton;


   TournamentTierListener(RoyalTournamentDefenseScreen screen, Button firstTeamButton, Button secondTeamButton, Button thirdTeamButton) {
      this.screen = screen;
      this.firstTeamButton = firstTeamButton;
      this.secondTeamButton = secondTeamButton;
      this.thirdTeamButton = thirdTeamButton;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Checked state is read fresh on each change, so one listener serves all three buttons. If
      // several are checked, the first one wins.
      if(this.firstTeamButton.isChecked()) {
         this.screen.teamIndex = 0;
         this.screen.chooserType = LineupType.ROYAL_T_DEFENSE_1;
         if(this.screen.team1Units.isEmpty()) {
            this.screen.isSelectionFull();
         }

         this.screen.setSelectedHeroes(this.screen.team1Units);
         this.screen.refresh();
         // Count colors per team are green, bold_red and combat_meter_orange for teams 1 to 3.
         this.screen.fightButton.setCountColor("green");
      } else if(this.secondTeamButton.isChecked()) {
         this.screen.teamIndex = 1;
         this.screen.chooserType = LineupType.ROYAL_T_DEFENSE_2;
         if(this.screen.team2Units.isEmpty()) {
            this.screen.isSelectionFull();
         }

         this.screen.setSelectedHeroes(this.screen.team2Units);
         this.screen.refresh();
         this.screen.fightButton.setCountColor("bold_red");
      } else if(this.thirdTeamButton.isChecked()) {
         this.screen.teamIndex = 2;
         this.screen.chooserType = LineupType.ROYAL_T_DEFENSE_3;
         if(this.screen.team3Units.isEmpty()) {
            this.screen.isSelectionFull();
         }

         this.screen.setSelectedHeroes(this.screen.team3Units);
         this.screen.refresh();
         this.screen.fightButton.setCountColor("combat_meter_orange");
      }

      // The text is read from getTotalPower after the team switch, formatted with
      // DisplayStringUtil.formatInt and put into totalPowerFormat.
      this.screen.totalPowerLabel.setText(UiResources.totalPowerFormat.format(DisplayStringUtil.formatInt(this.screen.getTotalPower())));
   }
}
