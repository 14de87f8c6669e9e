package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.dialogs.ExpiringItemsPanel;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.TimestampKey;

import org.junit.After;
import org.junit.Test;

/** The main menu's progress jobs, through the code that their screens call, on the booted player. */
public class ProgressJobsTest {
   private final MenuBoot boot = new MenuBoot();

   @After
   public void restoreGlobals() {
      this.boot.restore();
   }

   /** A player of the welcome week who has rolled the free gold chest, with days already claimed. */
   private static ResyncData welcomeWeek(int claimedDays, long lastClaim) {
      ResyncData resync = MenuBoot.resync();
      resync.userExtra.flagSettings.put(AccountFlag.WELCOME_WEEK_ELIGIBLE.name(), true);
      resync.userExtra.flagValues.put(AccountFlag.FREE_GOLD_CHEST_ROLLS.name(), 1);
      resync.userExtra.flagValues.put(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED.name(), claimedDays);
      resync.userExtra.timestamps.put(TimestampKey.LAST_WELCOME_WEEK_REWARD, lastClaim);
      return resync;
   }

   @Test
   public void theWeeklyGiftsFirstDayIsClaimedOnce() {
      PlayerData player = this.boot.boot(welcomeWeek(0, 0L)).getUser();
      // WeeklyRewardDialog.claim: the first day's gift (welcome_week_rewards.tab Day0: 5000 gold).
      assertTrue(WelcomeWeek.isClaimable(player));
      ServerRequests.claimWelcomeWeekReward();
      assertEquals(6000L, player.getResource(ResourceType.GOLD));
      assertEquals(1, WelcomeWeek.getClaimedDays(player));
      // The next day comes with the free gold chest, not from the gift: a second claim gives nothing.
      ServerRequests.claimWelcomeWeekReward();
      assertEquals(6000L, player.getResource(ResourceType.GOLD));
      assertEquals(1, WelcomeWeek.getClaimedDays(player));
   }

   @Test
   public void theWeeklyGiftIsRefusedWithinADayOfTheLastClaim() {
      PlayerData player = this.boot.boot(welcomeWeek(2, System.currentTimeMillis())).getUser();
      assertTrue(WelcomeWeek.canClaim(player));
      assertFalse(WelcomeWeek.isClaimable(player));
      try {
         WelcomeWeek.claimReward(player);
         fail("a claim before the day is out");
      } catch (ClientErrorException e) {
         assertEquals(ActionError.CANT_CLAIM_WELCOME_WEEK_REWARD, e.getErrorCode());
      }
      assertEquals(1000L, player.getResource(ResourceType.GOLD));
      assertEquals(2, WelcomeWeek.getClaimedDays(player));
   }

   @Test
   public void aUsedTimedItemIsListedAsExpiringAndAMissingOneIsRefused() {
      ResyncData resync = MenuBoot.resync();
      resync.userExtra.items.put(LootItemKind.DOUBLE_GOLD, 1);
      PlayerData player = this.boot.boot(resync).getUser();
      boolean[] used = new boolean[2];
      assertFalse(ExpiringItemsPanel.attachNamedActors().contains(LootItemKind.DOUBLE_GOLD));
      // The item's use button; the HUD's buffs tab then opens ExpiringItemsPanel with it listed.
      ServerRequests.useItem(LootItemKind.DOUBLE_GOLD, (ok, result) -> used[0] = ok);
      assertTrue(used[0]);
      assertEquals(0, player.getItemCount(LootItemKind.DOUBLE_GOLD));
      assertTrue(ExpiringItemsPanel.attachNamedActors().contains(LootItemKind.DOUBLE_GOLD));
      // None left: the use is refused.
      ServerRequests.useItem(LootItemKind.DOUBLE_GOLD, (ok, result) -> used[1] = ok);
      assertFalse(used[1]);
   }
}
