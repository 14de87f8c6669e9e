/*
 * Scores one campaign stage for the farming planner in CraftingHelper. computeYield fills the
 * expected drops per run, keyed by shard form, along with gold, team XP, hero XP and the stamina
 * cost. computeValue turns these into a diamond-priced value per stamina, and updateEfficiency
 * rates the stage by still-needed drops per stamina. Calls must follow that order, since the later
 * ones read drops and staminaPerRun.
 */
package com.prirevik.voxelgo.game.crafting;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.EnumIntMap;
import com.prirevik.common.WeightedList;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.RewardEntry;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.campaign.StageRank;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ResourceStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.Arrays;

final class RaidCandidate implements Comparable<RaidCandidate> {
	public RaidCandidate() {
	}

	RewardEntry stage;
	WeightedList<LootItemKind> drops;
	float goldPerRun;
	float teamXpPerRun;
	float heroXpPerRun;
	float staminaPerRun;
	float efficiency; // items per stamina
	private float diamondValue; // Higher is better

	// Higher is better; if primary sort key is tied, fall back to the value measure
	@Override
	public int compareTo(RaidCandidate other) {
		return compareEfficiency(other);
	}

	/**
	 * Expected drops per run are chance times count: the rarity reward's rank over tier, times the
	 * event drop count, times the double-drops multiplier. Example: rank 1, tier 5 and a drop
	 * count of 2 give 0.4 per run. Primary loot uses the normal rarity reward and secondary loot
	 * the elite one, and weights add up at the index addUnique returns.
	 */
	public void computeYield(Player player, Guild guild, EventBonusManager bonus, WeightedList<LootItemKind> buffer) {
		final BattleMode campaign = stage.type;
		final int worldID = stage.amount;
		final int levelID = stage.level;

		// The buffer is shared across candidates, so old entries are cleared before reuse.
		if (buffer.size > 0) {
			final int oldSize = buffer.size;
			buffer.size = 0;
			Arrays.fill(buffer.items, 0, oldSize, null);
			Arrays.fill(buffer.weights, 0, oldSize, Float.NaN);
		}

		final Array<LootItemKind> tempBuffer = new Array<>();

		CampaignStats.getLevelStats(campaign).fillPrimaryLoot(worldID, levelID, tempBuffer);

		for (LootItemKind item : tempBuffer) {
			final LootItemKind normalDrop = ItemStats.getShardForItem(item);
			// Items that have a shard are counted as that shard, so they match the shard keys in
			// the planner's missing map.
			if (normalDrop != LootItemKind.DEFAULT) {
				// Use the shard if possible
				item = normalDrop;
			}
			final RarityTier rarity = ItemStats.getRarity(item);
			final int dropCount = bonus.getDungeonDropCount(campaign, item) * ItemUsage.getDoubleDropsMultiplier(player, campaign, bonus);

			final StageRank defaultReward = CampaignStats.getRewardForRarity(rarity);
			final float dropProbability = defaultReward.rank / (float) defaultReward.tier;
			final int buffIdx = buffer.addUnique(item, 0f);
			buffer.weights[buffIdx] += dropProbability * dropCount;
		}

		for (LootItemKind item : CampaignStats.getLevelStats(campaign).getSecondaryLoot(worldID, levelID)) {
			final LootItemKind normalDrop = ItemStats.getShardForItem(item);
			if (normalDrop != LootItemKind.DEFAULT) {
				// Use the shard if possible
				item = normalDrop;
			}
			final RarityTier rarity = ItemStats.getRarity(item);
			final int dropCount = bonus.getDungeonDropCount(campaign, item) * ItemUsage.getDoubleDropsMultiplier(player, campaign, bonus);

			final StageRank defaultReward = CampaignStats.getEliteRewardForRarity(rarity);
			final float dropProbability = defaultReward.rank / (float) defaultReward.tier;
			final int buffIdx = buffer.addUnique(item, 0f);
			buffer.weights[buffIdx] += dropProbability * dropCount;
		}

		// drops must not alias the shared buffer. Its own arrays are reused when the size matches;
		// otherwise a new list of exact size is made.
		if (drops == null || drops.size != buffer.size) {
			final WeightedList<LootItemKind> dropCopy = new WeightedList<>(buffer.size);
			System.arraycopy(buffer.items, 0, dropCopy.items, 0, buffer.size);
			System.arraycopy(buffer.weights, 0, dropCopy.weights, 0, buffer.size);
			dropCopy.size = buffer.size;
			drops = dropCopy;
		}
		else {
			System.arraycopy(buffer.items, 0, drops.items, 0, buffer.size);
			System.arraycopy(buffer.weights, 0, drops.weights, 0, buffer.size);
		}

		staminaPerRun = CampaignStats.getLevelStats(campaign).getStaminaCost(worldID, levelID);
		goldPerRun = CampaignManager.calcLevelReward(player, campaign, worldID, levelID, bonus);
		// Team XP is derived from the stamina cost, truncated to int.
		teamXpPerRun = CampaignManager.calcExpForLevels(player, campaign, (int) staminaPerRun, bonus);
		heroXpPerRun = CampaignManager.calcHeroXpForLevel(player, guild, campaign, worldID, levelID, bonus);
	}

	/**
	 * Adds gold and hero XP per run, priced in diamonds, to each drop's diamond price times its
	 * per-run rate, then divides by stamina per run. Team XP is not priced. In compareEfficiency
	 * this value only breaks efficiency ties.
	 */
	public void computeValue() {
		diamondValue = (goldPerRun * ResourceStats.getResourceValue(ResourceType.GOLD, ItemStat.DIAMOND_PRICE)) + (heroXpPerRun * ResourceStats.getResourceValue(ResourceType.HERO_XP, ItemStat.DIAMOND_PRICE));
		for (int i = 0; i < drops.size; i++) {
			final LootItemKind drop = (LootItemKind) drops.items[i];
			final float value = drops.weights[i];
			diamondValue += (ItemStats.getStat(drop, ItemStat.DIAMOND_PRICE) * value);
		}
		diamondValue /= staminaPerRun;
	}

	/**
	 * Counts only drops that are still needed, so a stage whose useful drops are covered falls to
	 * zero and the planner removes it. Example: rates 0.5 and 0.25 with only the first needed and
	 * 6 stamina give about 0.083.
	 */
	public void updateEfficiency(EnumIntMap<LootItemKind> neededItems) {
		efficiency = 0;
		for (int i = 0; i < drops.size; i++) {
			final LootItemKind drop = (LootItemKind) drops.items[i];
			final float value = drops.weights[i];
			if (neededItems.get(drop) > 0) {
				efficiency += value;
			}
		}
		efficiency /= staminaPerRun;
	}

	/**
	 * Returns < 0 if this candidate is worse than other; == 0 if they are the same; > 0 if this is better than other.
	 * 
	 * @param other candidate to compare to; may be null
	 */
	public int compareEfficiency(RaidCandidate other) {
		// A null other ranks this candidate better, so the planner's first valid candidate becomes
		// the starting best.
		if (other == null) {
			return 1;
		}

		// Compare by efficiency, then by value, then give up
		final int comparison = Float.compare(efficiency, other.efficiency);
		return comparison == 0 ? Float.compare(diamondValue, other.diamondValue) : comparison;

	}
}
