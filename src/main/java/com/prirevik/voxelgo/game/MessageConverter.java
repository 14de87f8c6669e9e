/*
 * Converts between the network message types and the client-side game objects in both directions,
 * and builds the attack messages sent after a battle. buildBattleState assembles a PlayerData from
 * UserInfo and UserExtra, calling toBattleUnitData for each hero and toNetworkBuff for each
 * tutorial act. The unit converters mirror each other: HeroData and HeroSummary go into UnitData,
 * and UnitData goes back into those messages. The merge methods update caller-owned maps in place.
 * The three attack builders all pass through fillBattleResult, which also writes pending flags and
 * war stats on the user from SupportUtils.game.getUser().
 */
package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.ItemSlot;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UserTutorialAct;
import com.prirevik.voxelgo.game.objects.ItemMapWrapper;
import com.prirevik.voxelgo.game.objects.ScheduledEvent;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.ClientEpicItem;
import com.prirevik.voxelgo.game.objects.ClientStateData;
import com.prirevik.voxelgo.game.objects.ObjectState;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.game.objects.slots.SlotBag;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.screens.BattleAttackScreen;
import com.prirevik.voxelgo.network.messages.AllLoginEventData;
import com.prirevik.voxelgo.network.messages.UserExtra;
import com.prirevik.voxelgo.network.messages.UserInfo;
import com.prirevik.voxelgo.network.messages.UserLootMemoryChange;
import com.prirevik.voxelgo.network.messages.AttackBase;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.ContestData;
import com.prirevik.voxelgo.network.messages.DifficultyModeAttack;
import com.prirevik.voxelgo.network.messages.EpicGearData;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.EquippedItemData;
import com.prirevik.voxelgo.network.messages.EssenceTierContainer;
import com.prirevik.voxelgo.network.messages.ExpeditionAttack;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.FactionEventData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.HeroEssenceTierData;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LoginEventStateData;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.AllContestData;
import com.prirevik.voxelgo.network.messages.MerchantItemData;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.TutorialActMessage;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import app.SupportUtils;

/**
 * Abstract and holding only static members, so callers use it through the class name and never
 * through an instance.
 */
public abstract class MessageConverter {

	/**
	 * Most profile fields come from info.basicInfo, but diamonds, shard, powers, stars, locale and
	 * last login come from info itself. Diamonds, team XP and stamina go in as resources rather
	 * than plain fields.
	 */
	public static PlayerData buildBattleState(UserInfo info, UserExtra extra, String campaignDropInfo) {
		PlayerData data = new PlayerData();
		data.setPlayerId(info.basicInfo.userId);
		data.setResource(ResourceType.DIAMONDS, info.diamonds);
		data.setDisplayName(info.basicInfo.name);
		data.setHeroCount(info.basicInfo.heroCount);
		data.setTeamLevelRaw(info.basicInfo.teamLevel);
		data.setVipLevel(info.basicInfo.vipLevel);
		data.setResource(ResourceType.TEAM_XP, info.basicInfo.experience);
		data.setResource(ResourceType.STAMINA, info.basicInfo.stamina);
		data.setFlags(info.basicInfo.flags);
		data.setRegion(info.basicInfo.region);
		data.setLastLoginTime(info.lastLoginTime);
		data.setCreationTime(info.basicInfo.creationTime);
		data.setShardId(info.shardID);
		data.setTotalPower(info.totalPower);
		data.setTeamPower(info.teamPower);
		data.setTotalStars(info.totalStars);
		data.setLocale(info.locale);
		data.setLastSeen(info.basicInfo.lastActive);
		if (extra != null) {
			// Only the map's values are used; each hero is rebuilt by toBattleUnitData, so the map
			// keys play no part here.
			for (HeroData unit : extra.heroes.values()) {
				data.addUnit(toBattleUnitData(unit));
			}
			for (TutorialActMessage act : extra.tutorialActs) {
				data.setTutorial(toNetworkBuff(act));
			}
			// Each stat key is passed straight through as an integer property id with its value,
			// so a key that appears in the map overwrites that property.
			for (Entry<Integer, Integer> stat : extra.stats.entrySet()) {
				data.setIntProperty(stat.getKey(), stat.getValue());
			}
		}
		// This runs even when extra is null; only the hero, tutorial and stat loops above are
		// guarded, so loadFromExtra receives the null as is.
		data.loadFromExtra(extra, campaignDropInfo);
		// The loaded flag is set last, after loadFromExtra, so it is raised only once every field
		// and extra record has been applied.
		data.setLoaded(true);
		return data;
	}
	
