/*
 * Reward summary that EssenceAttachListener uses to raise all attached essences to the content's
 * highest rarity. It titles the dialog with that rarity's display name and lists the precomputed
 * XP cost as one HERO_XP entry. On close it sends the max-essences request and broadcasts an
 * ActionState.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.go_ui.dialogs.RewardSummary;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;

import java.util.EnumMap;
import java.util.Map;

final class EssenceAttachCallback implements RewardSummary {
   private EssenceAttachListener parent;
   private int xpCost;

   EssenceAttachCallback(EssenceAttachListener parent, int xpCost) {
      this.parent = parent;
      this.xpCost = xpCost;
   }

   @Override
   public final CharSequence getTitle() {
      // The max rarity is read from content stats each time the title is built, the same source
      // the listener used to price the cost.
      return UiResources.MAX_ESSENCES_TITLE.format(DisplayStringUtil.unitRarityName(ContentHelper.getContentStats().getMaxRarity()));
   }

   @Override
   public final Map<ResourceType, Integer> getRewards() {
      // A single-entry map keyed by ResourceType; for example, a cost of 1200 yields
      // {HERO_XP=1200}.
      EnumMap rewards = new EnumMap(ResourceType.class);
      rewards.put(ResourceType.HERO_XP, Integer.valueOf(this.xpCost));
      return rewards;
   }

   @Override
   public final void close() {
      // No callback is passed here, so the ActionState below goes out right after sending rather
      // than after a reply.
      ServerRequests.maxAttachedEssences(this.parent.owner.hero, this.parent.message);
      EventBus.send(EffectFactory.createActionState(Tier.NONE, EssenceTier.ONE));
   }
}
