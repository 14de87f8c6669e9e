/*
 * Lineup table tied to a TeamSelectScreen: it sends power changes to the screen's fight bar and
 * reports the screen's stage type as the owning team.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.FormationTable;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RowLayout;

import java.util.List;
import java.util.Map;

final class TeamLineupView extends FormationTable {
   private TeamSelectScreen screen;

   TeamLineupView(TeamSelectScreen screen, AtlasSkin context, Map slotHeroes, RowLayout layout, BattleMode mode, ModeDifficulty starLevel, HeroChooserPanel2 chooser, List selectedHeroes, com.helpshift.util.ValueFilter heroFilter) {
      super(context, slotHeroes, layout, mode, starLevel, chooser, heroFilter);
      this.screen = screen;
   }

   /**
    * Without animation the bar value jumps straight to the new power; with animation, animateTo
    * moves it there.
    */
   @Override
   public final void onPowerChanged(int power, boolean animate) {
      if(!animate) {
         this.screen.fightButton.setValue(power);
      } else {
         this.screen.fightButton.animateTo(power);
      }

   }

   /**
    * Reads stageType each time, so it follows any later change to the screen's field.
    */
   @Override
   public final LineupType getOwnerTeam() {
      return this.screen.stageType;
   }
}