	/**
	 * Rebuilds a client UnitData from the full HeroData message, and is the inverse of
	 * toNetworkUnitData. Skill slots and item slots are wrapped per key, and per-class essence
	 * containers are flattened into single addFactionEffect calls.
	 */
	public static UnitData toBattleUnitData(HeroData unit) {
		UnitData result = new UnitData();
		result.setUnitType(unit.unitType);
		result.setExperience(unit.experience);
		result.setLevel(unit.level);
		result.setRarity(unit.rarity);
		result.setStars(unit.stars);
		for (Entry<ItemRarity, Integer> entry : unit.upgradeLevels.entrySet()) {
			result.setUpgradeLevel(entry.getKey(), entry.getValue());
		}
		for (Entry<SlotNumber, EquippedItemData> entry : unit.skillSlots.entrySet()) {
			// The owning hero's unitType is passed along, and toGameUnit stores it as the slot's
			// status.
			result.setSkillSlot(entry.getKey(), toGameUnit(entry.getValue(), unit.unitType));
		}
		for (Entry<BaseIndex, EpicGearData> entry : unit.itemSlots.entrySet()) {
			ClientEpicItem item = toClientEpicItem(entry.getValue());
			result.setItem(entry.getKey(), item);
		}
		result.setStatBlocks(unit.statBlocks);
		result.setFavorite(unit.favorite);
		result.setLocked(unit.locked);
		result.setAscension(unit.ascension);
		result.setEquipment(unit.equipment);
		// The subclass map first: setting it clears the map, and setFaction fills its default slot.
		result.setSubclassFactions(unit.subclassFactions);
		result.setFaction(unit.faction);
		result.setStance(unit.stance);
		result.setDormant(unit.dormant);
		result.setMercenary(unit.hired);
		result.setLegendary(unit.legendary);
		result.setTier(unit.tier);
		// The effects stay grouped under their HeroClass key; a class whose container holds no
		// tiers adds nothing.
		for (Entry<HeroClass, EssenceTierContainer> factionEffect : unit.factionEffects.entrySet()) {
			for (HeroEssenceTierData effect : factionEffect.getValue().essenceTiers) {
				result.addFactionEffect(factionEffect.getKey(), effect);
			}
		}
		for (Entry<ResourceType, Long> entry : unit.resourceTotals.entrySet()) {
			result.addResource(entry.getKey(), entry.getValue());
		}
		// Auto recalculation is switched on as the final step, so it comes after every setter and
		// add call above.
		result.setAutoRecalc(true);
		return result;
	}

	/**
	 * Builds the message from the battle unit's UnitData, then replaces ascension with the
	 * BattleUnit's own value, cast to int.
	 */
	public static HeroData toNetworkUnit(BattleUnit unit) {
		HeroData result = toNetworkUnitData(unit.getUnitInfo());
		result.ascension = (int) unit.getAscension();
		return result;
	}

