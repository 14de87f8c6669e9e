/*
 * On click, records the unit's level, rarity and enchantment bonus map, then sends the
 * auto-promote request with a DispatchResponseCallback that carries those values through to the
 * window's promote animation.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

final class DispatchClickListener extends VisibleClickListener {
   /**
    * Package-visible because DispatchResponseRunnable reaches the window through this listener.
    */
   final HeroSummaryWindow window;
   private UnitData unit;

   DispatchClickListener(HeroSummaryWindow window, UnitData unit) {
      this.window = window;
      this.unit = unit;
   }

   @Override
   public final void onClick(InputEvent event) {
      // Read before the request is sent, so the callback holds the values the unit had at click
      // time.
      int level = this.unit.getLevel();
      RarityTier rarity = this.unit.getRarity();
      Map<ResourceType, Integer> costs = RewardSource.getEnchantmentBonuses(this.unit);
      ServerRequests.autoPromoteHero(this.unit, new DispatchResponseCallback(this, rarity, level, costs));
   }
}
