/*
 * Handles the server reply after hero XP is spent: it broadcasts an ActionState, rebuilds the
 * owner's XP button for the listener's class and refreshes the owner's panels. The success flag
 * and result are not read.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.Tier;

final class ExperienceSpendCallback implements GameCallback {
   private ExperienceSpendListener listener;

   ExperienceSpendCallback(ExperienceSpendListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onResult(boolean success, Object result) {
      EventBus.send(EffectFactory.createActionState(Tier.NONE, EssenceTier.ONE));
      this.listener.owner.xpButtonContainer.setActor(this.listener.owner.buildXpButton(this.listener.message));
      this.listener.owner.refreshPanels(this.listener.owner.hero, this.listener.message);
   }
}
