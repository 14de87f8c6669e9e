/*
 * Drives ChestHelper.openChests as the chests screen does: a free gold chest, a bought one, ten at
 * once, one the player can't afford, and five cosmetic chest items. Each case checks the rewards,
 * the resources and the item counts. The listed helper reproduces CollectionsScreen's filter, so
 * the wardrobe's ALL and OWNED sets can be checked before and after a border is given. Each test
 * boots its own client through MenuBoot, which is restored after it.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.RewardPool;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

/**
 * The chests screen's jobs, through the code that BuyChestListener and rollChest call, and the
 * wardrobe's (CollectionsScreen) listing of the cosmetics the player owns.
 */
public class ChestJobsTest {
   private final MenuBoot boot = new MenuBoot();

   @After
   public void restoreGlobals() {
      this.boot.restore();
   }

   @Test
   public void aFreeGoldChestThenABoughtOneGiveTheirRewards() throws ClientErrorException {
      ResyncData resync = MenuBoot.resync();
      // 300 diamonds covers one bought gold chest here.
      resync.userInfo.diamonds = 300;
      GameClient game = this.boot.boot(resync);
      PlayerData player = game.getUser();
      // A new player's gold chest has generated: the panel offers it at no cost.
      assertTrue(BasicChestsScreen.isChestAvailable(RewardSource.GOLD));
      // The free chest is opened at cost 0, so the diamonds stay at 300 and the free offer is used
      // up.
      RewardPool free = open(player, 0);
      assertEquals(300L, player.getResource(ResourceType.DIAMONDS));
      assertFalse(ChestHelper.hasFreeChest(player, RewardSource.GOLD));
      // The second one is bought at the panel's price.
      int price = ChestHelper.getChestCost(RewardSource.GOLD, 1, EventSchedules.getPrimaryConfig());
      RewardPool bought = open(player, price);
      // The second chest takes exactly its panel price from the diamonds.
      assertEquals(300L - price, player.getResource(ResourceType.DIAMONDS));
      assertEquals(1, free.items.size());
      // A single gold chest gives one drop, both when free and when bought.
      assertEquals(1, bought.items.size());
   }

   @Test
   public void tenGoldChestsGiveTenChestsRewards() throws ClientErrorException {
      ResyncData resync = MenuBoot.resync();
      resync.userInfo.diamonds = 5000;
      GameClient game = this.boot.boot(resync);
      PlayerData player = game.getUser();
      // The panel's ten-chest button: one open of ten chests at its price (goldChestDrops' quantities times Count).
      int price = ChestHelper.getChestCost(RewardSource.GOLD, 10, EventSchedules.getPrimaryConfig());
      // One open of ten chests is paid at the ten-chest price, with no guild and no item consumed.
      RewardPool pool = ChestHelper.openChests(player, null, RewardSource.GOLD, 10, 1, price, null, EventSchedules.getPrimaryConfig());
      RewardDrop drop = pool.items.get(0);
      // These are the per-chest quantities: 5000 for gold, 1000 for hero XP and 1 for anything
      // else. A gold drop from ten chests must therefore be 50000.
      int one = drop.resourceType == ResourceType.GOLD ? 5000 : drop.resourceType == ResourceType.HERO_XP ? 1000 : 1;
      assertEquals(10 * one, drop.quantity);
   }

   @Test
   public void theActsFiveCosmeticChestsGiveCosmetics() throws ClientErrorException {
      ResyncData resync = MenuBoot.resync();
      // The player starts holding five cosmetic chest items.
      resync.userExtra.items.put(LootItemKind.COSMETIC_CHEST, 5);
      GameClient game = this.boot.boot(resync);
      PlayerData player = game.getUser();
      // The free chests dialog's open button: BasicChestsScreen.rollFor(COSMETIC_CHEST, 5).
      RewardPool pool = ChestHelper.openChests(player, null, BasicChestsScreen.chestTypeFor(LootItemKind.COSMETIC_CHEST), 1, 5, 0, LootItemKind.COSMETIC_CHEST, EventSchedules.getPrimaryConfig());
      // Opening used up all five of the held chests.
      assertEquals(0, player.getItemCount(LootItemKind.COSMETIC_CHEST));
      // Five chests give one drop each.
      assertEquals(5, pool.items.size());
      for (RewardDrop drop : pool.items) {
         // Each drop's category is a portrait kind or a stamp.
         assertTrue(drop.toString(), ItemStats.getCategory(drop.itemType).name().matches("PORTRAIT_.*|STAMP"));
         assertTrue(player.getItemCount(drop.itemType) > 0);
      }
   }

