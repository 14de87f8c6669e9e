/*
 * Handles the level MAX button of the unit detail panel. It raises the selected unit to the
 * highest level the player's team level allows, then sends the edited unit to the server as a
 * one-hero DebugEditHeroes debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;

final class MaxLevelButtonListener extends ChangeListener {
   private UnitDetailPanel panel;
   private DebugHeroEditorScreen context;

   MaxLevelButtonListener(UnitDetailPanel panel, DebugHeroEditorScreen context) {
      this.panel = panel;
      this.context = context;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      UnitData unit = this.panel.getSelectedUnit();
      // This is the same cap formula setUnit uses: the lower of the global max level and the
      // team-level hero cap. For example, a global max of 100 and a team cap of 60 gives 60.
      int maxLevel = Math.min(UnitStats.getGlobalMaxLevel(), TeamLevelStats.getMaxHeroLevel(this.panel.context.player.getTeamLevelRaw()));
      // A unit already at or above the cap changes nothing and sends no message. setUnit also
      // disables this button in that case.
      if(maxLevel > unit.getLevel()) {
         // The level is set on the local UnitData first, so the converted network copy carries the
         // new level.
         HeroRosterSync.setHeroLevel(unit, maxLevel);
         DebugEditHeroes message = new DebugEditHeroes();
         message.heroes.add(MessageConverter.toNetworkUnitData(unit));
         SupportUtils.sendDebugCommand(message);
      }

   }
}