	/**
	 * Serializes a UnitData back into HeroData field by field. Skill slots go through
	 * toNetworkUnitState, item slots through toNetworkStats, and essence bags through
	 * toNetworkAbility.
	 */
	public static HeroData toNetworkUnitData(UnitData unit) {
		HeroData result = new HeroData();
		result.experience = unit.getExperience();
		result.level = unit.getLevel();
		result.tier = unit.getTier();
		result.rarity = unit.getRarity();
		result.stars = unit.getStars();
		for (Entry<ItemRarity, Integer> entry : unit.getUpgradeLevels()) {
			result.upgradeLevels.put(entry.getKey(), entry.getValue());
		}
		for (Entry<SlotNumber, ClientStateData> entry : unit.getSkillSlotMap().entrySet()) {
			result.skillSlots.put(entry.getKey(), toNetworkUnitState(entry.getValue()));
		}
		for (Entry<BaseIndex, ClientEpicItem> entry : unit.getItemSlotMap().entrySet()) {
			// A null item in the slot map still produces an entry, filled with default bonuses and
			// zero values by toNetworkStats.
			result.itemSlots.put(entry.getKey(), toNetworkStats(entry.getValue()));
		}
		result.equipment = unit.getEquipment();
		result.locked = unit.isLocked();
		result.favorite = unit.isFavorite();
		result.ascension = unit.getAscension();
		result.faction = unit.getFaction();
		result.stance = unit.getStance();
		result.dormant = unit.isDormant();
		result.hired = unit.isMercenary();
		result.legendary = unit.isLegendary();
		result.statBlocks.putAll(unit.getStatBlocks());
		result.unitType = unit.getUnitType();
		// Each subclass option for the unit type gets a container, even one with no bags, so
		// factionEffects has a key for every option HeroEssenceHelper returns.
		for (HeroClass heroClass : HeroEssenceHelper.getSubclassOptions(unit.getUnitType())) {
			EssenceTierContainer essenceTiers = new EssenceTierContainer();
			for (SlotBag bag : unit.getFactionEffects(heroClass)) {
				essenceTiers.essenceTiers.add(toNetworkAbility(bag));
			}
			result.factionEffects.put(heroClass, essenceTiers);
		}
		for (Entry<ResourceType, Long> entry : unit.getResourceTotals()) {
			result.resourceTotals.put(entry.getKey(), entry.getValue());
		}
		return result;
	}
	
	/**
	 * Builds a UnitData from the shorter HeroSummary. All stats go on item slot ONE, and every
	 * essence tier is attached to the summary's single faction.
	 */
	public static UnitData toBattleStateFromStage(HeroSummary stageData) {
		UnitData result = new UnitData();
		result.setUnitType(stageData.unitType);
		result.setLevel(stageData.level);
		result.setTier(stageData.tier);
		result.setRarity(stageData.rarity);
		result.setStars(stageData.stars);
		result.setLocked(stageData.locked);
		result.setEquipment(stageData.equipment);
		result.setFaction(stageData.faction);
		result.setStance(stageData.stance);
		if (stageData.legendaryGear) {
			// legendary gear is equipped at level 60 or higher
			int upgradeLevel = 60;
			// The key is checked before the map lookup, so an absent LEGENDARY_GEAR keeps the
			// default 60 instead of unboxing a missing Integer.
			if (stageData.upgradeLevels.containsKey(ItemRarity.LEGENDARY_GEAR)) {
				upgradeLevel = stageData.upgradeLevels.get(ItemRarity.LEGENDARY_GEAR);
			}
			// Worked values: a stored level of 45 is raised to 60, a stored 72 stays 72, and no
			// stored value gives 60.
			upgradeLevel = Math.max(60, upgradeLevel);
			// The gear type comes from BlacksmithAvailability for this hero type. The last
			// argument is passed as 0.
			result.equipItem(BaseIndex.ONE, BlacksmithAvailability.getHeroType(stageData.unitType), upgradeLevel, 0);
		}
		// Every GearRank is written, using whatever itemStats returns for that rank, and all of
		// them land on slot ONE.
		for (GearRank stat : GearRank.getValues()) {
			result.setItemStat(BaseIndex.ONE, stat, stageData.itemStats.get(stat));
		}
		for (Entry<ItemRarity, Integer> upgradeLevel : stageData.upgradeLevels.entrySet()) {
			result.setUpgradeLevel(upgradeLevel.getKey(), upgradeLevel.getValue());
		}
		for (Entry<SlotNumber, EquippedItemData> skillSlot : stageData.skillSlots.entrySet()) {
			result.setSkillSlot(skillSlot.getKey(), toGameUnit(skillSlot.getValue(), stageData.unitType));
		}
		// The summary carries one flat list of effects, so all of them are registered under
		// stageData.faction.
		for (HeroEssenceTierData effect : stageData.factionEffects) {
			result.addFactionEffect(stageData.faction, effect);
		}
		return result;
	}
	
