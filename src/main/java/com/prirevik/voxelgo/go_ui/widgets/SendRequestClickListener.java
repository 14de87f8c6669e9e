/*
 * On click, records the unit's rarity, level and enchantment bonus map, then asks the server to
 * auto-promote the hero up to the progression's target rarity; SendResponseCallback keeps those
 * values and ResponseRunnable later hands them to the window's promote animation.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EssenceProgression;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

final class SendRequestClickListener extends VisibleClickListener {
   /**
    * Package-visible because ResponseRunnable reaches the window through this listener.
    */
   final HeroSummaryWindow window;
   private UnitData unit;
   private EssenceProgression progression;

   SendRequestClickListener(HeroSummaryWindow window, UnitData unit, EssenceProgression progression) {
      this.window = window;
      this.unit = unit;
      this.progression = progression;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Captured before the request, so the callback holds the values from click time.
      RarityTier rarity = this.unit.getRarity();
      int level = this.unit.getLevel();
      Map<ResourceType, Integer> costs = RewardSource.getEnchantmentBonuses(this.unit);
      // The target rarity is read from the progression given to the constructor, at the moment of
      // the click.
      ServerRequests.maxAutoPromoteHero(this.unit, this.progression.targetRarity, new SendResponseCallback(this, rarity, level, costs));
   }
}
