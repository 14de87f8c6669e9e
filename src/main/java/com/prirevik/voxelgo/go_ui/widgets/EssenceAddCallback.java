/*
 * Serves as both the reward summary shown before essences are attached and the callback for the
 * server reply. The title and HERO_XP rewards describe the attach. close() sends the
 * fetchAttachedEssences request with this object as the callback. onResult then broadcasts an
 * ActionState, rebuilds the owner's auto-equip, essence and equip buttons for the listener's
 * class, and refreshes the owner's panels.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.GameCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.go_ui.dialogs.RewardSummary;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import app.SupportUtils;

import java.util.Map;

class EssenceAddCallback implements GameCallback, RewardSummary {
   final EssenceAddListener listener;

   EssenceAddCallback(EssenceAddListener listener) {
      this.listener = listener;
   }

   @Override
   public final void close() {
      // Passing this object as the callback is what makes onResult run once the server answers.
      ServerRequests.fetchAttachedEssences(this.listener.owner.hero, this.listener.message, this);
   }

   @Override
   public final Map<ResourceType, Integer> getRewards() {
      // XP is computed from the current user at the moment the summary asks for it, not stored
      // when the popup opened.
      return HeroEssenceHelper.getEssenceAttachXp(SupportUtils.game.getUser(), this.listener.owner.hero, this.listener.message);
   }

   @Override
   public final CharSequence getTitle() {
      return UiResources.ATTACH_ESSENCES_TITLE;
   }

   @Override
   public void onResult(boolean success, Object result) {
      // success and result are never read, so the broadcast and the rebuild below happen after a
      // failed reply too.
      EventBus.send(EffectFactory.createActionState(Tier.NONE, EssenceTier.ONE));
      this.listener.owner.autoEquipContainer.setActor(this.listener.owner.buildAutoEquipButton(this.listener.message));
      this.listener.owner.essenceButtonContainer.setActor(this.listener.owner.buildEssenceButton(this.listener.message));
      this.listener.owner.unlockContainer.setActor(this.listener.owner.buildEquipButton(this.listener.message));
      // refreshPanels uses the owner's current hero with the class this listener was built for.
      this.listener.owner.refreshPanels(this.listener.owner.hero, this.listener.message);
   }
}
