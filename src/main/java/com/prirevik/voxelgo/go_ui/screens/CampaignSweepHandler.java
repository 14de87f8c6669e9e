/*
 * Connects the campaign map screen's current mode, chapter and level to the raid window's
 * challenge interface, so the window can check, charge for and resolve a batch of sweeps. Each
 * method reads the screen's fields at call time, so it describes whatever level the screen shows
 * right then. claim pays through CampaignManager.performRaid. buildRewards rolls loot for each
 * battle, scatters bonus raid tickets over the battle results, sends a single RaidCampaign message
 * and refreshes the screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.random.RandomUtil;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.data.campaign.CampaignLevelDrops;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidCampaign;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

final class CampaignSweepHandler implements com.prirevik.voxelgo.go_ui.dialogs.ChallengeSource {
   private CampaignMapScreen screen;

   CampaignSweepHandler(CampaignMapScreen screen) {
      super();
      this.screen = screen;
   }

   /**
    * Checks and pays for n sweeps of the current level (tickets, stamina, multi-raid level,
    * elite chances, stars).
    */
   @Override
   public final void claim(int n) throws ClientErrorException {
      // Any ClientErrorException from performRaid passes straight to the caller, so a failed check
      // leaves nothing claimed here.
      com.prirevik.voxelgo.game.combat.CampaignManager.performRaid(this.screen.player, app.SupportUtils.game.getGuild(), this.screen.mode, this.screen.chapter, this.screen.level, n, this.screen.eventBonus);
   }

   @Override
   public final com.prirevik.voxelgo.network.messages.BattleMode getChallengeType() {
      return this.screen.mode;
   }

   @Override
   public final int getProgress() {
      // The stamina cost of one battle of this level is what is reported as progress.
      return com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelStats(this.screen.mode).getStaminaCost(this.screen.chapter, this.screen.level);
   }

   /**
    * Elite levels are capped by the smaller of the daily category limit and the player's elite
    * chances left for the level. The key is always built for elite mode, whichever mode is active. Other
    * modes return Integer.MAX_VALUE, meaning no cap.
    */
   @Override
   public final int getTargetProgress() {
      String levelKey = com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelKey(com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE, this.screen.chapter, this.screen.level);
      int limit;
      if(this.screen.mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE) {
         // For example, a daily category value of 10 and a counter of 3 allow 3 sweeps.
         limit = Math.min(com.prirevik.voxelgo.game.combat.DailyLimits.getDailyCategory(this.screen.player, levelKey), this.screen.player.getTempCounter(levelKey));
      } else {
         limit = Integer.MAX_VALUE;
      }

      return limit;
   }

   @Override
   public final boolean isClaimable() {
      // An invalid level is never claimable. For a valid level, elite mode also needs
      // getEliteResetsUsed to be non-zero, and every other mode is claimable.
      return !com.prirevik.voxelgo.game.combat.CampaignManager.isValidLevel(this.screen.mode, this.screen.chapter, this.screen.level)?false:this.screen.mode != com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE || this.screen.getEliteResetsUsed() != 0;
   }

   @Override
   public final boolean isComplete() {
      // Only elite mode can return true. It needs the player's VIP level to reach the first level
      // granting ELITE_RESET and the screen to still have resets left.
      boolean campaignMapScreen = false;
      if(this.screen.mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE) {
         if(com.prirevik.voxelgo.game.data.misc.VIPStats.findFirstLevel(BonusType.ELITE_RESET) > app.SupportUtils.game.getUser().getVipLevel()) {
            return campaignMapScreen;
         }

         if(!this.screen.hasEliteResetsLeft()) {
            return campaignMapScreen;
         }

         campaignMapScreen = true;
      }

      return campaignMapScreen;
   }

   @Override
   public final boolean isLocked() {
      // Every elite level reports locked, whatever its stars or progress.
      return this.screen.mode == com.prirevik.voxelgo.network.messages.BattleMode.CAMPAIGN_ELITE;
   }

   @Override
   public final int getCurrentLevel() {
      // The chapter is reported here and the level through getTotalLevels, not level counts.
      return this.screen.chapter;
   }

   @Override
   public final int getTotalLevels() {
      return this.screen.level;
   }

   /**
    * Nothing to do here, because buildRewards refreshes the screen itself after sending.
    */
   @Override
   public final void refresh() {
   }

   @Override
   public final Collection<RewardDrop> buildRewards(int n, List<RaidOutcome> results) {
      // This one message gathers every battle outcome and bonus drop, and it is sent once after
      // all rolls.
      RaidCampaign message = new RaidCampaign();
      message.campaignType = this.screen.mode;
      message.chapter = this.screen.chapter;
      message.level = this.screen.level;
      // A single drop roller serves all n battles and is reset at the end of each pass.
      CampaignLevelDrops campaignLevelDrops = new CampaignLevelDrops(app.SupportUtils.game.getUser(), app.SupportUtils.game.getGuild(), this.screen.mode, this.screen.chapter, this.screen.level, this.screen.eventBonus);
      ArrayList<RewardDrop> arrayList = new ArrayList<>();
      // Team XP per battle is the larger of the context amount and the multiplier, times the
      // stamina cost. For example, max(5, 3) × 2 = 10.
      int max = Math.max(this.screen.eventBonus.getDungeonDropCount(this.screen.mode, ResourceType.TEAM_XP), com.prirevik.voxelgo.game.combat.ItemUsage.getTeamXpMultiplier(this.screen.player, this.screen.mode, this.screen.eventBonus)) * com.prirevik.voxelgo.game.data.campaign.CampaignStats.getLevelStats(this.screen.mode).getStaminaCost(this.screen.chapter, this.screen.level);
      // Gold per battle is computed once and given to every battle result.
      int campaignWindow = com.prirevik.voxelgo.game.combat.CampaignManager.calcLevelReward(app.SupportUtils.game.getUser(), this.screen.mode, this.screen.chapter, this.screen.level, this.screen.eventBonus);

      // With n = 0 no outcome is added, but sweepCampaignLevel still runs for the batch.
      for(int i = 0; i < n; ++i) {
         List<RewardDrop> list = campaignLevelDrops.getRewards();
         // The order getRewards, then applyRewardBonuses, then reset repeats for each battle.
         campaignLevelDrops.applyRewardBonuses();
         // arrayList builds up the merged loot of all battles and is passed to sweepCampaignLevel
         // below.
         AdNetwork.mergeRewards(arrayList, list);
         RaidOutcome result = new RaidOutcome();
         result.expEarned = max;
         result.goldEarned = campaignWindow;
         result.loot.addAll(list);
         // The flag is rewritten on each battle, so afterwards it reflects only the last battle of
         // the batch.
         this.screen.player.setAccountFlag(AccountFlag.NO_LOOT_LAST_BATTLE, !app.SupportUtils.hasPositiveReward(list));
         // Memory changes go only into the message outcome, not into the copy handed back in
         // results.
         result.memoryChanges.addAll(this.screen.player.drainMemoryChanges());
         message.outcomes.add(result);
         // The caller gets its own outcome object, but its loot holds the same RewardDrop objects
         // as the message outcome.
         RaidOutcome copy = new RaidOutcome();
         copy.expEarned = max;
         copy.goldEarned = campaignWindow;
         copy.loot.addAll(list);
         results.add(copy);
         campaignLevelDrops.reset();
      }

      // A working copy that also includes any entries the caller had already put in results. Each
      // battle is removed once it receives a ticket, so every battle gets one ticket before any
      // gets a second.
      List<RaidOutcome> arrayList2 = new ArrayList<>(results);
      List<RewardDrop> arrayList3 = new ArrayList<>();
      Random sharedRandom = RandomUtil.getSharedRandom();
      // This single RewardDrop object is added for every ticket handed out. Its quantity is the
      // event's raid ticket drop count, not the bonus drop's quantity.
      RewardDrop ticket = new RewardDrop();
      ticket.resourceType = ResourceType.RAID_TICKETS;
      ticket.quantity = this.screen.eventBonus.getDungeonDropCount(this.screen.mode, ResourceType.RAID_TICKETS);

      // Bonus drops are rolled once for the whole batch. Every drop goes into the message, but
      // only non-ticket drops are collected for return.
      for(RewardDrop drop : com.prirevik.voxelgo.game.combat.CampaignManager.sweepCampaignLevel(this.screen.player, app.SupportUtils.game.getGuild(), this.screen.player.getLootRandom(LootSource.LOOT), this.screen.mode, this.screen.chapter, this.screen.level, n, arrayList, this.screen.eventBonus)) {
         message.bonusItems.add(drop);
         if(drop.resourceType == ResourceType.RAID_TICKETS) {
            // Spread the raid tickets over the individual battle results
            for(int j = 0; j < drop.quantity; ++j) {
               if(!arrayList2.isEmpty()) {
                  // The index is picked from the battles still waiting for their first ticket.
                  int nextInt = sharedRandom.nextInt(arrayList2.size());
                  arrayList2.get(nextInt).loot.add(ticket);
                  arrayList2.remove(nextInt);
               } else {
                  // Once every battle already holds a ticket, each further ticket is added to a
                  // random battle. results must be non-empty here, or nextInt throws.
                  results.get(sharedRandom.nextInt(results.size())).loot.add(ticket);
               }
            }
            continue;
         }

         arrayList3.add(drop);
      }

      // The LOOT seed is reset once per batch, after all rolls that use it.
      this.screen.player.resetSeed(LootSource.LOOT);
      message.specialEvents.b = this.screen.eventBonus.collectTrackedTimes(message.specialEvents.c);
      app.SupportUtils.game.getNetwork().send(message);
      this.screen.refresh();
      // Tickets reach the caller only through the battle results, never through this returned
      // list.
      return arrayList3;
   }
}
