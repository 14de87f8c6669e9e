/*
 * Crafts items from their parts and plans how a player could obtain an item. craft and
 * craftWithIngredients spend parts and crafting currency directly, and craftWithIngredients first
 * builds missing parts by recursion. planCraft sorts an item into a CraftPlanStatus without
 * changing the player. When VIP power craft is unlocked, it runs a greedy search over
 * three-starred basic campaign stages, scored by RaidCandidate, to cover missing parts, and fills
 * the plan's stage counts, gains and costs. finalizePlan then replaces null maps with empty ones
 * and derives net totals, and executePlan acts on the plan's status, so a plan should come from
 * planCraft before it is executed.
 */
package com.prirevik.voxelgo.game.crafting;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.prirevik.common.EnumIntMap;
import com.prirevik.common.WeightedList;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.CraftingRequirements;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.combat.VipBenefits;
import app.SupportUtils;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.StageRank;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class CraftingHelper {

	/**
	 * Crafts the given item for the given player if possible.
	 * 
	 * @return true if the item was successfully crafted
	 * @throws ClientErrorException if the item could not be crafted for some reason
	 */
	public static boolean craft(Player player, LootItemKind item) throws ClientErrorException {
		return CraftingHelper.craftItem(player, item, "craft");
	}

	/**
	 * Checks parts first, so nothing is burned when any part is short. It then burns the currency
	 * cost, then each slot's parts, then adds one finished item and reports crafting progress to
	 * events. A slot with no part type throws ERROR at that point, after the steps before it have
	 * already run.
	 */
	private static boolean craftItem(Player player, LootItemKind item, String reason) throws ClientErrorException {
		// check for missing parts
		final LootItemKind missingItem = findMissingPart(player, item);
		if (missingItem != null) {
			throw new ClientErrorException(ActionError.CRAFTING_MISSING_PARTS);
		}

		// burn gold
		final int goldCost = CraftingStats.getGoldCost(item);
		final ResourceType currency = CraftingStats.getCraftingCurrency();
		if (goldCost > 0) {
			ResourceHelper.burnResource(player, currency, goldCost, reason, item.name());
		}

		// burn part items for the upgrades
		for (int i = 0; i < CraftingStats.getTier(item); i++) {
			final LootItemKind part = CraftingStats.getPartType(item, i);
			if (part == null) {
				throw new ClientErrorException(ActionError.ERROR);
			}

			ResourceHelper.burnItem(player, part, CraftingStats.getPartQuantity(item, i), reason);
		}

		// award complete item
		(new String[1])[0] = reason;
		player.addItem(item, 1);
		EventRewards.addItemEventProgress(player, EventObjectiveType.ITEM_CRAFTED, item, 1);
		return true;
	}

	/**
	 * Crafts the given item, first crafting any of its missing parts.
	 * 
	 * @throws ClientErrorException if the item could not be crafted for some reason
	 */
	public static void craftWithIngredients(Player player, LootItemKind item) throws ClientErrorException {
		CraftingHelper.craftWithIngredientsNamed(player, item, "craft");
	}

	/**
	 * Starts the recursion with an empty reservation map shared by the whole tree; reason is
	 * passed to every nested craft so each burn is logged under it.
	 */
	private static void craftWithIngredientsNamed(Player player, LootItemKind item, String reason) throws ClientErrorException {
		craftRecursive(player, item, new ObjectIntMap<LootItemKind>(10), reason);
	}

	/**
	 * Crafts item after first crafting, depth first, enough of each part. reservedItems counts
	 * parts already promised to slots higher up or earlier in this recursion, so an owned part is
	 * not counted twice. Example: a recipe needing 2 of P while the player owns 1 and none are
	 * reserved gives quantityOwned 1, so one P is crafted. 2 of P are then reserved until the item
	 * is made.
	 */
	private static void craftRecursive(Player player, LootItemKind item, ObjectIntMap<LootItemKind> reservedItems, String reason) throws ClientErrorException {
		final int tier = CraftingStats.getTier(item);
		// An item with no recipe cannot be built, so reaching one here aborts the whole tree;
		// crafts already finished in earlier branches stay done.
		if (tier <= 0) {
			throw new ClientErrorException(ActionError.ERROR);
		}

		// recursively craft all missing parts
		for (int i = 0; i < CraftingStats.getTier(item); i++) {
			final LootItemKind part = CraftingStats.getPartType(item, i);
			final int partQuantity = CraftingStats.getPartQuantity(item, i);

			// This can go negative when reservations exceed holdings, in which case more copies
			// are crafted.
			final int quantityOwned = player.getItemCount(part) - reservedItems.get(part, 0);
			for (int partCount = quantityOwned; partCount < partQuantity; partCount++) {
				CraftingHelper.craftRecursive(player, part, reservedItems, reason);
			}
			// reserve all the items we will need, to avoid crafting items needed for future tiers
			reservedItems.put(part, reservedItems.get(part, 0) + partQuantity);
		}

		// craft the original
		CraftingHelper.craftItem(player, item, reason);

		// release all the parts we were reserving, since aren't using them anymore.
		for (int i = 0; i < CraftingStats.getTier(item); i++) {
			final LootItemKind part = CraftingStats.getPartType(item, i);
			final int partQuantity = CraftingStats.getPartQuantity(item, i);
			final int stillReserved = reservedItems.get(part, 0) - partQuantity;
			// Counts that fall to zero or below are removed rather than stored.
			if (stillReserved <= 0) {
				reservedItems.remove(part, 0);
			}
			else {
				reservedItems.put(part, stillReserved);
			}
		}
	}

	/**
	 * Returns a part the player does not have enough of to craft the given item,
	 * or null if no part is missing.
	 */
	public static LootItemKind findMissingPart(Player player, LootItemKind item) {
		// A tier of zero means there is no recipe, which reports nothing missing.
		if (CraftingStats.getTier(item) == 0) {
			return null;
		}
		// Quantities are summed per part type because one part may fill several slots; slots
		// needing 2 and 1 of the same part require 3 owned, not 2.
		final ObjectIntMap<LootItemKind> itemCount = new ObjectIntMap<>(8);
		for (int i = 0; i < CraftingStats.getTier(item); i++) {
			final LootItemKind part = CraftingStats.getPartType(item, i);
			final int partQuantity = CraftingStats.getPartQuantity(item, i);

			itemCount.put(part, itemCount.get(part, 0) + partQuantity);
		}
		// With several short parts, the one returned is the first met in the map's iteration
		// order, not slot order.
		for (ObjectIntMap.Entry<LootItemKind> entry : itemCount.entries()) {
			if (player.getItemCount(entry.key) < entry.value) {
				return entry.key;
			}
		}
		return null;
	}
	

	/**
	 * Decides the status in this order: UNAVAILABLE if the item is not available in the current
	 * content release, NO_RECIPE for tier 0 or less, CRAFT if the direct parts and currency are on
	 * hand, AUTO_CRAFT if the expanded requirements are covered, and otherwise farming when
	 * POWER_CRAFT is unlocked, or POWER_CRAFT_LOCKED. Every path ends in finalizePlan.
	 */
	public static CraftPlan planCraft(LootItemKind item, Player player, Guild guild, EventBonusManager bonus) {
		final CraftPlan plan = new CraftPlan();
		plan.item = item;
		plan.context = bonus;

		final ContentUpdate curLevel = ContentHelper.getContentStats().getCurrentRelease();
		if (!ItemStats.isAvailableAt(item, false, curLevel)) {
			plan.status = CraftPlanStatus.UNAVAILABLE;
			return finalizePlan(plan);
		}
		else if (CraftingStats.getTier(item) <= 0) {
			plan.status = CraftPlanStatus.NO_RECIPE;
			return finalizePlan(plan);
		}

		final CraftingRequirements requirements = new CraftingRequirements(player);
		requirements.addIngredients(item, 1);

		if (requirements.hasEnoughMaterials()) {
			// yay, we have everything we need
			plan.itemCosts = new HashMap<>();
			plan.resourceCosts = new HashMap<>();
			addRequirements(plan, requirements);
			plan.status = CraftPlanStatus.CRAFT;
		}
		else {
			// The costs below are read after expandTree, so they reflect the expanded requirements
			// rather than the direct recipe.
			requirements.expandTree();
			plan.itemCosts = new HashMap<>();
			plan.resourceCosts = new HashMap<>();
			addRequirements(plan, requirements);
			if (requirements.hasEnoughMaterials()) {
				// yay, we have all the parts, just need to combine them
				plan.status = CraftPlanStatus.AUTO_CRAFT;
			}
			else if (VipBenefits.isVipUnlocked(player, BonusType.POWER_CRAFT)) {
				planFarming(player, guild, plan, requirements);
			}
			else {
				plan.status = CraftPlanStatus.POWER_CRAFT_LOCKED;
			}
		}
		return finalizePlan(plan);
	}

	/**
	 * Makes every map non-null so executePlan can iterate without checks, then computes net as
	 * gains minus costs per key and drops keys that net to zero. Example: a gold gain of 500 with
	 * a gold cost of 500 leaves no gold entry, while a stamina cost of 60 with no gain gives -60.
	 * The Collections.emptyMap results are immutable, so later code must not put into them.
	 */
	private static CraftPlan finalizePlan(CraftPlan plan) {
		if (plan.stageCounts == null) {
			plan.stageCounts = Collections.emptyMap();
		}
		if (plan.itemGains == null) {
			plan.itemGains = Collections.emptyMap();
		}
		if (plan.resourceGains == null) {
			plan.resourceGains = Collections.emptyMap();
		}
		if (plan.itemCosts == null) {
			plan.itemCosts = Collections.emptyMap();
		}
		if (plan.resourceCosts == null) {
			plan.resourceCosts = Collections.emptyMap();
		}

		if (plan.itemGains.isEmpty() && plan.itemCosts.isEmpty()) {
			plan.netItems = Collections.emptyMap();
		}
		else {
			// Net starts from the gains so that keys with only a gain keep their positive value.
			plan.netItems = new HashMap<>();
			plan.netItems.putAll(plan.itemGains);
			for (Map.Entry<LootItemKind, Integer> expectedCost : plan.itemCosts.entrySet()) {
				final LootItemKind itemType = expectedCost.getKey();
				final Integer currentNet = plan.netItems.get(itemType);
				final int newNet = currentNet == null ? -expectedCost.getValue() : (currentNet - expectedCost.getValue());
				if (newNet == 0) {
					plan.netItems.remove(itemType);
				}
				else {
					plan.netItems.put(itemType, newNet);
				}
			}
		}

		if (plan.resourceGains.isEmpty() && plan.resourceCosts.isEmpty()) {
			plan.netResources = Collections.emptyMap();
		}
		else {
			plan.netResources = new HashMap<>();
			plan.netResources.putAll(plan.resourceGains);
			for (Map.Entry<ResourceType, Integer> expectedCost : plan.resourceCosts.entrySet()) {
				final ResourceType resourceType = expectedCost.getKey();
				final Integer currentNet = plan.netResources.get(resourceType);
				final int newNet = currentNet == null ? -expectedCost.getValue() : (currentNet - expectedCost.getValue());
				if (newNet == 0) {
					plan.netResources.remove(resourceType);
				}
				else {
					plan.netResources.put(resourceType, newNet);
				}
			}
		}
		return plan;
	}

	/**
	 * Copies only positive counts: required counts for tracked items and crafted counts for
	 * material keys. Zero entries are left out of the cost maps.
	 */
	private static void addRequirements(CraftPlan plan, CraftingRequirements requirements) {
		for (LootItemKind item : requirements.getTrackedItems()) {
			final int costItems = requirements.getRequiredCount(item);
			if (costItems > 0) {
				plan.itemCosts.put(item, costItems);
			}
		}
		for (ResourceType resource : requirements.getMaterialKeys()) {
			final int costResources = requirements.getCraftedCount(resource);
			if (costResources > 0) {
				plan.resourceCosts.put(resource, costResources);
			}
		}
	}

	/**
	 * Greedy planner. It gathers stages that drop missing parts, then repeatedly picks the stage
	 * with the best still-missing drops per stamina, assigns it enough runs, and credits its drops
	 * and per-run rewards until nothing is missing. Afterwards it scales stamina, estimates raid
	 * ticket drops and checks tickets, gold and stamina against holdings, setting the first
	 * failing status or AUTO_FARM.
	 */
	private static void planFarming(Player player, Guild guild, CraftPlan plan, CraftingRequirements requirements) {
		assert plan.itemCosts != null;
		assert plan.resourceCosts != null;
		// Expects addRequirements to have put a gold cost into the plan already; the gold check
		// below treats a missing entry as no gold cost.
		assert plan.resourceCosts.containsKey(ResourceType.GOLD);

		plan.stageCounts = new HashMap<>();
		plan.itemGains = new HashMap<>();
		plan.resourceGains = new HashMap<>();
		// Gains start at zero so the later additions can unbox without null checks; the
		// RAID_TICKETS value is overwritten once after the loop.
		plan.resourceGains.put(ResourceType.GOLD, 0);
		plan.resourceGains.put(ResourceType.TEAM_XP, 0);
		plan.resourceGains.put(ResourceType.RAID_TICKETS, 0);
		plan.resourceGains.put(ResourceType.HERO_XP, 0);

		// Stamina and raid ticket costs are tallied per run and adjusted after planning.
		plan.resourceCosts.put(ResourceType.STAMINA, 0);
		plan.resourceCosts.put(ResourceType.RAID_TICKETS, 0);

		final EnumIntMap<LootItemKind> missingItems = new EnumIntMap<>(LootItemKind.class, 0);
		final Array<RaidCandidate> candidates = new Array<>(false, 32);
		final WeightedList<LootItemKind> buffer = new WeightedList<>();
		final Set<RewardEntry> possibleStages = new HashSet<>();

		int totalMissingItems = 0;
		// figure out what items we need to farm
		for (LootItemKind item : requirements.getTrackedItems()) {
			final int need = requirements.getRequiredCount(item);
			final int have = player.getItemCount(item);
			if (have < need) {
				// still need more
				final int numNeeded = need - have;
				totalMissingItems += numNeeded;
				missingItems.put(item, numNeeded);
				possibleStages.addAll(CampaignStats.getItemSources(player, item));

				// RaidCandidate counts drops in their shard form, so for a shard the stages
				// dropping the whole item are also sources.
				if (ItemStats.getCategory(item) == ItemCategory.SHARD) {
					possibleStages.addAll(CampaignStats.getItemSources(player, ItemStats.getItemForShard(item)));
				}
			}
		}

		final int curLevel = ContentHelper.getContentStats().getMaxChapter();
		// Only farm levels the player has unlocked
		for (RewardEntry possibleStage : possibleStages) {
			final int worldID = possibleStage.amount;
			final int levelID = possibleStage.level;
			// Here amount holds the world ID and level holds the stage ID. Stages in other modes,
			// or in worlds past the highest released chapter, are skipped.
			if (possibleStage.type != BattleMode.CAMPAIGN_BASIC || worldID > curLevel) {
				continue;
			}

			// Don't allow recommendations for stages the player hasn't three-starred
			if (player.getCounter(BattleMode.CAMPAIGN_BASIC, worldID, levelID).getLevel() >= 3) {
				final RaidCandidate newCandidate = new RaidCandidate();
				newCandidate.stage = possibleStage;
				// The shared buffer is scratch space; computeYield copies its result into the
				// candidate's own drops.
				newCandidate.computeYield(player, guild, plan.context, buffer);
				newCandidate.computeValue();
				candidates.add(newCandidate);
			}
		}

		// Each pass covers part of what remains with one stage. The same stage can win again in a
		// later pass, and its runs then add to its stage count.
		while (totalMissingItems > 0) {

			RaidCandidate bestCandidate = null;
			for (int i = 0; i < candidates.size; i++) {
				final RaidCandidate candidate = candidates.get(i);
				// Efficiency is recomputed every pass because it only counts drops that are still
				// missing.
				candidate.updateEfficiency(missingItems);
				if (candidate.efficiency <= 0) {
					// No useful item drops; invalid
					candidates.removeIndex(i);
					i--;
					continue;
				}
				if (candidate.compareEfficiency(bestCandidate) > 0) {
					bestCandidate = candidate;
				}
			}

			// No stage drops any remaining part, so farming cannot complete the plan.
			if (bestCandidate == null) {
				plan.status = CraftPlanStatus.FARM_FAILED;
				return;
			}

			// determine number of runs needed
			int runs = 0;
			for (int i = 0; i < bestCandidate.drops.size; i++) {
				final LootItemKind drop = (LootItemKind) bestCandidate.drops.items[i];
				final float value = bestCandidate.drops.weights[i];
				final int missing = missingItems.get(drop);
				if (missing <= 0) {
					continue;
				}

				// Runs are the fewest needed to finish any one still-missing drop. Example:
				// missing A=3 at 0.5 per run needs 6 runs and missing B=1 at 0.25 needs 4, so runs
				// is 4.
				int reqRuns = (int) Math.ceil(missing / value);
				if (runs == 0 || reqRuns < runs) {
					runs = reqRuns;
				}
			}

			assert runs > 0;
			if (runs == 0) {
				// No items
				plan.status = CraftPlanStatus.FARM_FAILED;
				return;
			}

			// find out how many of each items we get
			int removed = 0;
			for (int i = 0; i < bestCandidate.drops.size; i++) {
				final LootItemKind drop = (LootItemKind) bestCandidate.drops.items[i];
				// Drops are credited as the truncated expected count, and any excess beyond what
				// was missing still counts as a gain. With the 4 runs above, A gains 2 and B gains
				// 1, leaving A missing 1 for the next pass.
				final int dropCount = (int) (bestCandidate.drops.weights[i] * runs);
				final Integer oldAmt = plan.itemGains.get(drop);
				plan.itemGains.put(drop, (oldAmt == null ? 0 : oldAmt) + dropCount);
				final int existingMissing = missingItems.get(drop);
				final int taken = Math.min(dropCount, existingMissing);
				missingItems.put(drop, existingMissing - taken);
				removed += taken;
			}
			totalMissingItems -= removed;

			// Per-run rewards are floats, and each is truncated once per pass after multiplying by
			// runs.
			final int goldReward = (int) (bestCandidate.goldPerRun * runs);
			final int teamXpReward = (int) (bestCandidate.teamXpPerRun * runs);
			final int heroXpReward = (int) (bestCandidate.heroXpPerRun * runs);
			plan.resourceGains.put(ResourceType.GOLD, plan.resourceGains.get(ResourceType.GOLD) + goldReward);
			plan.resourceGains.put(ResourceType.TEAM_XP, plan.resourceGains.get(ResourceType.TEAM_XP) + teamXpReward);
			plan.resourceGains.put(ResourceType.HERO_XP, plan.resourceGains.get(ResourceType.HERO_XP) + heroXpReward);

			final int staminaNeeded = Math.round(bestCandidate.staminaPerRun * runs);
			plan.resourceCosts.put(ResourceType.STAMINA, plan.resourceCosts.get(ResourceType.STAMINA) + staminaNeeded);

			// Raid tickets are only spent without the guild perk or the free raids bonus
			final boolean needsLucky = !(SupportUtils.hasRaidTicketPerk(guild) || VipBenefits.isVipUnlocked(player, BonusType.FREE_RAIDS));

			if (needsLucky) {
				plan.resourceCosts.put(ResourceType.RAID_TICKETS, plan.resourceCosts.get(ResourceType.RAID_TICKETS) + runs);
			}

			final Integer oldStageCount = plan.stageCounts.get(bestCandidate.stage);
			// Counts add up when a stage wins more than one pass.
			plan.stageCounts.put(bestCandidate.stage, oldStageCount == null ? runs : (oldStageCount + runs));
		}
		
		// The multiplier applies to the total after all passes, and the product is truncated.
		plan.resourceCosts.put(ResourceType.STAMINA, 
			(int) (plan.resourceCosts.get(ResourceType.STAMINA) * CampaignStats.getAutoCraftStaminaMultiplier()));

		// Estimates raid tickets dropped while farming. The default reward's rank over tier is
		// used as a per-run chance and applied to the ticket cost, which equals the total runs
		// when tickets are spent and zero otherwise, then multiplied by the event drop count.
		// Example: 10 runs, rank 1, tier 4 and drop count 1 give floor(2.5) = 2.
		final float raidTicketCost = plan.resourceCosts.get(ResourceType.RAID_TICKETS);
		final StageRank defaultRank = CampaignStats.getDefaultReward();
		int raidTicketGains = (int) Math.floor(raidTicketCost * ((float)defaultRank.rank / defaultRank.tier));
		raidTicketGains *= plan.context.getDungeonDropCount(BattleMode.CAMPAIGN_BASIC, ResourceType.RAID_TICKETS);
		plan.resourceGains.put(ResourceType.RAID_TICKETS, raidTicketGains);

		// check again to see if we have enough
		if (plan.resourceCosts.get(ResourceType.RAID_TICKETS) > player.getResource(ResourceType.RAID_TICKETS) + plan.resourceGains.get(ResourceType.RAID_TICKETS)) {
			plan.status = CraftPlanStatus.RAID_TICKETS_SHORT;
			return;
		}

		// Tickets and gold may be covered partly by what the farming itself earns, but stamina
		// must already be held in full. A null gold cost skips the gold check.
		final Integer goldCost = plan.resourceCosts.get(ResourceType.GOLD);
		if (goldCost != null && goldCost > player.getResource(ResourceType.GOLD) + plan.resourceGains.get(ResourceType.GOLD)) {
			plan.status = CraftPlanStatus.GOLD_SHORT;
			return;
		}

		if (plan.resourceCosts.get(ResourceType.STAMINA) > player.getResource(ResourceType.STAMINA)) {
			plan.status = CraftPlanStatus.STAMINA_SHORT;
			return;
		}

		plan.status = CraftPlanStatus.AUTO_FARM;
	}

	/**
	 * Carries out a plan by its status; any status other than CRAFT, AUTO_CRAFT and AUTO_FARM
	 * throws ERROR. CRAFT uses craftItem, which still throws if parts have gone short since
	 * planning. For AUTO_FARM, gains are granted before costs are burned and before crafting, so
	 * the farmed parts exist when craftWithIngredientsNamed builds the item.
	 */
	public static void executePlan(Player player, Guild guild, CraftPlan plan) throws ClientErrorException {
		switch (plan.status) {
			case CRAFT:
				craftItem(player, plan.item, "craft");
				break;

			case AUTO_CRAFT:
				craftWithIngredientsNamed(player, plan.item, "craft (auto)");
				break;

			case AUTO_FARM:
				for (Map.Entry<RewardEntry, Integer> stageEntry : plan.stageCounts.entrySet()) {
					final RewardEntry stage = stageEntry.getKey();
					final int stars = player.getCounter(BattleMode.CAMPAIGN_BASIC, stage.amount, stage.level).getLevel();
					// Only three-starred stages can be auto farmed
					if (stars < 3) {
						throw new ClientErrorException(ActionError.ERROR);
					}

				}
				// Only positive gains are granted, so the zero placeholders set in planFarming are
				// skipped.
				for (Map.Entry<ResourceType, Integer> resourceGain : plan.resourceGains.entrySet()) {
					if (resourceGain.getValue() > 0) {
						ResourceHelper.earnResource(player, resourceGain.getKey(), resourceGain.getValue(), false, "auto farm");
					}
				}
				for (Map.Entry<LootItemKind, Integer> itemEntry : plan.itemGains.entrySet()) {
					if (itemEntry.getValue() > 0) {
						ResourceHelper.grantItem(player, itemEntry.getKey(), itemEntry.getValue(), false, "auto farm");
					}
				}
				int staminaUsed = 0;
				for (Map.Entry<ResourceType, Integer> resourceCost : plan.resourceCosts.entrySet()) {
					// The continue for GOLD applies to the enclosing for loop, so gold is not
					// burned here; crafting below burns its own currency cost per item. The
					// stamina value is kept for the merchant update.
					switch(resourceCost.getKey()) {
						case GOLD:
							continue;
						case STAMINA:
							staminaUsed = resourceCost.getValue();
							break;
					}
					if (resourceCost.getKey() == ResourceType.STAMINA) {
						// Stamina goes through the overload that takes the guild; every other
						// cost, raid tickets included, goes through the one that takes the
						// resource type.
						ResourceHelper.burnResource(player, guild, resourceCost.getValue(), "auto farm");
					} else {
						ResourceHelper.burnResource(player, resourceCost.getKey(), resourceCost.getValue(), "auto farm");
					}
				}
				// This is read before crafting. The counter grows by the planned ticket cost,
				// which is zero when tickets were not spent.
				final int raidTicketsToConsume = plan.resourceCosts.get(ResourceType.RAID_TICKETS);
				craftWithIngredientsNamed(player, plan.item, "craft (auto farm)");
				player.setStringCounter("campaign_any_use", player.getStringCounter("campaign_any_use") + raidTicketsToConsume);

				// Collects one drop entry with amount 0 for each positive resource or item gain.
				final List<Object> adItemData = new ArrayList<>(plan.itemGains.size() + plan.resourceGains.size());
				for (Map.Entry<ResourceType, Integer> resourceGain : plan.resourceGains.entrySet()) {
					final ResourceType resource = resourceGain.getKey();
					if (resourceGain.getValue() > 0) {
						adItemData.add(AdNetwork.createDrop(resource, 0));
					}
				}
				for (Map.Entry<LootItemKind, Integer> resourceGain : plan.itemGains.entrySet()) {
					final LootItemKind resource = resourceGain.getKey();
					if (resourceGain.getValue() > 0) {
						adItemData.add(AdNetwork.createDrop(resource, 0));
					}
				}
				
				for (Map.Entry<RewardEntry, Integer> stageEntry : plan.stageCounts.entrySet()) {
					final RewardEntry stage = stageEntry.getKey();
					if (stageEntry.getValue() <= 0) {
						continue;
					}
					final int stars = player.getCounter(BattleMode.CAMPAIGN_BASIC, stage.amount, stage.level).getLevel();
					// Only three-starred stages can be auto farmed
					if (stars < 3) {
						throw new ClientErrorException(ActionError.ERROR);
					}
				}

				// Merchants are updated with the stamina total after the multiplier, as stored in
				// the plan.
				MerchantManager.updateMerchants(player, staminaUsed);
				break;
			default:
				throw new ClientErrorException(ActionError.ERROR);
		}
	}

	/**
	 * Reads the ENABLE_AUTO_CRAFT user value and parses it as a flag; planCraft and executePlan do
	 * not check it themselves.
	 */
	public static boolean isAutoCraftEnabled() {
		return StringParser.parseFlag(UserValueStats.getString(UserValueKey.ENABLE_AUTO_CRAFT));
	}
}
