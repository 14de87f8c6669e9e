/*
 * Wraps a slot's ChestResultHandler so the slot reacts before the outer handler. grantReward plays
 * the remove sound and refreshes the slot, then forwards. consumeReward plays the add sound,
 * restarts and shows the flare, and refreshes, but does not forward. onResponse only forwards.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;
import app.SupportUtils;

final class EssenceSlotCallback implements ChestResultHandler {
   private ChestResultHandler listener;
   private EssenceSlotWidget widget;

   EssenceSlotCallback(EssenceSlotWidget widget, ChestResultHandler listener) {
      this.widget = widget;
      this.listener = listener;
   }

   @Override
   public final void grantReward(UnitData unit, HeroClass heroClass, Tier tier, EssenceTier rarity) {
      SupportUtils.game.getSoundManager().playRandomVariant("red_progression_essence_remove");
      this.widget.refresh();
      // The wrapped handler may be null; grantReward and onResponse then affect only this slot.
      if(this.listener != null) {
         this.listener.grantReward(unit, heroClass, tier, rarity);
      }

   }

   @Override
   public final void consumeReward(UnitData unit, HeroClass heroClass, Tier tier, EssenceTier rarity) {
      // consumeReward is handled entirely here; the wrapped handler never receives it.
      SupportUtils.game.getSoundManager().playRandomVariant("red_progression_honor_essence_add");
      this.widget.button.restartEffect();
      this.widget.button.show();
      this.widget.refresh();
   }

   @Override
   public final void onResponse(UnitType unitType) {
      if(this.listener != null) {
         this.listener.onResponse(unitType);
      }

   }
}
