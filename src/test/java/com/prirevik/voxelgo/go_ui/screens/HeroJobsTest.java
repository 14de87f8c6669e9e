/*
 * Exercises hero and item actions by calling ServerRequests, AbilityRules and CraftingHelper
 * directly on a player booted from a ResyncData, then asserting levels, stats, item counts and
 * resources. Each test takes a ResyncData from resync(), adds the items, resources or hero data it
 * needs, boots it, and then has shard 1's content table loaded. restoreGlobals undoes the boot's
 * changes after every test, and the one test that sets GameConfig.buildType puts it back itself in
 * a finally block. The refusal tests start their result flags at true, so a callback that never
 * reports false fails the assertion.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.MenuBoot;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.game.crafting.CraftPlanStatus;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.EssenceTierContainer;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroEssenceTierData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ResyncData;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** The Heroes and Items screens' jobs, through the code that their buttons call, on the booted player. */
public class HeroJobsTest {
   /** The new hero's white gear, slot ONE to SIX, as gearstats.tab lists it. */
   private static final LootItemKind[] WHITE_GEAR = { item("BUG_SPRAY"), item("CACTUS_CLUB"), item("SNOW_BOOTS"),
         LootItemKind.PADDED_VEST, LootItemKind.BOOT_KNIFE, LootItemKind.SIMPLE_TRINKET };

   /**
    * A fresh MenuBoot for each test, since JUnit builds a new instance for each test method; both
    * boot() and restoreGlobals() use it.
    */
   private final MenuBoot boot = new MenuBoot();

   @After
   public void restoreGlobals() {
      this.boot.restore();
   }

   /** The menu's player at team level 5 (heroes train up to level 5, skills can be upgraded). */
   private static ResyncData resync() {
      // The team level is set in both places the resync carries it, basicInfo and userExtra.
      ResyncData resync = MenuBoot.resync();
      resync.userInfo.basicInfo.teamLevel = 5;
      resync.userExtra.teamLevel = 5;
      return resync;
   }

   /** Boots the game on the resync, then loads the content table of the stand-in's shard 1 (release R1, team level 100). */
   private GameClient boot(ResyncData resync) {
      GameClient game = this.boot.boot(resync);
      ContentHelper.getShardStats().loadShard(1, Collections.<String, String>emptyMap());
      return game;
   }

   private static LootItemKind item(String name) {
      // Resolves the kind by its name through EnumParser rather than by a constant; WHITE_GEAR and
      // the stone tests use it for the kinds they name as strings.
      return EnumParser.lookup(LootItemKind.class, name);
   }

   private static void giveWhiteGear(ResyncData resync) {
      // put sets each gear kind's count to 1, replacing any count the resync already had for it.
      for (LootItemKind item : WHITE_GEAR) {
         resync.userExtra.items.put(item, 1);
      }
   }

   @Test
   public void aHeroLevelsUpByTheExpTable() {
      ResyncData resync = resync();
      // Example: the four level costs 100 + 200 + 300 + 400 add up to exactly 1000, so the hero
      // reaches level 5 with nothing left, neither XP on the hero nor HERO_XP on the player.
      resync.userExtra.resourceAmounts.put(ResourceType.HERO_XP, 1000L);
      PlayerData player = boot(resync).getUser();
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      // MAX_HP before the level-up, so the assertion can check that the new level raised it.
      float hp = hero.getStat(ItemStat.MAX_HP);
      // LevelUpDialogHandler: as many levels as the hero XP buys, 100 + 200 + 300 + 400 by heroexpstats.
      ServerRequests.buyMaxHeroExp(hero, null);
      assertEquals(5, hero.getLevel());
      assertEquals(0, hero.getExperience());
      assertEquals(0L, player.getResource(ResourceType.HERO_XP));
      assertTrue(hero.getStat(ItemStat.MAX_HP) > hp);
   }

