/*
 * Backs the level-up confirm dialog. It supplies a title with the hero's total XP and a reward map
 * holding the XP that HeroProgression says is needed. On close it sends the buy request. It
 * reaches the hero and the player through the click listener's owner table.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.go_ui.dialogs.RewardSummary;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumMap;
import java.util.Map;

final class LevelUpDialogHandler implements RewardSummary {
   final LevelUpClickListener parent;

   LevelUpDialogHandler(LevelUpClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void close() {
      // The XP and the level are read before the request, so LevelUpResponseHandler can show the
      // gain and tell whether the level rose.
      int xp = HeroProgression.getExpNeeded(parent.owner.player, parent.owner.hero);
      int currentLevel = parent.owner.hero.getLevel();
      ServerRequests.buyMaxHeroExp(parent.owner.hero, new LevelUpResponseHandler(this, xp, currentLevel));
   }

   @Override
   public final Map<ResourceType, Integer> getRewards() {
      // The map holds a single HERO_XP entry, recomputed on each call.
      Map m = new EnumMap(ResourceType.class);
      m.put(ResourceType.HERO_XP, Integer.valueOf(HeroProgression.getExpNeeded(parent.owner.player, parent.owner.hero)));
      return m;
   }

   @Override
   public final CharSequence getTitle() {
      int xpTotal = HeroProgression.getTotalXp(parent.owner.player, parent.owner.hero);
      return UiResources.levelUpTitleFormat.format(new Object[]{Integer.valueOf(xpTotal)});
   }
}