	/**
	 * Same construction as toBattleStateFromStage, plus the mode-specific health and energy from
	 * the setup wrapper, which go into setStatMin and setStatMax for that mode.
	 */
	public static UnitData toBattleStateFromSetup(ExtendedHeroSummary setupData, BattleMode mode) {
		UnitData result = new UnitData();
		result.setUnitType(setupData.summary.unitType);
		result.setLevel(setupData.summary.level);
		result.setTier(setupData.summary.tier);
		result.setRarity(setupData.summary.rarity);
		result.setStars(setupData.summary.stars);
		result.setLocked(setupData.summary.locked);
		result.setEquipment(setupData.summary.equipment);
		result.setStatMin(mode, setupData.health);
		result.setStatMax(mode, setupData.energy);
		result.setFaction(setupData.summary.faction);
		result.setStance(setupData.summary.stance);
		if (setupData.summary.legendaryGear) {
			// Unlike the stage path, legendary gear here is equipped at level 1 whatever
			// upgradeLevels holds.
			result.equipItem(BaseIndex.ONE, BlacksmithAvailability.getHeroType(setupData.summary.unitType), 1, 0);
		}
		for (GearRank stat : GearRank.getValues()) {
			result.setItemStat(BaseIndex.ONE, stat, setupData.summary.itemStats.get(stat));
		}
		for (Entry<ItemRarity, Integer> upgradeLevel : setupData.summary.upgradeLevels.entrySet()) {
			result.setUpgradeLevel(upgradeLevel.getKey(), upgradeLevel.getValue());
		}
		for (Entry<SlotNumber, EquippedItemData> skillSlot : setupData.summary.skillSlots.entrySet()) {
			result.setSkillSlot(skillSlot.getKey(), toGameUnit(skillSlot.getValue(), setupData.summary.unitType));
		}
		for (HeroEssenceTierData effect : setupData.summary.factionEffects) {
			result.addFactionEffect(setupData.summary.faction, effect);
		}
		return result;
	}

	/**
	 * Reduces a UnitData to a HeroSummary. legendaryGear is derived by BlacksmithAvailability
	 * rather than read from a stored flag.
	 */
	public static HeroSummary toGameData(UnitData unit) {
		HeroSummary result = new HeroSummary();
		result.locked = unit.isLocked();
		result.level = unit.getLevel();
		result.rarity = unit.getRarity();
		result.stars = unit.getStars();
		result.unitType = unit.getUnitType();
		result.equipment = unit.getEquipment();
		result.legendaryGear = BlacksmithAvailability.hasLegendaryGear(unit);
		result.faction = unit.getFaction();
		result.stance = unit.getStance();
		result.tier = unit.getTier();
		// Only the bags for the unit's current faction are exported; effects stored under other
		// classes are not part of the summary.
		for (SlotBag bag : unit.getFactionEffects(result.faction)) {
			result.factionEffects.add(toNetworkAbility(bag));
		}
		for (Entry<ItemRarity, Integer> entry : unit.getUpgradeLevels()) {
			result.upgradeLevels.put(entry.getKey(), entry.getValue());
		}
		for (BaseIndex slot : BaseIndex.getValues()) {
			for (GearRank stat : GearRank.getValues()) {
				result.itemStats.put(stat, unit.getItemStat(slot, stat));
			}
		}
		return result;
	}
	
	/**
	 * The slot's status is set to the parent hero's unit type and its count to the message's
	 * stars. The new state is marked dirty.
	 */
	private static ClientStateData toGameUnit(EquippedItemData unitState, UnitType parentUnit) {
		ClientStateData result = new ClientStateData();
		result.setKind(unitState.type);
		result.setStatus(parentUnit);
		result.setCount(unitState.stars);
		result.markDirty(true);
		return result;
	}

