/*
 * Predicate that decides whether the chosen reward can be obtained under the current content
 * stats, whatever the player. A value naming a LootItemKind passes through release, hero and
 * rarity gates. Otherwise it is tried as a resource, then as an ember shard given either as
 * "EMBERSHARD" with a type attribute or as "EMBERSHARD_" followed by a shard type name.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.content.ContentUpdate;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class ItemObtainableCheck extends ExtraParamsBehavior {
	private RewardPredicates owner;
	ItemObtainableCheck(RewardPredicates parent) {
		super();
		owner = parent;
	}
	
	@Override
	public Outcome evaluate(Typed contextObject, EvalContext state, int index, Choice chosen) {
		LootItemKind item = EnumParser.lookupOrDefault(LootItemKind.class, chosen.getValue(), LootItemKind.DEFAULT);
		if (item == LootItemKind.DEFAULT) {
			ResourceType resource = AdNetwork.tryValueOf(ResourceType.class, chosen.getValue(), ResourceType.DEFAULT);
			// A recognised resource passes unless gated: guild scrip needs the maximum guild level
			// to reach the guild shop perk's first level, and exotic tokens need RED rarity to be
			// reachable.
			if (resource != ResourceType.DEFAULT) {
				// Most resources are obtainable, but there are exceptions.
				if (resource == ResourceType.GUILD_SCRIP && ContentHelper.getContentStats().getMaxGL() < GuildPerkStats.getRequiredGuildLevel(GuildPerk.GUILD_SHOP, 1)) {
					return Outcome.FAIL;
				}
				if (resource == ResourceType.EXOTIC_TOKENS && ContentHelper.getContentStats().getMaxRarity().compareTo(RarityTier.RED) < 0) {
					return Outcome.FAIL;
				}
				return Outcome.PASS;
			} else {
				// Test for ember shards.
				if ("EMBERSHARD".equals(chosen.getValue())) {
					EmberShardType emberTome = AdNetwork.tryValueOf(EmberShardType.class, chosen.getAttribute("type"), null);
					return Outcome.fromBoolean(emberTome != null);
				}
			}
			// Reached when the value is neither an item, a resource nor the bare "EMBERSHARD"; for
			// "EMBERSHARD_X" the prefix is stripped and X must be a shard type name.
			if (chosen.getValue().startsWith("EMBERSHARD_")) {
				EmberShardType emberTome = AdNetwork.tryValueOf(EmberShardType.class, chosen.getValue().replace("EMBERSHARD_", ""), null);
				return Outcome.fromBoolean(emberTome != null);
			}
			return Outcome.FAIL;
		}
		RarityTier tier = ContentHelper.getContentStats().getMaxRarity();
		ContentUpdate release = ContentHelper.getContentStats().getCurrentRelease();	
		ContentUpdate item_release = ItemStats.getContentUpdate(item);
		// Items need a known release no later than the current one; an item from release 12 fails
		// while the current release is 11.
		if (item_release == ContentUpdate.UNKNOWN) {
			return Outcome.FAIL;
		}
		if (item_release.release > release.release) {
			return Outcome.FAIL;
		}
		// Hero-bound items need their hero to be available; items whose unit is DEFAULT skip this
		// gate.
		UnitType unit = ItemStats.getUnitForItem(item);
		if (unit != UnitType.DEFAULT && !ContentHelper.getContentStats().isHeroAvailable(unit)) {
			return Outcome.FAIL;
		}
		// Additional checks for epic gear, hero essences and ascension shards:
		if (ItemStats.getCategory(item) == ItemCategory.EPIC_GEAR_SHARD && tier.compareTo(RarityTier.ORANGE) < 0) {
			return Outcome.FAIL;
		}
		// Hero essences need RED to be reachable, a stricter gate than ORANGE for epic gear
		// shards; both comparisons follow RarityTier's declaration order.
		if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE && tier.compareTo(RarityTier.RED) < 0) {
			return Outcome.FAIL;
		}
		// Ascension shards also need their hero to be an ascension hero in the current content.
		if (ItemStats.getCategory(item) == ItemCategory.ASCENSION_SHARD && !ContentHelper.getContentStats().isAscensionHero(unit)) {
			return Outcome.FAIL;
		}
		return Outcome.PASS;
	}
}
