/*
 * Particle-effect listener for an essence slot's flare. Each loop restarts the widget's effect and
 * calls consumeReward on the handler with the slot's unit, class, tier and essence tier. Finish
 * and restart events are ignored.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.dialogs.ChestResultHandler;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.Tier;

final class EssenceButtonCallback implements ParticleEffectListener {
   private UnitData essence;
   private HeroClass hero;
   private ChestResultHandler listener;
   private EssenceSlotWidget widget;
   private EssenceTier rarity;
   private Tier type;

   EssenceButtonCallback(EssenceSlotWidget widget, ChestResultHandler listener, UnitData essence, HeroClass hero, Tier type, EssenceTier rarity) {
      this.widget = widget;
      this.listener = listener;
      this.essence = essence;
      this.hero = hero;
      this.type = type;
      this.rarity = rarity;
   }

   @Override
   public final void onFinished() {
   }

   @Override
   public final void onLoop() {
      this.widget.button.restartEffect();
      // The handler here is the one passed into EssenceSlotWidget, not its wrappedListener, so the
      // slot's own consumeReward sound and refresh do not fire from this path.
      this.listener.consumeReward(this.essence, this.hero, this.type, this.rarity);
   }

   @Override
   public final void onRestart() {
   }
}