	/**
	 * With a null item, type, level and stars keep EpicGearData's defaults. Every GearRank still
	 * receives BonusType.DEFAULT and zero polish and shine, so the three maps always hold a full
	 * set of ranks.
	 */
	private static EpicGearData toNetworkStats(ClientEpicItem item) {
		EpicGearData stats = new EpicGearData();
		if (item != null) {
			stats.type = item.getKind();
			stats.level = item.getLevel();
			// The stars field is filled from the item's XP, not from a separate star value.
			stats.stars = item.getXp();
		}
		for (GearRank bonusType : GearRank.getValues()) {
			if (item != null) {
				stats.activeBonuses.put(bonusType, item.getBonus(bonusType));
				stats.polishValues.put(bonusType, item.getAmount(bonusType));
				stats.shineValues.put(bonusType, item.getCap(bonusType));
			} else {
				stats.activeBonuses.put(bonusType, BonusType.DEFAULT);
				stats.polishValues.put(bonusType, 0L);
				stats.shineValues.put(bonusType, 0L);
			}
		}
		return stats;
	}

	private static ClientEpicItem toClientEpicItem(EpicGearData data) {
		// The whole message is handed to the ClientEpicItem constructor, which does the field
		// mapping.
		ClientEpicItem stats = new ClientEpicItem(data);
		return stats;
	}

	/**
	 * Only kind and count are written back; the status and dirty flag set in toGameUnit are not
	 * part of the message.
	 */
	private static EquippedItemData toNetworkUnitState(ClientStateData unitState) {
		EquippedItemData result = new EquippedItemData();
		result.type = unitState.getKind();
		result.stars = unitState.getCount();
		return result;
	}

	/**
	 * Copies the four tutorial fields one to one.
	 */
	public static UserTutorialAct toNetworkBuff(TutorialActMessage act) {
		UserTutorialAct result = new UserTutorialAct();
		result.setMaxStep(act.maxStep);
		result.setStep(act.step);
		result.setType(act.type);
		result.setVersion(act.version);
		return result;
	}

	/**
	 * Input order is kept, and an empty iterable gives an empty list.
	 */
	public static List<CurrencyStack> toObjectList(Iterable<MerchantItemData> items) {
		List<CurrencyStack> result = new ArrayList<>();
		for (MerchantItemData item : items) {
			ItemSlot slot = new ItemSlot();
			slot.setItem(item.item);
			// The mapping for each item is cost to count, currency to category, purchased to
			// locked and featured to visible.
			slot.setCount(item.cost);
			slot.setCategory(item.currency);
			slot.setLocked(item.purchased);
			slot.setVisible(item.featured);
			result.add(slot);
		}
		return result;
	}

	/**
	 * Maps a mail into a ScheduledEvent: the sender goes into description, the body into
	 * imagePath, sentDate into startTime, opened into active and persistent into hidden.
	 * mailMessage.extra is dereferenced, so it must be non-null.
	 */
	public static ScheduledEvent toGameSettings(MailMessage mailMessage) {
		ScheduledEvent result = new ScheduledEvent();
		result.setObjectId(mailMessage.mailId);
		result.setType(mailMessage.type);
		result.setName(mailMessage.subject);
		result.setDescription(mailMessage.fromSender);
		result.setImagePath(mailMessage.message);
		result.setExpireTime(mailMessage.expiration);
		result.setStartTime(mailMessage.sentDate);
		result.setActive(mailMessage.opened);
		result.setHidden(mailMessage.persistent);
		result.setItems(mailMessage.extra.attachments);
		result.putTexts(mailMessage.extra.data);
		return result;
	}

	/**
	 * Every unit goes into heroes, and favorites are also added to mercenaries. For example, three
	 * units with one favorite give three heroes and one mercenary.
	 */
	public static Lineup toSummaryList(Collection<UnitData> units) {
		Lineup result = new Lineup();
		for (UnitData unit : units) {
			result.heroes.add(unit.getUnitType());
			if (unit.isFavorite()) {
				result.mercenaries.add(unit.getUnitType());
			}
		}
		return result;
	}

	/**
	 * Keyed by eventId. An unknown id gets a new wrapper, while a known id keeps its existing
	 * wrapper and only replaces the message inside it. Ids missing from the message are left
	 * untouched. If an id repeats in the list, the later entry updates the wrapper created by the
	 * earlier one.
	 */
	public static void mergeItems(Map<Long, ItemMapWrapper> currentItemMap, AllLoginEventData items) {
		for (LoginEventStateData data : items.events) {
			ItemMapWrapper existing = currentItemMap.get(data.eventId);
			if (existing == null) {
				currentItemMap.put(data.eventId, new ItemMapWrapper(data));
			} else {
				existing.setMessage(data);
			}
		}
	}