   @Test
   public void anItemIsEquippedOnItsSlot() {
      ResyncData resync = resync();
      giveWhiteGear(resync);
      PlayerData player = boot(resync).getUser();
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      float hp = hero.getStat(ItemStat.MAX_HP);
      // EquipItemCallback: the item the gear table names for the slot.
      ServerRequests.equipItem(hero, WHITE_GEAR[0], SlotNumber.ONE);
      assertNotNull(hero.findSkillSlot(SlotNumber.ONE));
      assertEquals(0, player.getItemCount(WHITE_GEAR[0]));
      assertEquals(hp + 20f, hero.getStat(ItemStat.MAX_HP), 0.01f);
      // Another slot's item stays where it is.
      ServerRequests.equipItem(hero, WHITE_GEAR[1], SlotNumber.THREE);
      // WHITE_GEAR[1] belongs to slot TWO by the array's order, so equipping it in slot THREE is
      // refused: the slot stays empty and the item count stays at 1.
      assertNull(hero.findSkillSlot(SlotNumber.THREE));
      assertEquals(1, player.getItemCount(WHITE_GEAR[1]));
   }

   @Test
   public void aFullyGearedHeroIsPromotedForTheTablesGold() {
      ResyncData resync = resync();
      giveWhiteGear(resync);
      PlayerData player = boot(resync).getUser();
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      // WHITE_GEAR is indexed by slot ordinal, so slot ONE takes index 0 and SIX takes index 5,
      // and each slot gets its own item.
      for (SlotNumber slot : SlotNumber.cachedValues()) {
         ServerRequests.equipItem(hero, WHITE_GEAR[slot.ordinal()], slot);
      }
      // A one-element array lets the lambda write the callback's result, since locals captured by
      // a lambda must be effectively final.
      boolean[] promoted = new boolean[1];
      // SelectionListener: the promote dialog's confirm; promotionstats' WHITE PROMOTE_COST 100.
      ServerRequests.promoteHero(hero, (ok, result) -> promoted[0] = ok);
      assertTrue(promoted[0]);
      assertEquals(RarityTier.GREEN, hero.getRarity());
      // The 1000 starting gold minus the 100 WHITE promotion cost leaves 900.
      assertEquals(900L, player.getResource(ResourceType.GOLD));
      for (SlotNumber slot : SlotNumber.cachedValues()) {
         assertNull(hero.findSkillSlot(slot));
      }
   }

   @Test
   public void aHeroMissingAnItemIsNotPromotedAndKeepsTheGold() {
      ResyncData resync = resync();
      giveWhiteGear(resync);
      PlayerData player = boot(resync).getUser();
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      // Five of the six slots geared: the promotion is refused and costs nothing.
      for (SlotNumber slot : SlotNumber.cachedValues()) {
         if (slot != SlotNumber.SIX) {
            ServerRequests.equipItem(hero, WHITE_GEAR[slot.ordinal()], slot);
         }
      }
      // Starts at true, so the assertion fails unless the callback is called and reports false.
      boolean[] promoted = { true };
      ServerRequests.promoteHero(hero, (ok, result) -> promoted[0] = ok);
      assertFalse(promoted[0]);
      assertEquals(RarityTier.WHITE, hero.getRarity());
      assertEquals(1000L, player.getResource(ResourceType.GOLD));
   }

   @Test
   public void aSkillIsUpgradedForGoldAndASkillPoint() {
      ResyncData resync = resync();
      // The hero is at level 3, the white skill at upgrade level 1, with 10 skill points; the
      // upgrade to level 2 costs 100 gold and one point, so gold goes from 1000 to 900 and points
      // from 10 to 9.
      resync.userExtra.heroes.get(UnitType.NOOB_HERO).level = 3;
      resync.userExtra.heroes.get(UnitType.NOOB_HERO).upgradeLevels.put(ItemRarity.RARITY_WHITE, 1);
      resync.userExtra.resourceAmounts.put(ResourceType.SKILL_POINTS, 10L);
      PlayerData player = boot(resync).getUser();
      // SkillRow: the upgrade button; skill_upgrade_costs' level 1 costs 100 gold.
      ServerRequests.upgradeSkill(UnitType.NOOB_HERO, ItemRarity.RARITY_WHITE, 1, null);
      assertEquals(2, player.getUnitData(UnitType.NOOB_HERO).getUpgradeLevel(ItemRarity.RARITY_WHITE));
      assertEquals(900L, player.getResource(ResourceType.GOLD));
      assertEquals(9L, player.getResource(ResourceType.SKILL_POINTS));
   }

