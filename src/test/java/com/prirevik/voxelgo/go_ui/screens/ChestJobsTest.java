package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RewardPool;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** The chests screen's jobs, through the code that BuyChestListener and rollChest call. */
public class ChestJobsTest {
   private final MenuBoot boot = new MenuBoot();

   @After
   public void restoreGlobals() {
      this.boot.restore();
   }

   @Test
   public void aFreeGoldChestThenABoughtOneGiveTheirRewards() throws ClientErrorException {
      ResyncData resync = MenuBoot.resync();
      resync.userInfo.diamonds = 300;
      GameClient game = this.boot.boot(resync);
      PlayerData player = game.getUser();
      // A new player's gold chest has generated: the panel offers it at no cost.
      assertTrue(BasicChestsScreen.isChestAvailable(RewardSource.GOLD));
      RewardPool free = open(player, 0);
      assertEquals(300L, player.getResource(ResourceType.DIAMONDS));
      assertFalse(ChestHelper.hasFreeChest(player, RewardSource.GOLD));
      // The second one is bought at the panel's price.
      int price = ChestHelper.getChestCost(RewardSource.GOLD, 1, EventSchedules.getPrimaryConfig());
      RewardPool bought = open(player, price);
      assertEquals(300L - price, player.getResource(ResourceType.DIAMONDS));
      assertEquals(1, free.items.size());
      assertEquals(1, bought.items.size());
   }

   @Test
   public void aGoldChestThePlayerCantPayForIsRefused() throws ClientErrorException {
      GameClient game = this.boot.boot(MenuBoot.resync());
      PlayerData player = game.getUser();
      open(player, 0);
      int price = ChestHelper.getChestCost(RewardSource.GOLD, 1, EventSchedules.getPrimaryConfig());
      long gold = player.getResource(ResourceType.GOLD);
      try {
         ChestHelper.openChests(player, game.getGuild(), RewardSource.GOLD, 1, 1, price, null, EventSchedules.getPrimaryConfig());
         fail("100 diamonds bought a chest of " + price);
      } catch (ClientErrorException e) {
         // burnResource refuses the price before anything is rolled or given.
      }
      assertEquals(100L, player.getResource(ResourceType.DIAMONDS));
      assertEquals(gold, player.getResource(ResourceType.GOLD));
   }

   /** Opens one gold chest at the given cost and checks that each drop reached the player. */
   private static RewardPool open(PlayerData player, int cost) throws ClientErrorException {
      Map<ResourceType, Long> before = new EnumMap<>(ResourceType.class);
      for (ResourceType type : new ResourceType[] { ResourceType.GOLD, ResourceType.HERO_XP }) {
         before.put(type, player.getResource(type));
      }
      RewardPool pool = ChestHelper.openChests(player, null, RewardSource.GOLD, 1, 1, cost, null, EventSchedules.getPrimaryConfig());
      for (RewardDrop drop : pool.items) {
         if (drop.resourceType != ResourceType.DEFAULT) {
            assertEquals(before.get(drop.resourceType) + drop.quantity, player.getResource(drop.resourceType));
         } else {
            assertTrue(player.getItemCount(drop.itemType) >= drop.quantity);
         }
      }
      return pool;
   }
}