	/**
	 * Same merge rule as mergeItems. An existing ObjectState is reset with the new contest data
	 * instead of being replaced, so the map keeps the same object for that key.
	 */
	public static void mergeCharacters(Map<Long, ObjectState> currentCharacterMap, AllContestData characters) {
		for (Entry<Long, ContestData> entry : characters.contests.entrySet()) {
			ObjectState existing = currentCharacterMap.get(entry.getKey());
			if (existing == null) {
				currentCharacterMap.put(entry.getKey(), new ObjectState(entry.getKey(), entry.getValue()));
			} else {
				existing.reset(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Same merge rule again, keyed by the faction event id. An existing PortalLordsDataImpl is
	 * reloaded in place.
	 */
	public static void mergeHeroes(Map<Long, PortalLordsDataImpl> currentMountainCaveMap, AllFactionEventDataMessage heroes) {
		for (Entry<Long, FactionEventData> entry: heroes.factionEvents.entrySet()) {
			PortalLordsDataImpl existing = currentMountainCaveMap.get(entry.getKey());
			if (existing == null) {
				currentMountainCaveMap.put(entry.getKey(), new PortalLordsDataImpl(entry.getKey(), entry.getValue()));
			} else {
				existing.load(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Field mapping: bundle to aspect, count to exp, meta to heroRole, stack to rarity, expiry to
	 * essenceID and flags to ascensionLevel.
	 */
	public static HeroEssenceData toNetworkProgress(SlotEntryView essenceProgress) {
		HeroEssenceData result = new HeroEssenceData();
		result.aspect = essenceProgress.getBundle();
		result.exp = essenceProgress.getCount();
		result.heroRole = essenceProgress.getMeta();
		result.rarity = essenceProgress.getStack();
		result.essenceID = essenceProgress.getExpiry();
		result.ascensionLevel = essenceProgress.getFlags();
		return result;
	}

	public static HeroEssenceTierData toNetworkAbility(SlotBag bag) {
		HeroEssenceTierData result = new HeroEssenceTierData();
		result.tier = bag.getHeader();
		// Tiers whose slot is null are skipped, so states only holds the filled tiers. An empty
		// bag yields just the tier header.
		for (EssenceTier tier : EssenceTier.getConstants()) {
			if (bag.getSlot(tier) != null) {
				result.states.put(tier, toNetworkProgress(bag.getSlot(tier)));
			}
		}
		return result;
	}

	/**
	 * Fills the shared battle fields with stat tracking on, then adds the campaign fields. The
	 * loot memory changes come from the player's drainLootMemoryChanges call.
	 */
	public static CampaignAttack toCompletionMessage(PlayerData player, BattleMode mode, int campaignIndex, int level, int stars,
			CombatOutcome outcome, BattleAttackScreen screen, EventBonusManager eventManager, Collection<RewardDrop> drops, Iterable<UnitType> usedHeroes,
			int stagesCleared) {
		CampaignAttack result = new CampaignAttack();
		fillBattleResult(result.base, screen, outcome, stars, eventManager);
		result.campaignType = mode;
		result.chapter = campaignIndex;
		result.level = level;
		result.lootEarned.addAll(drops);
		for (UserLootMemoryChange change : player.drainLootMemoryChanges()) result.memoryChanges.add(change);
		result.stagesCleared = stagesCleared;
		for (UnitType type : usedHeroes) {
			result.heroes.add(type);
		}
		return result;
	}

	/**
	 * Convenience overload that always tracks stats.
	 */
	public static void fillBattleResult(AttackBase result, BattleAttackScreen screen, CombatOutcome outcome, int stars, EventBonusManager eventManager) {
		fillBattleResult(result, screen, outcome, stars, eventManager, true);
	}
	
	/**
	 * Copies the outcome and the screen's combat settings and lineup results into the AttackBase.
	 * It then updates the user's pending flags and war stats, and adds special event times when an
	 * event manager is given.
	 */
	public static void fillBattleResult(AttackBase result, BattleAttackScreen screen, CombatOutcome outcome, int stars, EventBonusManager eventManager, boolean trackStats) {
		result.outcome = outcome;
		result.stars = stars;
		result.attackLineupType = screen.getBattleMessage();
		result.autoEnabled = screen.isAutoCombat();
		result.twoXEnabled = screen.isFastForwardOn();
		result.fiveXEnabled = screen.canSkip();
		result.usedAuto = screen.isAutoPlayUsed();
		result.kills = screen.getIndex();
		result.heroesRemaining = screen.getAliveCount();
		// Both lists are cleared before refilling, so calling this twice on the same result does
		// not duplicate summaries.
		result.attackers.clear();
		for (AttackLineupSummary summary : screen.getAttackerResults()) result.attackers.add(summary);
		result.defenders.clear();
		for (AttackLineupSummary summary : screen.getDefenderResults()) result.defenders.add(summary);
		
		if (trackStats) {
			// The three pending flags are recorded per lineup type from the auto, 2x and 5x
			// settings just copied.
			SupportUtils.game.getUser().setPendingSetFlag1(result.attackLineupType, result.autoEnabled);
			SupportUtils.game.getUser().setPendingSetFlag2(result.attackLineupType, result.twoXEnabled);
			SupportUtils.game.getUser().setPendingSetFlag3(result.attackLineupType, result.fiveXEnabled);
		}
		
		// challenge and mountain battles only count toward quests when won
		switch (result.attackLineupType) {
		// Expedition stats are recorded only when trackStats is true. The challenge, mountain and
		// default cases ignore trackStats.
		case EXPEDITION:
			if (trackStats) {
				WarStatsTracker.recordFactionBattleStats(SupportUtils.game.getUser(), result);
			}
			break;
		case CHALLENGES_MAGIC:
		case CHALLENGES_PHYSICAL:
		case CHALLENGES_FURY:
		case CHALLENGES_FINESSE:
		case CHALLENGES_FOCUS:
		case MOUNTAIN_CAVES:
		case MOUNTAIN_SUMMIT:
			if (outcome == CombatOutcome.WIN) {
				WarStatsTracker.recordFactionBattleStats(SupportUtils.game.getUser(), result);
			}
			break;
		default:
			// Every other lineup type records stats whatever the outcome.
			WarStatsTracker.recordFactionBattleStats(SupportUtils.game.getUser(), result);
			break;
		}
		
		// The event manager is optional. When present, its collectTrackedTimes result for
		// specialEvents.c is stored in specialEvents.b.
		if (eventManager != null) {
			result.specialEvents.b = eventManager.collectTrackedTimes(result.specialEvents.c);
		}
	}

	/**
	 * Expedition battles pass trackStats through, and the same flag is sent as acceptBattle.
	 */
	public static ExpeditionAttack toBattleResultMessage(EventBonusManager eventManager, CombatOutcome outcome, int stars,
			BattleAttackScreen screen, boolean trackStats, int expeditionIndex) {
		ExpeditionAttack result = new ExpeditionAttack();
		fillBattleResult(result.base, screen, outcome, stars, eventManager, trackStats);
		result.acceptBattle = trackStats;
		result.nodeIndex = expeditionIndex;
		return result;
	}

	/**
	 * Fills the shared battle fields with stat tracking on, then adds the mode, difficulty, loot,
	 * heroes, stages cleared and end time.
	 */
	public static DifficultyModeAttack toVictoryMessage(BattleMode mode, ModeDifficulty difficulty,
			EventBonusManager eventManager, CombatOutcome outcome, int stars, Collection<RewardDrop> drops,
			Iterable<UnitType> usedHeroes, int stagesCleared, BattleAttackScreen screen, long attackEndTime) {
		DifficultyModeAttack result = new DifficultyModeAttack();
		fillBattleResult(result.base, screen, outcome, stars, eventManager);
		result.gameMode = mode;
		// The difficulty is sent 1-based, so the first ModeDifficulty constant goes out as 1.
		result.modeDifficulty = difficulty.ordinal() + 1;
		result.lootEarned.addAll(drops);
		for (UnitType type : usedHeroes) {
			result.heroes.add(type);
		}
		result.stagesCleared = stagesCleared;
		result.attackEndTime = attackEndTime;
		return result;
	}

}