   @Test
   public void aGoldChestThePlayerCantPayForIsRefused() throws ClientErrorException {
      // The default resync is used; the checks below show that it gives 100 diamonds.
      GameClient game = this.boot.boot(MenuBoot.resync());
      PlayerData player = game.getUser();
      // The free chest is taken first, so the next one would cost the panel price.
      open(player, 0);
      int price = ChestHelper.getChestCost(RewardSource.GOLD, 1, EventSchedules.getPrimaryConfig());
      long gold = player.getResource(ResourceType.GOLD);
      try {
         ChestHelper.openChests(player, game.getGuild(), RewardSource.GOLD, 1, 1, price, null, EventSchedules.getPrimaryConfig());
         fail("100 diamonds bought a chest of " + price);
      } catch (ClientErrorException e) {
         // burnResource refuses the price before anything is rolled or given.
      }
      // After the refusal, the diamonds and gold are both unchanged.
      assertEquals(100L, player.getResource(ResourceType.DIAMONDS));
      assertEquals(gold, player.getResource(ResourceType.GOLD));
   }

   @Test
   public void theWardrobeListsTheCosmeticsThePlayerOwns() {
      ResyncData resync = MenuBoot.resync();
      // The player owns one PORTRAIT_ANGEL from the start.
      resync.userExtra.items.put(item("PORTRAIT_ANGEL"), 1);
      GameClient game = this.boot.boot(resync);
      // The shard's content is loaded before any listing is checked.
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      PlayerData player = game.getUser();
      // ALL lists both borders, but OWNED lists only the one in the resync.
      assertEquals(new HashSet<>(Arrays.asList(item("PORTRAIT_ANGEL"), item("PORTRAIT_BEES"))), listed(player, ItemCategory.PORTRAIT_BORDER, false));
      assertEquals(Collections.singleton(item("PORTRAIT_ANGEL")), listed(player, ItemCategory.PORTRAIT_BORDER, true));
      // A border won from a chest is given as chest rewards are, and the wardrobe lists it owned.
      RewardDrop border = new RewardDrop();
      border.itemType = item("PORTRAIT_BEES");
      border.quantity = 1;
      // The border is given through the same reward path that chests use.
      AdNetwork.giveReward(player, border, false, "COSMETIC chest");
      // Once the border is given, every listed border is owned, so OWNED equals ALL.
      assertEquals(listed(player, ItemCategory.PORTRAIT_BORDER, false), listed(player, ItemCategory.PORTRAIT_BORDER, true));
      // Giving the item also stamped a time on it.
      assertTrue(player.getItemTimestamp(item("PORTRAIT_BEES")) > 0);
      // Stamps are listed only with a chat code, and none is owned yet.
      assertEquals(new HashSet<>(Arrays.asList(item("STAMP_ACORN"), item("STAMP_ALDER_LEAF"))), listed(player, ItemCategory.STAMP, false));
      assertTrue(listed(player, ItemCategory.STAMP, true).isEmpty());
   }

   /**
    * What a tab of CollectionsScreen lists (its ALL or OWNED filter): the available items of the
    * tab's category, stamps only with a chat code.
    */
   private static Set<LootItemKind> listed(PlayerData player, ItemCategory category, boolean owned) {
      Set<LootItemKind> items = new HashSet<>();
      // Every LootItemKind is scanned, and an item is kept only if it passes all of the filters.
      for (LootItemKind item : LootItemKind.cachedValues()) {
         if (ItemStats.getCategory(item) == category && ItemStats.isAvailable(item, false)
               && (category != ItemCategory.STAMP || !ChatStampStats.getStampCode(item).isEmpty())
               && (!owned || player.getItemCount(item) > 0)) {
            items.add(item);
         }
      }
      return items;
   }

   private static LootItemKind item(String name) {
      // Items are looked up by name, so the test refers to each item only through its name string.
      return EnumParser.lookup(LootItemKind.class, name);
   }

   /** Opens one gold chest at the given cost and checks that each drop reached the player. */
   private static RewardPool open(PlayerData player, int cost) throws ClientErrorException {
      // Only GOLD and HERO_XP are recorded, because those are the resources the checks below
      // expect from a gold chest.
      Map<ResourceType, Long> before = new EnumMap<>(ResourceType.class);
      for (ResourceType type : new ResourceType[] { ResourceType.GOLD, ResourceType.HERO_XP }) {
         before.put(type, player.getResource(type));
      }
      RewardPool pool = ChestHelper.openChests(player, null, RewardSource.GOLD, 1, 1, cost, null, EventSchedules.getPrimaryConfig());
      for (RewardDrop drop : pool.items) {
         // A DEFAULT resource type marks a drop that is an item rather than a resource.
         if (drop.resourceType != ResourceType.DEFAULT) {
            assertEquals(before.get(drop.resourceType) + drop.quantity, player.getResource(drop.resourceType));
         } else {
            // The check is at least the quantity, because the player may already have held some of
            // the item.
            assertTrue(player.getItemCount(drop.itemType) >= drop.quantity);
         }
      }
      return pool;
   }
}
