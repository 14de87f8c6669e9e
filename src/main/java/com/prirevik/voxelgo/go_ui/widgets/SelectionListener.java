/*
 * Handles the answer of a promote confirmation dialog: only on CONFIRM does it send a promote
 * request for the unit, with a callback carrying the hero's rarity and the unit's enchantment
 * bonus map.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Map;

final class SelectionListener implements IntCallback {
   /**
    * Package-visible so SelectionResponseRunnable can reach the window and its hero.
    */
   final HeroSummaryWindow window;
   private UnitData unit;

   SelectionListener(HeroSummaryWindow window, UnitData unit) {
      this.window = window;
      this.unit = unit;
   }

   @Override
   public final void accept(int result) {
      if(result == ConfirmDialogResult.CONFIRM) {
         // Rarity comes from the window's hero, not the stored unit; no level is saved here
         // because the runnable reads it later.
         RarityTier rarity = this.window.hero.getRarity();
         Map<ResourceType, Integer> costs = RewardSource.getEnchantmentBonuses(this.unit);
         ServerRequests.promoteHero(this.unit, new SelectionResponseCallback(this, rarity, costs));
      }

   }
}
