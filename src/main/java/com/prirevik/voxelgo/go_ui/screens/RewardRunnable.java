/*
 * Captures the arguments of one chest result and, when run, passes them unchanged and in the same
 * order to BasicChestsScreen.sendChestResult, so the call can be handed to anything that accepts a
 * Runnable.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.combat.RewardPool;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RewardSource;

final class RewardRunnable implements Runnable {
   private RewardSource chestType;
   private int firstCount;
   private int secondCount;
   private RewardPool resourceType;
   private int amount;
   private LootItemKind reward;
   private EventBonusManager region;

   RewardRunnable(RewardSource chestType, int firstCount, int secondCount, RewardPool resourceType, int amount, LootItemKind reward, EventBonusManager region) {
      this.chestType = chestType;
      this.firstCount = firstCount;
      this.secondCount = secondCount;
      this.resourceType = resourceType;
      this.amount = amount;
      this.reward = reward;
      this.region = region;
   }

   @Override
   public final void run() {
      // Nothing here checks the stored values, so a null such as the reward is passed through
      // exactly as it was given to the constructor.
      BasicChestsScreen.sendChestResult(this.chestType, this.firstCount, this.secondCount, this.resourceType, this.amount, this.reward, this.region);
   }
}
