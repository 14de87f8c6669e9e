/*
 * Handles the tier minus button of the unit detail panel. It moves the selected unit's rarity one
 * tier lower on the local UnitData, converts the unit to its network form and sends it alone in a
 * DebugEditHeroes debug command.
 */
package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.RarityTier;

final class TierDownButtonListener extends ChangeListener {
   private UnitDetailPanel panel;
   private DebugHeroEditorScreen context;

   TierDownButtonListener(UnitDetailPanel panel, DebugHeroEditorScreen context) {
      this.panel = panel;
      this.context = context;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      UnitData unit = this.panel.getSelectedUnit();
      // The target tier is the one whose ordinal is one below the current one, with
      // RarityTier.WHITE given as the default. setUnit disables this button at WHITE, so a click
      // normally starts above it.
      RarityTier lowerTier = AdNetwork.fromOrdinal(RarityTier.class, unit.getRarity().ordinal() - 1, RarityTier.WHITE);
      // The local unit is changed before conversion, so the message carries the lowered tier.
      HeroRosterSync.upgradeHeroRarity(unit, lowerTier);
      DebugEditHeroes message = new DebugEditHeroes();
      message.heroes.add(MessageConverter.toNetworkUnitData(unit));
      SupportUtils.sendDebugCommand(message);
   }
}
