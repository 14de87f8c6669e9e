package com.prirevik.common.ads;

import android.content.Context;

import androidx.annotation.MainThread;

import app.SupportUtils;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.Tally;
import com.prirevik.common.collect.EnumLike;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.common.hashing.Hashing;
import com.prirevik.common.logging.Logs;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.util.ReflectionCopier;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.CosmeticSets;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.gifting.GiftingStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.ObjectFilter;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.widgets.AdStateListener;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.PrestigeItemData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Base class for an ad network, together with static reward and loot utilities.
 */
public abstract class AdNetwork {
	public static final int STATE_DISABLED = -1;
	public static final int STATE_ERROR = -2;
	public static final int STATE_NEEDS_INITIALIZATION = 0;
	public static final int STATE_INITIALIZING = 1;
	public static final int STATE_NEEDS_CAMPAIGN_REFRESH = 2;
	public static final int STATE_REFRESHING_CAMPAIGN = 3;
	public static final int STATE_NEEDS_DOWNLOAD = 4;
	public static final int STATE_DOWNLOADING = 5;
	public static final int STATE_READY = 6;

	public static <K, V extends Comparable<V>> List<Map.Entry<K,V>> getEntriesSortedByValue(Map<K,V> map, boolean ascending) {
		List<Map.Entry<K,V>> list = new LinkedList<>(map.entrySet());
		Collections.sort(list, new EntryValueComparator(ascending));
		return list;
	}


	public static AdNetwork getInstance() {
		return com.seldara.android.internal.f.a();
	}

	public abstract com.google.ads.a_2 getError() ;

	public abstract int getStandardVideoAdState();

    public abstract int getRewardedVideoAdState();

	public abstract int getOfferWallState();

	/**
	 * Utility method for checking if a standard video is ready to play.
	 * @return true if a video is ready to play
	 */
	public boolean isStandardVideoAdReady() {
		return getStandardVideoAdState() == com.prirevik.common.ads.AdNetwork.STATE_READY;
	}


	/**
	 * Utility method for checking if a rewarded video is ready to play.
	 * @return true if a video is ready to play
	 */
	public boolean isRewardedVideoAdReady() {
		return getRewardedVideoAdState() == com.prirevik.common.ads.AdNetwork.STATE_READY;
	}


	/**
	 * checks if an offerwall can be shown right now
	 * @return true if an offerwall is ready to play
	 */
	public abstract boolean isOfferWallReady();

	/**
	 * Register a callback for ad state changes
	 * @param callback The callback to register
	 */
	@MainThread
	public abstract void registerCallback(AdStateListener callback);


	/**
	 * unregister an ad listener
	 * @param listener the listener that was registered
	 */
	@MainThread
	public abstract void unregisterCallback(AdStateListener listener);

	/**
	 * shows a standard video ad.
	 * @param activity The activity to launch the video ad from
	 */
	public abstract void showStandardVideoAd(Context activity);

    /**
     * shows a rewarded video ad.
     * @param activity The activity to launch the video ad from
     */
    public abstract void showRewardedVideoAd(Context activity);

	/**
	 * Shows an offerwall.
	 * @param activity The activity to launch the offerwall from
	 */
	public abstract void showOfferWall(Context activity);

	/**
	 * sets the unique player id
	 * @param playerId uniquely identifying string for the player
	 */
	@Deprecated
	public abstract void setPlayerId(String playerId);

	/**
	 * Passes data about the user along to the ad network.
	 * @param metaData The metadata to provide to the ad network
	 */
	public abstract void setPlayerMetaData(final com.seldara.android.b_2 metaData);