   @Test
   public void aHeroEvolvesForItsStonesAndGold() {
      ResyncData resync = resync();
      // 25 stones and 5000 gold; the second star takes 20 stones and 5000 gold, leaving 25 - 20 =
      // 5 stones and 0 gold.
      resync.userExtra.items.put(item("STONE_NOOB_HERO"), 25);
      resync.userExtra.resourceAmounts.put(ResourceType.GOLD, 5000L);
      PlayerData player = boot(resync).getUser();
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      boolean[] evolved = new boolean[1];
      // HeroDetailTable.evolve: herostonestats' 20 stones for the second star, its 1-star EVOLVE_COST 5000 gold.
      ServerRequests.evolveHero(hero, (ok, result) -> evolved[0] = ok);
      assertTrue(evolved[0]);
      assertEquals(2, hero.getStars());
      assertEquals(5, player.getItemCount(item("STONE_NOOB_HERO")));
      assertEquals(0L, player.getResource(ResourceType.GOLD));
   }

   @Test
   public void aGreenItemIsCraftedFromItsWhitePart() {
      ResyncData resync = resync();
      // The single white PADDED_VEST is consumed by the craft along with 100 of the 1000 gold,
      // leaving 900.
      resync.userExtra.items.put(LootItemKind.PADDED_VEST, 1);
      PlayerData player = boot(resync).getUser();
      LootItemKind vest = item("LEATHER_SCALE_VEST");
      // CraftPanel's craft button: the plan from craftingstats, then CraftCostDialog's confirm.
      CraftPlan plan = CraftingHelper.planCraft(vest, player, null, EventSchedules.getPrimaryConfig());
      // The plan's status must be CRAFT before autoCraftItem is given that plan to carry out.
      assertEquals(CraftPlanStatus.CRAFT, plan.status);
      ServerRequests.autoCraftItem(vest, plan, null);
      assertEquals(1, player.getItemCount(vest));
      assertEquals(0, player.getItemCount(LootItemKind.PADDED_VEST));
      assertEquals(900L, player.getResource(ResourceType.GOLD));
   }

   @Test
   public void aStaminaItemIsUsed() {
      ResyncData resync = resync();
      // Two UNSET items: one use adds 60 stamina and leaves one item.
      resync.userExtra.items.put(LootItemKind.UNSET, 2);
      PlayerData player = boot(resync).getUser();
      long stamina = player.getResource(ResourceType.STAMINA);
      boolean[] used = new boolean[1];
      // BuyButtonListener: the Items screen's action on the selected item.
      ServerRequests.useItem(LootItemKind.UNSET, (ok, result) -> used[0] = ok);
      assertTrue(used[0]);
      assertEquals(stamina + 60L, player.getResource(ResourceType.STAMINA));
      assertEquals(1, player.getItemCount(LootItemKind.UNSET));
   }