	public static <E extends EnumLike<E>> E tryValueOf(Class<E> enumType, String name, E defaultValue) {
		return EnumParser.lookupOrDefault(enumType, name, defaultValue);
	}
	public static <E extends Enum<E>> E tryValueOf(Class<E> enumType, String name) {
		return tryValueOf(enumType, name, (E)null);
	}
	public static <E extends Enum<E>> E tryValueOf(Class<E> enumType, String name, E defaultValue) {
		// Any failure, including a null or unknown name, returns the default instead of throwing.
		try {
			return (E)Enum.valueOf(enumType, name);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static <E extends Enum<E>> E fromOrdinal(Class<E> enumType, int ordinal, E defaultValue) {
		// Out-of-range ordinals, negative or at least the constant count, return the default.
		if (ordinal < 0 || ordinal >= enumType.getEnumConstants().length) {
			return defaultValue;
		} else {
			return enumType.getEnumConstants()[ordinal];
		}
	}

	public static void chargeUserForGoldChestGifts(com.prirevik.voxelgo.game.objects.Player player, boolean tenx, List<Long> giftIds, EventBonusManager eventBonusManager){
		// The cost is per gift, at the ten-pull price when tenx is set. An empty id list burns 0
		// diamonds.
		int giftCost = ChestHelper.getChestCost(RewardSource.GOLD, tenx ? 10 : 1, eventBonusManager);
		int totalDiamondCost = giftIds.size() * giftCost;
		String allGiftIds = "";
		for (Long id : giftIds){
			// Every gift id is joined into one reason string, so the burn can be traced back to
			// the gifts.
			allGiftIds += (id + " " + "\n" + " ");
		}
		ResourceHelper.burnResource(player, ResourceType.DIAMONDS, totalDiamondCost, new String[] {"GOLD GIFT", tenx ? "tenX" : "single", allGiftIds});
	}

	public static void setUserEventGiftTarget(com.prirevik.voxelgo.game.objects.Player player, String eventName, long start, long end) throws ClientErrorException{
		// A start of 0 skips the in-progress check, so clearing a target is always allowed.
		if (start != 0){
			// Check to see if you have made a gift recently
			Pair<Long, Long> g = player.getTimeOffsetStamp(eventName);
			// Setting a new target is refused while an earlier target exists and its last set time
			// plus the grace period is still in the future.
			if (g.getFirst() != 0 && g.getSecond() + GiftingStats.getGracePeriod() > TimeUtil.serverNow()){
				throw new ClientErrorException(ActionError.GIFT_IN_PROGRESS);
			}
		}
		// The current server time is stored as the set time, which the grace check above measures
		// from.
		player.setTimeOffsetStamp(eventName, start, TimeUtil.serverNow(), end);
	}

	/** Converts loot choices to reward drops without any player-specific adjustments. */
	public static List<RewardDrop> simpleConvert(List<Choice> dropList) {
		List<RewardDrop> result = new ArrayList<>();

		for (Choice choice : dropList) {
			RewardDrop reward = new RewardDrop();
			// The weight is rounded to the nearest whole unit, so a weight of 2.5 becomes 3.
			reward.quantity = Math.round(choice.getWeight());
			reward.itemType = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
			reward.resourceType = tryValueOf(ResourceType.class, choice.getValue(), ResourceType.DEFAULT);

			// Shard type comes from the "type" attribute here; an unparsable type leaves it null.
			if ("EMBERSHARD".equals(choice.getValue())) {
				reward.emberShardData.type = tryValueOf(EmberShardType.class, choice.getAttribute("type"), (EmberShardType)null);
				reward.emberShardData.accountLevelSnapshot = -1;
			} else if (choice.getValue().startsWith("EMBERSHARD_")) {
				String tmp = choice.getValue().replace("EMBERSHARD_", "");
				reward.emberShardData.type = tryValueOf(EmberShardType.class, tmp, (EmberShardType)null);
				reward.emberShardData.accountLevelSnapshot = -1;
			}
			result.add(reward);
		}

		return result;
	}

	/**
	 * Converts loot results to a list of reward drops.
	 * @param convertHeroesToStones Whether or not hero results should be converted into hero stones.
	 * @param player The player to use if hero stones are to be generated.
	 */
	public static List<RewardDrop> convert(com.prirevik.voxelgo.game.objects.Player player, List<Choice> dropList, boolean convertHeroesToStones) {
		return convert(player, dropList, convertHeroesToStones, null, EventBonusManager.instance, 1, null);
	}

	/**
	 * Converts loot results to a list of reward drops.
	 * @param convertHeroesToStones Whether or not hero results should be converted into hero stones.
	 * @param player The player to use if hero stones are to be generated.
	 * @param battleMode The dungeon that rewards are being generated for, enabling auto loot modifiers. (Optional)
	 */
	public static List<RewardDrop> convert(com.prirevik.voxelgo.game.objects.Player player, List<Choice> dropList, boolean convertHeroesToStones, BattleMode battleMode, EventBonusManager eventBonusManager) {
		return convert(player, dropList, convertHeroesToStones, battleMode, eventBonusManager, 1, null);
	}

	/**
	 * Converts loot results to a list of reward drops.
	 * @param convertHeroesToStones Whether or not hero results should be converted into hero stones.
	 * @param player The player to use if hero stones are to be generated.
	 * @param battleMode The dungeon that rewards are being generated for, enabling auto loot modifiers. (Optional)
	 * @param baseDrawProbability The probability that a single draw will actually count towards loot
	 * @param originatingRng The random number generator used to round fractional quantities
	 */
	public static List<RewardDrop> convert(com.prirevik.voxelgo.game.objects.Player player, List<Choice> dropList, boolean convertHeroesToStones, BattleMode battleMode, EventBonusManager eventBonusManager, float baseDrawProbability, Random originatingRng) {
		List<RewardDrop> rewards = new ArrayList<>(dropList.size());
		for (Choice choice : dropList) {
			rewards.add(convert(player, choice, convertHeroesToStones, battleMode, eventBonusManager, baseDrawProbability, originatingRng));
		}
		return rewards;
	}

	/**
	 * Converts loot results to a list of reward drops.
	 * @param convertHeroesToStones Whether or not hero results should be converted into hero stones.
	 * @param player The player to use if hero stones are to be generated.
	 * @param desiredOdds (Optional) A map to output the odds the loot roller has defined this drop as to pass down to the client for Symmetric Loot calculation.
	 */
	public static List<RewardDrop> convert(com.prirevik.voxelgo.game.objects.Player player, List<Choice> dropList, boolean convertHeroesToStones, BattleMode battleMode, EventBonusManager eventBonusManager, Map<RewardDrop, Float> desiredOdds) {
		List<RewardDrop> rewards = new ArrayList<>(dropList.size());
		for (Choice choice : dropList) {
			rewards.add(convert(player, choice, convertHeroesToStones, battleMode, eventBonusManager, 1, null, desiredOdds));
		}
		return rewards;
	}

	/**
	 * Converts loot results to a list of reward drops.
	 * @param convertHeroesToStones Whether or not hero results should be converted into hero stones.
	 * @param player The player to use if hero stones are to be generated.
	 * @param battleMode The dungeon that rewards are being generated for, enabling auto loot modifiers. (Optional)
	 * @param baseDrawProbability The probability that a single draw will actually count towards loot
	 * @param originatingRng The random number generator used to round fractional quantities
	 * @param desiredOdds (Optional) A map to output the odds the loot roller has defined this drop as to pass down to the client for Symmetric Loot calculation.
	 */
	public static List<RewardDrop> convert(com.prirevik.voxelgo.game.objects.Player player, List<Choice> dropList, boolean convertHeroesToStones, BattleMode battleMode, EventBonusManager eventBonusManager, float baseDrawProbability, Random originatingRng, Map<RewardDrop, Float> desiredOdds) {
		List<RewardDrop> rewards = new ArrayList<>(dropList.size());
		for (Choice choice : dropList) {
			rewards.add(convert(player, choice, convertHeroesToStones, battleMode, eventBonusManager, baseDrawProbability, originatingRng, desiredOdds));
		}
		return rewards;
	}

	/**
	 * Converts a Choice object to an RewardDrop.
	 */
	public static RewardDrop convert(com.prirevik.voxelgo.game.objects.Player player, Choice choice, boolean convertHeroesToStones) {
		return convert(player, choice, convertHeroesToStones, null, EventBonusManager.instance, 1, null, null);
	}

	/**
	 * Converts a Choice object to an RewardDrop.
	 * @param battleMode The dungeon that rewards are being generated for, enabling auto loot modifiers. (Optional)
	 * @param baseDrawProbability The probability that a single draw will actually count towards loot
	 * @param originatingRng The random number generator used to round fractional quantities
	 */
	public static RewardDrop convert(com.prirevik.voxelgo.game.objects.Player player, Choice choice, boolean convertHeroesToStones, BattleMode battleMode, EventBonusManager eventBonusManager, float baseDrawProbability, Random originatingRng) {
		return convert(player, choice, convertHeroesToStones, battleMode, eventBonusManager, baseDrawProbability, originatingRng, null);
	}

	/**
	 * Converts a Choice object to an RewardDrop.
	 * @param battleMode The dungeon that rewards are being generated for, enabling auto loot modifiers. (Optional)
	 * @param baseDrawProbability The probability that a single draw will actually count towards loot
	 * @param originatingRng The random number generator used to round fractional quantities
	 * @param desiredOdds (Optional) A map to output the odds the loot roller has defined this drop as to pass down to the client for Symmetric Loot calculation.
	 */
	public static RewardDrop convert(com.prirevik.voxelgo.game.objects.Player player, Choice choice, boolean convertHeroesToStones, BattleMode battleMode, EventBonusManager eventBonusManager, float baseDrawProbability, Random originatingRng, Map<RewardDrop, Float> desiredOdds) {
		RewardDrop reward = new RewardDrop();
		reward.itemType = EnumParser.lookupOrDefault(LootItemKind.class, choice.getValue(), LootItemKind.DEFAULT);
		reward.quantity = Math.round(choice.getWeight());
		reward.resourceType = tryValueOf(ResourceType.class, choice.getValue(), ResourceType.DEFAULT);

		// A bare EMBERSHARD value takes its shard type from the "type" attribute. A value with the
		// prefix carries the type in its name. In both cases the level snapshot is -1, to be
		// filled when granted.
		if ("EMBERSHARD".equals(choice.getValue())) {
			reward.emberShardData.type = tryValueOf(EmberShardType.class, choice.getAttribute("type"), (EmberShardType)null);
			reward.emberShardData.accountLevelSnapshot = -1;
		} else if (choice.getValue().startsWith("EMBERSHARD_")) {
			String tmp = choice.getValue().replace("EMBERSHARD_", "");
			reward.emberShardData.type = tryValueOf(EmberShardType.class, tmp, (EmberShardType)null);
			reward.emberShardData.accountLevelSnapshot = -1;
		}

		// Hero conversion happens before the multiplier below, so the stone count is what gets
		// multiplied.
		if (convertHeroesToStones && ItemStats.getCategory(reward.itemType) == ItemCategory.HERO) {
			reward.wasHeroDrop = true;

			// Replace stone quantity with additional user specific quantity, if the user has the hero already
			UnitType unit = ItemStats.getUnitForItem(reward.itemType);

			if (player.getHero(unit) != null) {
				reward.itemType = ItemStats.getStoneForHero(reward.itemType);
				// Owned heroes become stones. The star input is capped at 3, so star cap plus
				// cosmetic bonuses above 3 give no more stones.
				reward.quantity = HeroProgression.getLootAmount(Math.min(3, UnitStats.getStarCap(unit) + CosmeticSets.countHeroStoneBonuses(player, unit)));
			} else {
				// A hero the player does not own is granted once as the hero itself.
				reward.quantity = 1;
			}
		}

		// Gold essence uses a separate item type, so we create the correct type
		if (ItemStats.getCategory(reward.itemType) == ItemCategory.HERO_ESSENCE &&
				"GOLD".equals(choice.getAttribute("Rarity"))) {
			String essenceType = choice.getValue();
			reward.itemType = EnumParser.lookupOrDefault(LootItemKind.class, "GOLD_" + essenceType, LootItemKind.DEFAULT);
		}

		// The multiplier is applied after type conversion, so event and campaign bonuses look up
		// the final item type.
		reward.quantity *= getMultiplier(player, eventBonusManager, reward.itemType, reward.resourceType, reward.emberShardData.type, battleMode, baseDrawProbability, originatingRng);

		// Determine if this item was from a symmetric loot table or not
		if ( null != desiredOdds && "true".equals(choice.getAttribute("UsedSymmetricLootOdds")) ) {
			// We got a good symmetric loot drop so try to get the chance to roll that the item table tells us
			String desiredRollChance = choice.getAttribute("SymmetricLootDesiredOdds");
			if ( null != desiredRollChance ) {
				try {
					// The odds are keyed by this reward instance. Callers must look them up with
					// the same object, not an equal copy.
					desiredOdds.put(reward, Float.parseFloat(desiredRollChance));
				} catch ( NumberFormatException ex ) {
					Logs.forCaller().warn("SymmetricLootDesiredOdds was not a valid float!");
				}
			} else {
				Logs.forCaller().warn("UsedSymmetricLootOdds parameter defined but SymmetricLootDesiredOdds was not!");
			}
		}

		return reward;
	}

	private static int getMultiplier(com.prirevik.voxelgo.game.objects.Player player, EventBonusManager eventBonusManager, LootItemKind itemType, ResourceType resourceType, EmberShardType shardType, BattleMode battleMode, float baseDrawProbability, Random originatingRng) {

		// Determine event and item usage multipliers
		if (battleMode != null) {
			int itemMultiplier = 1;
			if (itemType != LootItemKind.DEFAULT) {
				itemMultiplier = eventBonusManager.getDungeonDropCount(battleMode, itemType);
				// Item usage multipliers only apply to campaign modes
				if (battleMode == BattleMode.CAMPAIGN_BASIC || battleMode == BattleMode.CAMPAIGN_ELITE) {
					itemMultiplier *= ItemUsage.getDoubleDropsMultiplier(player, battleMode, eventBonusManager);
				}
			} else if (resourceType == ResourceType.DEFAULT) {
				if (shardType != EmberShardType.DEFAULT) {
					int multiplier = eventBonusManager.getDungeonEmberShardCount(battleMode, shardType);
					itemMultiplier = multiplier;
				}
			} else if (resourceType != ResourceType.DEFAULT) {
				itemMultiplier = eventBonusManager.getDungeonDropCount(battleMode, resourceType);
				// Campaign gets multipliers for gold, exp, and basic drops
				if (battleMode == BattleMode.CAMPAIGN_BASIC || battleMode == BattleMode.CAMPAIGN_ELITE) {
					if (resourceType == ResourceType.HERO_XP) {
						itemMultiplier *= ItemUsage.getBonusHeroXpMultiplier(player, battleMode, eventBonusManager);
					} else if (resourceType == ResourceType.GOLD) {
						itemMultiplier *= ItemUsage.getDoubleGoldMultiplier(player, battleMode, eventBonusManager);
					} else {
						itemMultiplier *= ItemUsage.getDoubleDropsMultiplier(player, battleMode, eventBonusManager);
					}
				}
			}
			// The dungeon and consumable multipliers scale the draw probability before rounding.
			// For example, probability 1 with multiplier 2 gives 2.0, so the result is exactly 2.
			baseDrawProbability *= itemMultiplier;
		}

		// The whole part of the scaled probability is the guaranteed multiplier. For example, 2.5
		// gives 2, and the remaining 0.5 is the chance of one extra.
		int multiplier = (int) baseDrawProbability;
		float decimalPortion = baseDrawProbability - multiplier;
		// With no generator, the fraction is simply dropped, so 2.5 always yields 2.
		if (originatingRng != null && originatingRng.nextFloat() < decimalPortion) {
			multiplier += 1;
		}
		// The result is never below 1, so a probability such as 0.3 still keeps the drop's own
		// quantity rather than zeroing it.
		multiplier = Math.max(1, multiplier);

		return multiplier;
	}

	public static List<ObjectFilter> convertPossibleRewards(com.prirevik.voxelgo.game.objects.Player player, Collection<Tally> possibleDrops, BattleMode battleMode, EventBonusManager eventBonusManager, float drawProbability) {
		List<ObjectFilter> ofList = new ArrayList<>(possibleDrops.size());
		for (Tally choice : possibleDrops) {
			ObjectFilter filter = new ObjectFilter();
			filter.targetType = EnumParser.lookupOrDefault(LootItemKind.class, choice.getName(), LootItemKind.DEFAULT);
			filter.teamType = tryValueOf(ResourceType.class, choice.getName(), ResourceType.DEFAULT);
			if (choice.getName().startsWith("EMBERSHARD_")) {
				// Shard names that do not parse fall back to FRAGMENT here, unlike convert, which
				// falls back to null.
				filter.modeType = tryValueOf(EmberShardType.class, choice.getName().replace("EMBERSHARD_", ""), EmberShardType.FRAGMENT);
			}
			// Min Value is min item quantity which could be modified by an event or consumable
			filter.minValue = Math.round(choice.getAmount()) * getMultiplier(player, eventBonusManager, filter.targetType, filter.teamType, filter.modeType, battleMode, drawProbability, null);

			// The second amount uses the draw probability rounded up
			float rankMultiplier = (float) Math.ceil(drawProbability);
			filter.rank = Math.round(choice.getBonus()) * getMultiplier(player, eventBonusManager, filter.targetType, filter.teamType, filter.modeType, battleMode, rankMultiplier, null);

			ofList.add(filter);
		}

		return ofList;
	}

	public static boolean isValidRewardType(String type) {

		// A name is valid when it parses either as a loot item kind or as a resource type.
		if (EnumParser.lookup(LootItemKind.class, type) != null) {
			return true;
		}

		if (tryValueOf(ResourceType.class, type, (ResourceType)null) != null) {
			return true;
		}

		return false;
	}

	public static boolean giveReward(com.prirevik.voxelgo.game.objects.Player player, RewardDrop drop, boolean showResultScreen, String... reasons) {
		if (isItem(drop)) {
			return ResourceHelper.grantItem(player, drop.itemType, drop.quantity, showResultScreen, reasons);
		} if (isResource(drop)) {
			ResourceHelper.earnResourceForced(player, drop.resourceType, drop.quantity, false, false, reasons);
		} else if (isEmberShard(drop)) {
			// A snapshot of -1 means the level was not yet known. It is filled with the player's
			// current account level at grant time, before the shard rewards are derived from it.
			if (drop.emberShardData.accountLevelSnapshot == -1) {
				drop.emberShardData.accountLevelSnapshot = player.getTeamLevelRaw();
			}
			// Shards are expanded into concrete drops and granted through the same path, so the
			// granting rules above apply to them too.
			List<RewardDrop> emberShards = SupportUtils.getEmberShardRewards(drop.emberShardData, drop.quantity);
			giveRewards(player, emberShards, showResultScreen, reasons);
		}

		return false;
	}

	public static void giveRewards(com.prirevik.voxelgo.game.objects.Player player, Collection<RewardDrop> drops, boolean showResultScreen, String... reasons) {
		for (RewardDrop drop : drops) {
			giveReward(player, drop, showResultScreen, reasons);
		}
	}

	/**
	 * Grants a drop, granting the part added by event or consumable multipliers separately
	 */
	public static void giveReward(com.prirevik.voxelgo.game.objects.Player player, RewardDrop drop, BattleMode battleMode, EventBonusManager eventBonusManager, boolean actualQuantity, boolean showResultScreen, String... reasons) {

		if (isItem(drop)) {
			int itemMultiplier = eventBonusManager.getDungeonDropCount(battleMode, drop.itemType);
			if (itemMultiplier != 1) {
				SpecialEvent event = eventBonusManager.getFirstEntry(battleMode);
				// We have an item multiplier, which should be reflected
				int baseQuantity;
				int fullQuantity;
				if (actualQuantity) {
					// When the drop already includes the multiplier, the base is recovered by
					// integer division. For example, quantity 7 with multiplier 3 gives base 2 and
					// an event share of 5. Without an active event, base equals full, and nothing
					// is split off.
					baseQuantity = (event == null ? drop.quantity : (drop.quantity / itemMultiplier));
					fullQuantity = drop.quantity;
				} else {
					// We have the base quantity
					baseQuantity = drop.quantity;
					fullQuantity = drop.quantity * itemMultiplier;
				}
				// The event share is the difference between full and base, so base plus event
				// always equals full.
				int eventQuantity = fullQuantity - baseQuantity;

				ResourceHelper.grantItem(player, drop.itemType, baseQuantity, showResultScreen, reasons);
				if (event != null) {
					// The bonus share is granted separately and tagged with the event's kind and
					// id, so it is attributed to the event and not to the caller's reasons.
					ResourceHelper.grantItem(player, drop.itemType, eventQuantity, showResultScreen, "Event", event.getKind().name(), Long.toString(event.getId()));
				}
			} else {
				// We have a consumable double drops effect, which should also be counted
				int itemDoubleDrops = ItemUsage.getDoubleDropsMultiplier(player, battleMode, eventBonusManager);
				int baseQuantity;
				int fullQuantity;
				if (actualQuantity) {
					// The base is the drop divided by the consumable multiplier. For example, 6
					// with a multiplier of 2 gives 3 base and 3 extra.
					baseQuantity = (drop.quantity / itemDoubleDrops);
					fullQuantity = drop.quantity;
				} else {
					// We have the base quantity
					baseQuantity = drop.quantity;
					fullQuantity = drop.quantity * itemDoubleDrops;
				}
				ResourceHelper.grantItem(player, drop.itemType, baseQuantity, false, reasons);
				// The extra share is granted only when a consumable multiplier above 1 is active.
				// Otherwise the base grant is the whole drop.
				if (itemDoubleDrops > 1) {
					ResourceHelper.grantItem(player, drop.itemType, fullQuantity - baseQuantity, false, "Consumable Multiplier", battleMode.name());
				}
			}
		} else if (isResource(drop)) {
			int resourceMultiplier = eventBonusManager.getDungeonDropCount(battleMode, drop.resourceType);
			if (resourceMultiplier != 1) {
				SpecialEvent event = eventBonusManager.getFirstEntry(battleMode);
				// We have a resource multiplier, which should be reflected
				int baseQuantity;
				int fullQuantity;
				if (actualQuantity) {
					// This follows the same split as items. For example, 9 with multiplier 3 and
					// an active event gives 3 base and 6 event-tagged.
					baseQuantity = (event == null ? drop.quantity : (drop.quantity / resourceMultiplier));
					fullQuantity =  drop.quantity;
				} else {
					// We have the base quantity
					baseQuantity = drop.quantity;
					fullQuantity = drop.quantity * resourceMultiplier;
				}
				int eventQuantity = fullQuantity - baseQuantity;

				ResourceHelper.earnResource(player, drop.resourceType, baseQuantity, false, reasons);
				if (event != null) {
					ResourceHelper.earnResource(player, drop.resourceType, eventQuantity, false, "Event", event.getKind().name(), Long.toString(event.getId()));
				}
			} else if (drop.resourceType == ResourceType.GOLD && ItemUsage.getDoubleGoldMultiplier(player, battleMode, eventBonusManager) > 1
					|| drop.resourceType == ResourceType.HERO_XP && ItemUsage.getBonusHeroXpMultiplier(player, battleMode, eventBonusManager) > 1) {
				// We have a consumable double gold or xp effect, which should also be counted
				float doubleGoldMult = drop.resourceType == ResourceType.HERO_XP
						? ItemUsage.getBonusHeroXpMultiplier(player, battleMode, eventBonusManager)
						: ItemUsage.getDoubleGoldMultiplier(player, battleMode, eventBonusManager);
				int baseQuantity;
				int fullQuantity;
				if (actualQuantity) {
					baseQuantity = (int) (drop.quantity / doubleGoldMult);
					fullQuantity =  drop.quantity;
				} else {
					baseQuantity = drop.quantity;
					fullQuantity = Math.round(drop.quantity * doubleGoldMult);
				}
				// The label names which consumable produced the extra share, for gold or for hero
				// XP.
				String resourceName = "";
				if (drop.resourceType == ResourceType.GOLD) {
					resourceName = "Double Campaign Gold";
				} else if (drop.resourceType == ResourceType.HERO_XP) {
					resourceName = "Bonus Hero XP";
				}
				ResourceHelper.earnResource(player, drop.resourceType, baseQuantity, false, reasons);
				ResourceHelper.earnResource(player, drop.resourceType, fullQuantity - baseQuantity, false, "Consumable Multiplier", resourceName);
			} else {
				ResourceHelper.earnResource(player, drop.resourceType, drop.quantity, false, reasons);
			}
		} else if (isEmberShard(drop)) {
			// This fills a pending snapshot with the current account level, as in the simpler
			// overload, before expanding the shards.
			if (drop.emberShardData.accountLevelSnapshot == -1) {
				drop.emberShardData.accountLevelSnapshot = player.getTeamLevelRaw();
			}
			List<RewardDrop> emberShards = SupportUtils.getEmberShardRewards(drop.emberShardData, drop.quantity);
			giveRewards(player, emberShards, battleMode, eventBonusManager, actualQuantity, showResultScreen, reasons);
		}
	}

	public static void giveRewards(com.prirevik.voxelgo.game.objects.Player player, Collection<RewardDrop> drops, BattleMode battleMode, EventBonusManager eventBonusManager, boolean actualQuantity, boolean showResultScreen, String... reasons) {
		for (RewardDrop drop : drops) {
			giveReward(player, drop, battleMode, eventBonusManager, actualQuantity, showResultScreen, reasons);
		}
	}

	private static void giveItemReward(com.prirevik.voxelgo.game.objects.Player player, RewardDrop drop, BattleMode battleMode, EventBonusManager eventBonusManager, boolean actualQuantity, boolean showResultScreen, String... reasons) {
		int itemMultiplier = eventBonusManager.getDungeonDropCount(battleMode, drop.itemType);
		if (itemMultiplier == 1) {
			// Get the multiplier from items
			int itemDoubleDrops = ItemUsage.getDoubleDropsMultiplier(player, battleMode, eventBonusManager);
			int baseQuantity;
			int fullQuantity;
			if (actualQuantity) {
				baseQuantity = (drop.quantity / itemDoubleDrops);
				fullQuantity =  drop.quantity;
			} else {
				baseQuantity = drop.quantity;
				fullQuantity = drop.quantity * itemMultiplier;
			}
			ResourceHelper.grantItem(player, drop.itemType, baseQuantity, false, reasons);
			if (itemDoubleDrops > 1) {
				// We have a consumable double drops effect, which should also be counted
				ResourceHelper.grantItem(player, drop.itemType, fullQuantity - baseQuantity, false, "Consumable Multiplier", battleMode.name());
			}
		} else {
			// We have an item multiplier, which should be reflected
			SpecialEvent event = eventBonusManager.getFirstEntry(battleMode);
			int baseQuantity;
			int fullQuantity;
			if (actualQuantity) {
				baseQuantity = (event == null ? drop.quantity : (drop.quantity / itemMultiplier));
				fullQuantity =  drop.quantity;
			} else {
				baseQuantity = drop.quantity;
				fullQuantity = drop.quantity * itemMultiplier;
			}
			int eventQuantity = fullQuantity - baseQuantity;

			ResourceHelper.grantItem(player, drop.itemType, baseQuantity, showResultScreen, reasons);
			if (event != null) {
				ResourceHelper.grantItem(player, drop.itemType, eventQuantity, showResultScreen, "Event", event.getKind().name(), Long.toString(event.getId()));
			}
		}
	}

	private static void giveResourceReward(com.prirevik.voxelgo.game.objects.Player player, RewardDrop drop, BattleMode battleMode, EventBonusManager eventBonusManager, boolean actualQuantity, String... reasons) {
		int resourceMultiplier = eventBonusManager.getDungeonDropCount(battleMode, drop.resourceType);
		if (resourceMultiplier == 1) {
			if (drop.resourceType == ResourceType.GOLD && ItemUsage.getDoubleGoldMultiplier(player, battleMode, eventBonusManager) > 1
					|| drop.resourceType == ResourceType.HERO_XP && ItemUsage.getBonusHeroXpMultiplier(player, battleMode, eventBonusManager) > 1) {
				// We have a consumable double gold or xp effect, which should be counted
				int doubleGoldMult = ItemUsage.getDoubleGoldMultiplier(player, battleMode, eventBonusManager);
				int baseQuantity;
				int fullQuantity;
				if (actualQuantity) {
					baseQuantity = (drop.quantity / doubleGoldMult);
					fullQuantity =  drop.quantity;
				} else {
					baseQuantity = drop.quantity;
					fullQuantity = drop.quantity * resourceMultiplier;
				}
				String resourceName = "";
				if (drop.resourceType == ResourceType.GOLD) {
					resourceName = "Double Campaign Gold";
				} else if (drop.resourceType == ResourceType.HERO_XP) {
					resourceName = "Bonus Hero XP";
				}
				ResourceHelper.earnResource(player, drop.resourceType, baseQuantity, false, reasons);
				ResourceHelper.earnResource(player, drop.resourceType, fullQuantity - baseQuantity, false, "Consumable Multiplier", resourceName);
			} else {
				ResourceHelper.earnResource(player, drop.resourceType, drop.quantity, false, reasons);
			}
		} else {
			// We have a resource multiplier, which should be reflected
			SpecialEvent event = eventBonusManager.getFirstEntry(battleMode);
			int baseQuantity;
			int fullQuantity;
			if (actualQuantity) {
				baseQuantity = (event == null ? drop.quantity : (drop.quantity / resourceMultiplier));
				fullQuantity =  drop.quantity;
			} else {
				baseQuantity = drop.quantity;
				fullQuantity = drop.quantity * resourceMultiplier;
			}
			int eventQuantity = fullQuantity - baseQuantity;

			ResourceHelper.earnResource(player, drop.resourceType, baseQuantity, false, reasons);
			if (event != null) {
				ResourceHelper.earnResource(player, drop.resourceType, eventQuantity, false, "Event", event.getKind().name(), Long.toString(event.getId()));
			}
		}
	}

	/**
	 * Compares two result objects for deep object equality that doesn't just consider their identities.
	 */
	public static boolean compareDrops(RewardDrop lhs, RewardDrop rhs, boolean compareQuantities) {
		// When quantities are ignored, drops match on their item, resource and shard types alone.
		if (compareQuantities && lhs.quantity != rhs.quantity) {
			return false;
		}
		if (lhs.itemType != rhs.itemType) {
			return false;
		}
		if (lhs.resourceType != rhs.resourceType) {
			return false;
		}
		if (lhs.emberShardData.type != rhs.emberShardData.type) {
			return false;
		}

		return true;
	}

	public static boolean compareDrops(List<RewardDrop> lhs, List<RewardDrop> rhs) {
		if (lhs.size() != rhs.size()) {
			return false;
		}

		// The comparison is positional, so the same drops in a different order do not match.
		for (int i = 0; i < lhs.size(); ++i) {
			// Quantities must match as well
			if (!compareDrops(lhs.get(i), rhs.get(i), true)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isItem(RewardDrop drop) {
		return drop.itemType != LootItemKind.DEFAULT;
	}

	public static boolean isResource(RewardDrop drop) {
		return drop.resourceType != ResourceType.DEFAULT;
	}

	public static boolean isEmberShard(RewardDrop drop) {
		return drop.emberShardData != null && drop.emberShardData.type != EmberShardType.DEFAULT;
	}

	public static void mergeRewards(Collection<RewardDrop> into, Collection<RewardDrop> from) {
		for (RewardDrop reward : from) {
			mergeReward(into, reward);
		}
	}

	public static void mergeReward(Collection<RewardDrop> into, RewardDrop from) {
		for (RewardDrop existingReward : into) {
			// Drops match on type alone, ignoring quantity. The first match absorbs the quantity,
			// so the collection holds at most one drop per type when built only through this
			// method.
			if (compareDrops(existingReward, from, false)) {
				existingReward.quantity += from.quantity;
				return;
			}
		}

		// Did not find an existing compatible result, so create a new one
		into.add(copy(from));
	}

	public static RewardDrop copy(RewardDrop drop) {
		RewardDrop copy = new RewardDrop();
		ReflectionCopier.copyFields(drop, copy);
		// These fields are set explicitly after the reflective copy, so the copy always carries
		// the same item type and shard values.
		copy.itemType = drop.itemType;
		copy.emberShardData.accountLevelSnapshot = drop.emberShardData.accountLevelSnapshot;
		copy.emberShardData.type = drop.emberShardData.type;

		return copy;
	}

	public static List<RewardDrop> deepCopy(List<RewardDrop> drops) {
		List<RewardDrop> copy = new ArrayList<>(drops.size());
		for (RewardDrop drop : drops) {
			copy.add(copy(drop));
		}
		return copy;
	}

	public static RewardDrop createDrop(LootItemKind kind, int quantity) {
		RewardDrop drop = new RewardDrop();
		drop.itemType = kind;
		drop.quantity = quantity;
		return drop;
	}

	public static RewardDrop createDrop(ResourceType resourceType, int quantity) {
		RewardDrop drop = new RewardDrop();
		drop.resourceType = resourceType;
		drop.quantity = quantity;
		return drop;
	}

	public static RewardDrop createDrop(EmberShardType type, int level, int quantity) {
		RewardDrop drop = new RewardDrop();
		drop.quantity = quantity;
		// The level argument is not stored; the snapshot is -1 until the shard is granted.
		drop.emberShardData.accountLevelSnapshot = -1;
		drop.emberShardData.type = type;
		return drop;
	}

	public static RewardDrop createDrop(EmberShardType type, int quantity) {
		return createDrop(type, -1, quantity);
	}

	public static String getMainType(RewardDrop drop) {
		if (isItem(drop)) {
			return drop.itemType.name();
		} else if (isResource(drop)) {
			return drop.resourceType.name();
		} else if (isEmberShard(drop)) {
			// A shard's type is keyed together with its level snapshot, so the same type at
			// different levels gives different keys.
			return drop.emberShardData.type.name() + ":" + drop.emberShardData.accountLevelSnapshot;
		}
		// A drop that is none of these kinds has an empty main type.
		return "";
	}

	/** Convert a result item. If given item is a hero that doesn't exist, then does nothing. */
	private static void convertHeroDrop(com.prirevik.voxelgo.game.objects.Player player, RewardDrop drop) {
		if (ItemStats.getCategory(drop.itemType) == ItemCategory.HERO) {
			drop.wasHeroDrop = true;

			// Replace stone quantity with additional user specific quantity, if the user has the hero already
			UnitType unit = ItemStats.getUnitForItem(drop.itemType);

			if (player.getHero(unit) != null) {
				drop.itemType = ItemStats.getStoneForHero(drop.itemType);
				drop.quantity = HeroProgression.getLootAmount(Math.min(3, UnitStats.getStarCap(unit) + CosmeticSets.countHeroStoneBonuses(player, unit)));
			} else {
				drop.quantity = 1;
			}
		}

	}

	public static List<RewardDrop> copyWithMultiplier(List<RewardDrop> toCopyFrom, int multiplier) {
		List<RewardDrop> copy = new ArrayList<>(toCopyFrom.size());
		for (int i = 0; i < toCopyFrom.size(); ++i) {
			RewardDrop reward = copy(toCopyFrom.get(i));
			// Each drop is copied before scaling, so the source list is left unchanged.
			reward.quantity *= multiplier;
			copy.add(reward);
		}

		return copy;
	}

	/** Extract the total quantity of the given type of resource. */
	public static int extractQuantity(ResourceType type, Collection<RewardDrop> rewards) {
		int retVal = 0;
		for (RewardDrop reward : rewards) {
			// Only resource drops of the given type count. An empty collection, or one with no
			// matches, gives 0.
			if (reward.resourceType == type) {
				retVal += reward.quantity;
			}
		}
		return retVal;
	}

	public static RewardDrop wingDrop(PrestigeItemData prestigeItemData) {
		RewardDrop result = new RewardDrop();
		result.quantity = 1;
		result.prestigeItemData = prestigeItemData;
		return result;
	}

	public static RewardDrop emberShard(EmberShardDataMessage type, int quantity) {
		RewardDrop result = new RewardDrop();
		result.emberShardData.accountLevelSnapshot = type.accountLevelSnapshot;
		result.emberShardData.type = type.type;
		result.quantity = quantity;
		return result;
	}

	public static long getDefaultSeed(long timestamp, LootSource itemSource) {
		byte[] timestampBytes = new byte[8];
		// Each timestamp byte is taken least significant first. The same timestamp and source
		// always give the same seed.
		for (int i = 0; i < 8; ++i) {
			timestampBytes[i] = (byte) timestamp;
			timestamp >>= 8;
		}

		long hash = Hashing.hash(timestampBytes);
		try {
			// Mixing in the source name gives different seeds for different sources at the same
			// time.
			hash ^= Hashing.hash(itemSource.name().getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e); // Shouldn't happen
		}

		return hash;
	}

	public static String getErrorString(Language language, ActionError error) {
		Locale locale = DisplayStringUtil.localeOf(language);
		// If the string is missing, the error's own text is used instead.
		return DisplayStringUtil.resolveString("strings.errors", error.name(), locale, error.toString());
	}

	/**
	 * Translates an error message in the given language.
	 */
	public static String getErrorString(Language language, ClientErrorException errorException) {
		String format = getErrorString(language, errorException.getErrorCode());
		String[] args = errorException.getArgs();
		// With no arguments, the format is returned as is, without formatting.
		if (args.length == 0) {
			return format;
		} else {
			return DisplayStringUtil.formatArgs(format, (Object[]) args);
		}
	}

}