   @Test
   public void whatThePlayerCantPayForIsRefused() {
      ResyncData resync = resync();
      giveWhiteGear(resync);
      // 50 gold, below the 100 that the WHITE promotion costs, so the promotion below is refused
      // even with all six slots geared.
      resync.userExtra.resourceAmounts.put(ResourceType.GOLD, 50L);
      GameClient game = boot(resync);
      PlayerData player = game.getUser();
      UnitData hero = player.getUnitData(UnitType.NOOB_HERO);
      for (SlotNumber slot : SlotNumber.cachedValues()) {
         ServerRequests.equipItem(hero, WHITE_GEAR[slot.ordinal()], slot);
      }
      boolean[] promoted = { true };
      // 50 gold for a promotion that costs 100: refused, the hero and its gear as they were.
      ServerRequests.promoteHero(hero, (ok, result) -> promoted[0] = ok);
      assertFalse(promoted[0]);
      assertEquals(RarityTier.WHITE, hero.getRarity());
      assertEquals(50L, player.getResource(ResourceType.GOLD));
      assertNotNull(hero.findSkillSlot(SlotNumber.SIX));
      // HeroDetailTable.levelUp without hero XP: refused, the hero's XP as it was.
      boolean[] trained = { true };
      ServerRequests.addHeroExp(hero, (ok, result) -> trained[0] = ok);
      assertFalse(trained[0]);
      assertEquals(0, hero.getExperience());
      // The evolve button with 19 of the 20 stones: refused, the hero's stars as they were.
      player.addItem(item("STONE_NOOB_HERO"), 19);
      boolean[] evolved = { true };
      ServerRequests.evolveHero(hero, (ok, result) -> evolved[0] = ok);
      assertFalse(evolved[0]);
      assertEquals(1, hero.getStars());
      assertEquals(19, player.getItemCount(item("STONE_NOOB_HERO")));
   }

   @Test
   public void theAscensionEssenceCheckLeavesTheEssenceOnTheHero() {
      ResyncData resync = resync();
      // A Paladin with one essence in its first tier's first slot.
      HeroData noob = resync.userExtra.heroes.get(UnitType.NOOB_HERO);
      // The container's first tier is the one that getFactionEffect reads back below as
      // Tier.TIER_1.
      noob.faction = HeroClass.PALADIN;
      HeroEssenceTierData tier = new HeroEssenceTierData();
      tier.states.put(EssenceTier.ONE, new HeroEssenceData());
      EssenceTierContainer container = new EssenceTierContainer();
      container.essenceTiers.add(tier);
      noob.factionEffects.put(HeroClass.PALADIN, container);
      UnitData hero = boot(resync).getUser().getUnitData(UnitType.NOOB_HERO);
      // AscensionRequirements: the essence rarity line asks the check; met or not, it only reads.
      try {
         // The empty catch lets the test go on whichever way the check ends; only the lookup after
         // it is asserted.
         AbilityRules.checkEssenceRarityRequirement(hero);
      } catch (ClientErrorException unmet) {
      }
      assertNotNull(hero.getFactionEffect(HeroClass.PALADIN, Tier.TIER_1, EssenceTier.ONE));
   }

   @Test
   public void aDevelopmentBuildReadsAnEssenceWithoutResettingItsAscension() {
      ResyncData resync = resync();
      HeroData noob = resync.userExtra.heroes.get(UnitType.NOOB_HERO);
      noob.faction = HeroClass.PALADIN;
      HeroEssenceTierData tier = new HeroEssenceTierData();
      HeroEssenceData essence = new HeroEssenceData();
      // ascensionLevel 2 is the value that the assertion expects back from getFlags() under a
      // TOOLS build.
      essence.ascensionLevel = 2;
      tier.states.put(EssenceTier.ONE, essence);
      EssenceTierContainer container = new EssenceTierContainer();
      container.essenceTiers.add(tier);
      noob.factionEffects.put(HeroClass.PALADIN, container);
      UnitData hero = boot(resync).getUser().getUnitData(UnitType.NOOB_HERO);
      // The build type is saved before switching to TOOLS and put back in the finally block, so a
      // failed assertion still leaves later tests with the original build type.
      BuildType build = GameConfig.buildType;
      GameConfig.buildType = BuildType.TOOLS;
      try {
         assertEquals(2, hero.getFactionEffect(HeroClass.PALADIN, Tier.TIER_1, EssenceTier.ONE).getFlags());
      } finally {
         GameConfig.buildType = build;
      }
   }
}
