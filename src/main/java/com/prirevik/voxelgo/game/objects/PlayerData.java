/*
 * Keeps the signed-in player's client-side state and answers the game's Player interface from it.
 * Most figures live in a UserExtra record from the server. loadFromExtra swaps that record in and
 * rebuilds the caches taken from it: the account flag set and values, merchant data and stock, int
 * properties, campaign level counters, seeded randoms and recent items. Units, power figures and
 * several named maps live only in fields here. Setters that check the loaded flag send slot-state
 * effects on the EventBus so views can refresh, and they stay silent until that flag is set. Many
 * interface methods near the end are other names that forward to the methods above them.
 */
package com.prirevik.voxelgo.game.objects;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.i18n.LocaleEntry;
import com.prirevik.common.specialevent.game.Keyed;
import com.prirevik.common.specialevent.game.GameState;
import com.prirevik.common.specialevent.game.ItemKey;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.SeedLog;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.SpecialOffer;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.misc.ChatStampStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.SlotState;
import com.prirevik.voxelgo.game.objects.counters.Counter;
import com.prirevik.voxelgo.game.objects.counters.CounterState;
import com.prirevik.voxelgo.game.objects.slots.SlotBag;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsData;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsDataImpl;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.AvatarMessage;
import com.prirevik.voxelgo.network.messages.BattleCountsData;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CampaignLevelStatus;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.DefaultEnum;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MercenaryContainer;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.MerchantData;
import com.prirevik.voxelgo.network.messages.MerchantHeroSlotData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.PrestigeItemContainer;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.TimeType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UserExtra;
import com.prirevik.voxelgo.network.messages.UserLootMemoryChange;
import com.prirevik.voxelgo.network.messages.UserSaveData;
import com.prirevik.voxelgo.network.messages.WarResponseState;
import com.prirevik.voxelgo.purchase.ProductSku;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.errors.Language;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * No method here synchronizes or copies its maps, so getters such as getBadges, getPassCounts,
 * getTimers and getObjectStates hand out the live maps, and a caller that changes them changes the
 * player's state. Follow-up work for guild trophies, emblems and essences leaves through
 * Gdx.app.postRunnable, which runs it on the libGDX application thread.
 */
public class PlayerData implements Player {
	/**
	 * The server's saved record. The constructor starts with an empty one and loadFromExtra swaps
	 * in the received one. Most getters and setters read and write its maps directly, so their
	 * changes show up in the object getUserExtra returns. Several caches below mirror parts of it,
	 * and only loadFromExtra rebuilds them.
	 */
	UserExtra userExtra;

	public PlayerData() {
		userExtra = new UserExtra();
		this.tutorials = new EnumMap(TutorialType.class);
		this.accountFlags = EnumSet.noneOf(AccountFlag.class);
		this.flagValues = new EnumMap(AccountFlag.class);
		this.units = new ObjectMap();
		this.scheduledEvents = new Array();
		this.merchantStock = new EnumMap(MerchantType.class);
		this.merchants = new EnumMap(MerchantType.class);
		this.seedRandoms = new EnumMap(LootSource.class);
		this.intProperties = new IntIntMap();
		this.objectStates = new HashMap();
		this.portalLords = new HashMap();
		this.itemMaps = new HashMap();
		this.lootMemoryChanges = new Array();
		this.arenaTypes = new EnumMap(DefaultEnum.class);
		this.flaggedIds = new HashSet();
		// Access order (the third argument true) moves each key to the end on every put or get.
		// loadFromExtra and setItemMemoryEntry insert in time order, and getRecentItems reverses
		// the keys so the latest-touched item comes first.
		this.recentItems = new LinkedHashMap(16, 0.75F, true);
		this.campaignCounters = new HashMap();

		// Every merchant type starts mapped to the same immutable empty list, so getMerchantStock
		// gives an empty list, not null, before any stock arrives. Adding to that list would throw
		// UnsupportedOperationException, so stock changes go through setMerchantStock, which puts
		// a new list in its place.
		List stocks = Collections.emptyList();

		MerchantType[] types = MerchantType.getValues();

		for (MerchantType type : types) {
			this.merchantStock.put(type, stocks);
		}
	}

	/**
	 * Besides getId, getUserId and setId, getNamedSeed uses this id. A loot source with no stored
	 * seed gets AdNetwork.getDefaultSeed for this id, so the id must be set before the first
	 * seeded draw for the default to belong to this player.
	 */
	private long playerId;

	public long getPlayerId() {
		return this.playerId;
	}

	private String displayName;

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	/** The shard (server) the player is signed in on, as the login payload names it. */
	private int shardId;

	@Override
	public int getShardId() {
		return this.shardId;
	}

	public void setShardId(int shardId) {
		this.shardId = shardId;
	}

	/** Power figures from the login payload, recomputed by PowerRankings. */
	private int totalPower;
	private int teamPower;
	private int rosterPower;
	private int totalStars;

	@Override
	public int getTotalPower() {
		return this.totalPower;
	}

	@Override
	public void setTotalPower(int totalPower) {
		this.totalPower = totalPower;
	}

	@Override
	public int getTeamPower() {
		return this.teamPower;
	}

	@Override
	public void setTeamPower(int teamPower) {
		this.teamPower = teamPower;
	}

	@Override
	public int getRosterPower() {
		return this.rosterPower;
	}

	@Override
	public void setRosterPower(int rosterPower) {
		this.rosterPower = rosterPower;
	}

	@Override
	public int getTotalStars() {
		return this.totalStars;
	}

	@Override
	public void setTotalStars(int totalStars) {
		this.totalStars = totalStars;
	}

	/**
	 * Replaces the backing record and rebuilds each cache that mirrors it. The constructor already
	 * made a record, so a null argument always returns at once and leaves every cache as it was.
	 * The method string goes only to SeedLog with each restored seed, so the log shows which
	 * caller loaded it. The only EventBus effects come from setMerchantStock, which sends a
	 * kind-state effect per merchant once loaded.
	 */
	public void loadFromExtra(UserExtra UserExtra, String method) {
		if ((this.userExtra != null) && (UserExtra == null)) {
			return;
		}
		this.userExtra = UserExtra;
		if (UserExtra == null) {
			this.userExtra = new UserExtra();
		}
		// Only names stored as true become set flags. setAccountFlag writes false instead of
		// removing a cleared flag, and those false entries are skipped here. Names that tryValueOf
		// maps to null are skipped too, so an unknown name stays in the record's map but never
		// reaches the set.
		Map<String, Boolean> flagMap = this.userExtra.flagSettings;
		this.accountFlags = EnumSet.noneOf(AccountFlag.class);
		for (Map.Entry entry : flagMap.entrySet()) {
			if ((entry.getValue() != null) && (((Boolean) entry.getValue()).booleanValue())) {
				AccountFlag flag = AdNetwork.tryValueOf(AccountFlag.class, (String) entry.getKey(),
						null);
				if (flag != null) {
					this.accountFlags.add(flag);
				}
			}
		}
		Map<String, Integer> valueMap = this.userExtra.flagValues;
		// Cleared first so that a value missing from the new record reads as its default again: 1
		// for GOLD_10_CHEST_ROLLS and NEXT_HERO_ESSENCE_ID, 0 for the rest. Entries with an
		// unknown name or a null value are skipped.
		this.flagValues.clear();
		for (Map.Entry entry : valueMap.entrySet()) {
			String name = (String) entry.getKey();
			Integer value = (Integer) entry.getValue();
			AccountFlag flag = AdNetwork.tryValueOf(AccountFlag.class, name, null);
			if ((flag != null) && (value != null)) {
				this.flagValues.put(flag, value);
			}
		}
		// Each merchant in the record replaces the cached data and its stock, which
		// MessageConverter builds from the inventory. The merchants map is not cleared beforehand,
		// so a merchant the new record lacks keeps its earlier data and stock.
		for (Map.Entry<MerchantType, MerchantData> merch : this.userExtra.merchants.entrySet()) {
			MerchantType type = (MerchantType) merch.getKey();
			MerchantData data = (MerchantData) merch.getValue();
			this.merchants.put(type, data);
			setMerchantStock(type, MessageConverter.toObjectList(data.inventory));
		}
		Map<Integer, Integer> intMap = this.userExtra.intCounts;
		// Rebuilt from the record's intCounts. Later setIntProperty calls change only this local
		// map, not intCounts.
		this.intProperties.clear();
		for (Map.Entry entry : intMap.entrySet()) {
			this.intProperties.put(((Integer) entry.getKey()).intValue(),
					((Integer) entry.getValue()).intValue());
		}
		List<CampaignLevelStatus> completions = this.userExtra.campaignLevels;
		// Each level becomes a CounterState stored under CampaignStats.getLevelKey, the key
		// getCounter also uses, so a loaded level is found rather than recreated empty. Stars go
		// to the counter's level, total wins to its rank, wins at the current star count to its
		// score and the last win time to its timestamp. getCampaignStage later counts the
		// CAMPAIGN_BASIC counters whose level (stars) is above 0. The map is replaced, so levels
		// from an earlier load are dropped.
		this.campaignCounters = new HashMap();
		for (CampaignLevelStatus status : completions) {
			CounterState counter = new CounterState(status.campaignType,
					status.chapter, status.level);
			counter.setLevel(status.stars);
			counter.setRank(status.totalWins);
			counter.setScore(status.winsAtCurrentStars);
			counter.setTimestamp(status.lastWinTime);
			this.campaignCounters.put(
					CampaignStats.getLevelKey(status.campaignType, status.chapter, status.level),
					counter);
		}
		// Merged, not replaced: ids marked locally through markFlagged stay flagged even when the
		// new record lacks them. reconcileState does the same merge on demand.
		this.flaggedIds.addAll(this.userExtra.flaggedIds);

		// A new tracker is built from the record on every load, so any reference handed out
		// earlier by getArenaTracker or getActionState still points at the old one.
		this.arenaState = new ActionTracker(this.userExtra.arenaTracker);

		// Cached randoms are dropped first so that no source keeps drawing from an older seed.
		// Each stored seed then passes through setSeed, which logs it under the caller's method
		// name, and the next getSeedRandom for that source builds a fresh Random from it.
		this.seedRandoms.clear();
		for (Map.Entry entry : this.userExtra.seeds.entrySet()) {
			setSeed((LootSource) entry.getKey(), ((Long) entry.getValue()).longValue(), method);
		}
		// Arena trackers per default enum are rebuilt from the record, one new ActionTracker for
		// each key.
		this.arenaTypes.clear();
		for (DefaultEnum arenaType : this.userExtra.defaultEnums.keySet()) {
			this.arenaTypes.put(arenaType,
					new ActionTracker(this.userExtra.defaultEnums.get(arenaType)));
		}
		// Only items with a non-empty chat stamp code are remembered as recent. They are sorted
		// with a LootCountComparator built on this player and inserted in that order, so the last
		// one inserted comes first in getRecentItems. The timestamps come from the argument's
		// itemTimestamps. recentItems is not cleared, so items from an earlier load stay, and they
		// move only if they appear again.
		List items = new ArrayList();
		for (LootItemKind item : UserExtra.itemTimestamps.keySet()) {
			if (!ChatStampStats.getStampCode(item).isEmpty()) {
				items.add(item);
			}
		}
		Collections.sort(items, new LootCountComparator(this));
		for (LootItemKind item : (List<LootItemKind>) items) {
			this.recentItems.put(item, UserExtra.itemTimestamps.get(item));
		}
	}

	/**
	 * Takes a whole merchant record: caches it, then replaces the stock list with its converted
	 * inventory through the list overload, which sends a kind-state effect once loaded.
	 */
	public void setMerchantStock(MerchantType type, MerchantData data) {
		this.merchants.put(type, data);
		setMerchantStock(type, MessageConverter.toObjectList(data.inventory));
	}

	public UserExtra getUserExtra() {
		return this.userExtra;
	}

	/**
	 * False until setLoaded runs. Setters that check it stay silent while it is false, so state
	 * written during login sends no slot-state effects. setLastMonthlySignin and markSigninChanged
	 * send theirs without checking.
	 */
	private boolean loaded;
	private long lastLoginTime;

	@Override
	public String getDisplayName2() {
		return this.displayName;
	}

	/**
	 * Once loaded, every call sends a DISPLAY_NAME slot state, even when the name did not change.
	 */
	@Override
	public void setDisplayName(String name) {
		this.displayName = name;
		if (this.loaded) {
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.DISPLAY_NAME));
		}
	}

	public void setLoaded(boolean loaded) {
		this.loaded = true;
	}

	@Override
	public long getId() {
		return this.playerId;
	}

	public long getLastLoginTime() {
		return this.lastLoginTime;
	}

	@Override
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/** When the account was created, in server milliseconds, as the login payload gives it. */
	private long creationTime;

	@Override
	public long getCreationTime() {
		return this.creationTime;
	}

	@Override
	public void setCreationTime(long creationTime) {
		this.creationTime = creationTime;
	}

	/**
	 * Compares by language code and does nothing when the record already holds that code, so the
	 * LANGUAGE slot state goes out only for an actual change and only once loaded. While a record
	 * is present, language must not be null, because getText is called on it first.
	 */
	public void setLanguage(Language language) {
		if ((this.userExtra != null) && (!language.getText().equals(this.userExtra.language))) {
			this.userExtra.language = language.getText();
			if (this.loaded) {
				EventBus.send(EffectFactory.createSlotState(this, BattleFeature.LANGUAGE));
			}
		}
	}

	/**
	 * A record without a language gets the English code written into it here, inside the getter,
	 * so a record saved afterwards carries that code. fromCode then turns the stored code back
	 * into a Language, and getLocaleEntry answers with the same value.
	 */
	@Override
	public Language getLanguage() {
		if (this.userExtra.language == null) {
			this.userExtra.language = Language.ENGLISH.getText();
		}
		return Language.fromCode(this.userExtra.language);
	}

	/**
	 * Filled only by setTutorial, with one entry per tutorial type. getTutorialProgress returns
	 * null for a type never set, and a second setTutorial for the same type replaces the first.
	 */
	private Map<TutorialType, UserTutorialAct> tutorials;

	@Override
	public TutorialProgress getTutorialProgress(TutorialType type) {
		return (TutorialProgress) this.tutorials.get(type);
	}

	public void setTutorial(UserTutorialAct progress) {
		this.tutorials.put(progress.getType(), progress);
	}

	public GuildRole getUserGuildRole() {
		return this.userExtra.guildRole;
	}

	public void setUserGuildRole(GuildRole role) {
		this.userExtra.guildRole = role;
	}

	private long sessionEndTime;
	private long lastCheckTime;
	private long lastSaveTime;

	public void setSessionEndTime(long time) {
		this.sessionEndTime = time;
	}

	@Override
	public long getSessionEndTime() {
		return this.sessionEndTime;
	}

	public long getLastCheckTime() {
		return this.lastCheckTime;
	}

	@Override
	public long getLastSaveTime() {
		return this.lastSaveTime;
	}

	public void setLastCheckTime(long time) {
		this.lastCheckTime = time;
	}

	public void setLastSaveTime(long time) {
		this.lastSaveTime = time;
	}

	/**
	 * The flags that are on, mirroring the true entries of the record's flagSettings.
	 * setAccountFlag updates both sides, and loadFromExtra rebuilds this set from the record.
	 */
	private Set<AccountFlag> accountFlags;

	@Override
	public boolean hasAccountFlag(AccountFlag flag) {
		return this.accountFlags.contains(flag);
	}

	/**
	 * Clearing a flag stores false under its name instead of removing the entry, so the record
	 * keeps an explicit false that loadFromExtra later skips.
	 */
	@Override
	public void setAccountFlag(AccountFlag flag, boolean set) {
		if (set) {
			this.accountFlags.add(flag);
		} else {
			this.accountFlags.remove(flag);
		}
		this.userExtra.flagSettings.put(flag.name(), Boolean.valueOf(set));
	}

	private Map<AccountFlag, Integer> flagValues;

	/**
	 * A stored value always wins, even 0. Without one, GOLD_10_CHEST_ROLLS and
	 * NEXT_HERO_ESSENCE_ID read 1 and every other flag reads 0, so createEssence hands out id 1
	 * first when no value is stored.
	 */
	@Override
	public int getAccountFlagValue(AccountFlag flag) {
		Integer value = (Integer) this.flagValues.get(flag);
		if (value == null) {
			if (flag == AccountFlag.GOLD_10_CHEST_ROLLS)
				value = Integer.valueOf(1);
			else if (flag == AccountFlag.NEXT_HERO_ESSENCE_ID) {
				value = Integer.valueOf(1);
			}
		}

		return value == null ? 0 : value.intValue();
	}

	/**
	 * Writes the cache and the record under the flag's name, so a later loadFromExtra of this
	 * record reads the same value back.
	 */
	@Override
	public void setAccountFlagValue(AccountFlag flag, int value) {
		this.flagValues.put(flag, Integer.valueOf(value));
		this.userExtra.flagValues.put(flag.name(), Integer.valueOf(value));
	}

	/**
	 * One unit per type, kept only here and not in the record, so putting a second unit of a type
	 * replaces the first. getAllUnits copies the values into a new list, while getUnits returns
	 * the map's values directly.
	 */
	private ObjectMap<UnitType, UnitData> units;
	private ActionTracker arenaState;

	@Override
	public Iterable<UnitData> getUnits() {
		return this.units.values();
	}

	/** All of the player's units, as a new list. */
	public List<UnitData> getAllUnits() {
		List<UnitData> all = new ArrayList<UnitData>(this.units.size);
		for (UnitData unit : this.units.values())
			all.add(unit);
		return all;
	}

	/**
	 * Keyed by the unit's own type, replacing any unit of that type. Once loaded, a HERO_UNITS
	 * slot state follows. createHero adds its units through here.
	 */
	public void addUnit(UnitData unitData) {
		this.units.put(unitData.getUnitType(), unitData);
		if (this.loaded)
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.HERO_UNITS));
	}

	public UnitData getUnitData(UnitType hero) {
		return (UnitData) this.units.get(hero);
	}

	@Override
	public Hero getHero(UnitType type) {
		return getUnitData(type);
	}

	@Override
	public Iterable<Map.Entry<LootItemKind, Integer>> getItemEntries() {
		return this.userExtra.items.entrySet();
	}

	/**
	 * A zero amount returns before any change or notification. The new count is getItemCount plus
	 * the amount, so 3 held plus 2 stores 5. A negative amount lowers the count with no floor
	 * here, whereas removeItem stops at 0. Once loaded, the event schedules are synced and an
	 * ITEMS slot state is sent. Three categories then post follow-up requests: guild trophies
	 * while in a guild, guild emblem uses every time, and hero essences with the added amount.
	 */
	@Override
	public void addItem(LootItemKind item, int amount) {
		if (amount == 0) {
			return;
		}
		this.userExtra.items.put(item, Integer.valueOf(getItemCount(item) + amount));
		if (this.loaded) {
			EventSchedules.handleEventSync(item);
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.ITEMS));
			if ((ItemStats.getCategory(item) == ItemCategory.GUILD_TROPHY)
					&& (this.guildId != 0L)) {
				GuildWrapper wrapper = SupportUtils.game.getGuild();
				// A trophy at or above the influence cap for the guild's level is still counted,
				// but no PerkRewardRequest is posted. The guild comes from SupportUtils.game.
				if (wrapper.getInfluence() < GuildPerkStats.getMaxInfluence(wrapper.getGuildLevel())) {
					Gdx.app.postRunnable(new PerkRewardRequest(this, item, amount));
				}
			}
			if (ItemStats.getCategory(item) == ItemCategory.GUILD_EMBLEM_USE) {
				Gdx.app.postRunnable(new SimpleRequest(this, item));
			}
			if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE)
				Gdx.app.postRunnable(new CountedRequest(this, item, amount));
		}
	}

	/**
	 * Clamps at zero and drops the entry when nothing is left, so getItemEntries lists only items
	 * held. Example: with 3 held, removing 5 gives max(0, -2) = 0, and the entry is removed. A
	 * zero amount is not skipped here, so once loaded it still sends an ITEMS slot state, and that
	 * state goes out before the event schedules sync.
	 */
	@Override
	public void removeItem(LootItemKind item, int amount) {
		int count = Math.max(0, getItemCount(item) - amount);
		if (count == 0) {
			this.userExtra.items.remove(item);
		} else {
			this.userExtra.items.put(item, Integer.valueOf(count));
		}

		if (this.loaded) {
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.ITEMS));
			EventSchedules.handleEventSync(item);
		}
	}

	@Override
	public int getItemCount(LootItemKind item) {
		// Hero essences are counted from the stored essences of at least the item's rarity
		if (ItemStats.getCategory(item) == ItemCategory.HERO_ESSENCE) {
			// The item names an aspect, a role and a lowest rarity. For a lowest rarity of ordinal
			// 2, stored essences of the same aspect and role with ordinals 2, 3 and 4 each add 1,
			// while one of ordinal 1 or of another role adds nothing. attachEssence takes an
			// essence out of storage, so essences on heroes are not counted, and the items map is
			// not read for this category.
			PowerType power = HeroEssenceHelper.getEssenceAspect(item);
			HeroRole role = HeroEssenceHelper.getEssenceRole(item);
			RarityTier rarity = HeroEssenceHelper.getEssenceRarity(item);
			int count = 0;

			for (HeroEssenceData essence : this.userExtra.essences.values()) {
				if ((essence.aspect == power) && (essence.heroRole == role)
						&& (essence.rarity.ordinal() >= rarity.ordinal())) {
					count++;
				}
			}
			return count;
		}

		// An item with no entry reads 0. removeItem deletes entries that reach 0, so a missing
		// entry and a count of zero mean the same.
		Integer amount = (Integer) this.userExtra.items.get(item);
		return amount == null ? 0 : amount.intValue();
	}

	@Override
	public Lineup getLineup(LineupType lineupType) {
		// A missing lineup comes back as a new empty Lineup that is not stored, so changes to it
		// are kept only if the caller passes it to setLineup.
		Lineup lineup = (Lineup) this.userExtra.lineups.get(lineupType);
		return lineup == null ? new Lineup() : lineup;
	}

	/**
	 * Heroes listed in the lineup but not owned are skipped, so the list can be shorter than the
	 * lineup. Each owned hero is converted by MessageConverter.toGameData, in lineup order.
	 */
	public List<HeroSummary> getHeroSummaries(LineupType lineupType) {
		List result = new ArrayList();
		Lineup lineup = getLineup(lineupType);
		for (UnitType unit : lineup.heroes) {
			UnitData unitData = getUnitData(unit);
			if (unitData != null) {
				result.add(MessageConverter.toGameData(unitData));
			}
		}
		return result;
	}

	/**
	 * Null removes the lineup. Otherwise the lineup is stored, and each owned hero in it has its
	 * subclass faction reset for this lineup type; heroes not owned are skipped. Heroes that have
	 * left the lineup are not touched.
	 */
	@Override
	public void setLineup(LineupType lineupType, Lineup lineupInfo) {
		if (lineupInfo == null) {
			this.userExtra.lineups.remove(lineupType);
		} else {
			this.userExtra.lineups.put(lineupType, lineupInfo);
			if (lineupInfo != null) {
				for (UnitType hero : lineupInfo.heroes) {
					Hero unit = getUnitData(hero);
					if (unit != null)
						unit.resetSubclassFaction(lineupType);
				}
			}
		}
	}

	/**
	 * Goes through getResource, so regenerated amounts count, and asking about WAR_STAMINA throws
	 * just as getResource does.
	 */
	public boolean hasResource(ResourceType resourceName, int amount) {
		return getResource(resourceName) >= amount;
	}

	private int dungeonRest;

	@Override
	public int getDungeonRest() {
		return this.dungeonRest;
	}

	@Override
	public int getRestCount() {
		return this.dungeonRest;
	}

	@Override
	public void setDungeonRest(int dungeonRest) {
		assert (dungeonRest > 0);
		int prevRest = this.userExtra.teamLevel;
		this.userExtra.teamLevel = dungeonRest;
		if ((this.loaded) && (prevRest != dungeonRest)) {
			SlotState effect = EffectFactory.createSlotState(this, BattleFeature.DUNGEON_REST);
			effect.setLimit(prevRest);
			EventBus.send(effect);
			getResource(ResourceType.DUNGEON_REST);
		}
	}

	private int vipLevel;

	/**
	 * The base level is clamped to VIPStats' maximum, and while the temporary VIP end lies ahead,
	 * the temporary level flag can raise it. Example with a maximum of 15: level 20 reads 15; with
	 * a live temporary level of 17 it reads 17, and with one of 12 it stays 15. Once the end time
	 * passes, or when no end is set and it reads 0, the temporary flag is ignored.
	 */
	@Override
	public int getVipLevelEffective() {
		int vip = Math.min(this.vipLevel, VIPStats.getMaxLevel());
		if (TimeUtil.serverNow() < getTimestamp(TimestampKey.TEMPORARY_VIP_END)) {
			return Math.max(vip, getAccountFlagValue(AccountFlag.TEMPROARY_VIP_LEVEL));
		}
		return vip;
	}

	@Override
	public int getVipLevel() {
		return this.vipLevel;
	}

	/**
	 * The VIP_LEVEL slot state goes out only when the level changes and the player is loaded, so
	 * setting the same level again is silent.
	 */
	@Override
	public void setVipLevel(int vipLevel) {
		int prevLevel = this.vipLevel;
		this.vipLevel = vipLevel;
		if ((this.loaded) && (prevLevel != vipLevel))
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.VIP_LEVEL));
	}

	/**
	 * Four types are answered specially. GUILD_INFLUENCE comes from the current guild wrapper, and
	 * WAR_STAMINA throws IllegalArgumentException. CHARGES expire with the dungeon blacksmith:
	 * once its end timestamp is past, including when it was never set and reads 0, the stored
	 * amount is zeroed in the record and 0 is returned. DIAMONDS is the cached total field, not a
	 * record entry. Every other type falls through the switch.
	 */
	@Override
	public long getResource(ResourceType resourceName) {
		switch (resourceName) {
		case GUILD_INFLUENCE:
			return SupportUtils.game.getGuild().getInfluence();
		case WAR_STAMINA:
			throw new IllegalArgumentException("Use IWarMember.getStamina() instead!");
		case CHARGES:
			if (getTimestamp(TimestampKey.DUNGEON_BLACKSMITH_END) < TimeUtil.serverNow()) {
				this.userExtra.resourceAmounts.put(ResourceType.CHARGES, Long.valueOf(0L));
				return 0L;
			}
			return getStoredResource(resourceName);
		case DIAMONDS:
			return this.diamonds;
		}

		// For a generated type, ResourceHelper.regenerateResource computes the figure from the
		// stored amount and this method returns it. This method does not write the result back, so
		// the record keeps the amount from the last setResource.
		if (ResourceHelper.isGenerated(resourceName)) {
			long numberStored = getStoredResource(resourceName);
			return ResourceHelper.regenerateResource(resourceName, this, numberStored);
		}
		return getStoredResource(resourceName);
	}

	private long getStoredResource(ResourceType resourceName) {
		Long amount = (Long) this.userExtra.resourceAmounts.get(resourceName);
		return amount == null ? 0L : amount.longValue();
	}

	/**
	 * Cached diamond total, not kept in the record. setResource(DIAMONDS) overwrites it, and every
	 * FREE_DIAMONDS or PAID_DIAMONDS change shifts it by the size of that change.
	 */
	private long diamonds;

	/**
	 * GUILD_INFLUENCE and WAR_STAMINA are refused with IllegalArgumentException before anything is
	 * written.
	 */
	@Override
	public void setResource(ResourceType resourceName, long amount) {
		if (resourceName == ResourceType.GUILD_INFLUENCE)
			throw new IllegalArgumentException("Use GuildPerkHelper.giveInfluence() instead!");
		if (resourceName == ResourceType.WAR_STAMINA) {
			throw new IllegalArgumentException("Use WarHelper.giveStamina() instead!");
		}
		// The generation timer is updated before the new amount is stored, so ResourceHelper still
		// sees the old stored amount alongside the new one.
		if (ResourceHelper.isGenerated(resourceName)) {
			ResourceHelper.updateGenerationTimer(resourceName, this,
					getStoredResource(resourceName), amount);
		}
		long oldAmount = getStoredResource(resourceName);
		// Free and paid diamonds are stored, and the total moves by their delta. Example: free 100
		// and paid 200 give a total of 300; setting free to 150 stores 150 and adds 50, so the
		// total reads 350. Setting DIAMONDS writes only the total and leaves free and paid as
		// stored.
		switch (resourceName) {
		case DIAMONDS:
			this.diamonds = amount;
			break;
		case FREE_DIAMONDS:
		case PAID_DIAMONDS:
			this.userExtra.resourceAmounts.put(resourceName, Long.valueOf(amount));
			this.diamonds += amount - oldAmount;
			break;
		default:
			this.userExtra.resourceAmounts.put(resourceName, Long.valueOf(amount));
			break;
		}

		// Once loaded, the event schedules hear of every change. A slot state follows only when
		// BattleFeature.forResource maps the type to a non-zero feature.
		if (this.loaded) {
			EventSchedules.handleEventUpdate(resourceName);
			int feature = BattleFeature.forResource(resourceName);
			if (feature != 0)
				EventBus.send(EffectFactory.createSlotState(this, feature));
		}
	}

	@Override
	public long getResourceTimer(ResourceType resourceName) {
		Long timer = (Long) this.userExtra.resourceTimers.get(resourceName);
		return timer == null ? 0L : timer.longValue();
	}

	@Override
	public void setResourceTimer(ResourceType resourceName, long time) {
		this.userExtra.resourceTimers.put(resourceName, Long.valueOf(time));
	}

	/**
	 * Each read first lets DailyLimits reset expired daily limits, so a read can change stored
	 * counters. A missing key reads 0. incrementStringCounter reads through here, so any reset
	 * happens before the +1.
	 */
	@Override
	public int getStringCounter(String key) {
		DailyLimits.resetDailyLimits(this);
		Integer var = (Integer) this.userExtra.stringCounters.get(key);
		return var == null ? 0 : var.intValue();
	}

	@Override
	public void setStringCounter(String key, int var) {
		this.userExtra.stringCounters.put(key, Integer.valueOf(var));
	}

	@Override
	public void resetStringCounter(String key, int var) {
		setStringCounter(key, 0);
	}

	@Override
	public void incrementStringCounter(String key) {
		setStringCounter(key, getStringCounter(key) + 1);
	}

	@Override
	public Iterable<String> getStringCounterKeys() {
		return this.userExtra.stringCounters.keySet();
	}

	/**
	 * Completion count and last completion time per quest id are the int and timed properties,
	 * the server's intCounts and timedProperties.
	 */

	@Override
	public int getQuestCompletions(int questId) {
		return getIntProperty(questId);
	}

	@Override
	public void setQuestCompletions(int questId, int count) {
		setIntProperty(questId, count);
	}

	@Override
	public long getQuestCompletionTime(int questId) {
		return getTimedProperty(questId);
	}

	@Override
	public void setQuestTimestamp(int questId, long time) {
		setTimedProperty(questId, time);
	}

	/**
	 * Also resets daily limits before reading. A key never set starts at
	 * DailyLimits.getDailyCategory's figure for it rather than at 0, so decrementing from a figure
	 * of 5 stores 4.
	 */
	@Override
	public int getTempCounter(String key) {
		DailyLimits.resetDailyLimits(this);
		Integer var = (Integer) this.userExtra.tempCounters.get(key);
		return var == null ? DailyLimits.getDailyCategory(this, key) : var.intValue();
	}

	@Override
	public void setTempCounter(String key, int var) {
		this.userExtra.tempCounters.put(key, Integer.valueOf(var));
	}

	@Override
	public void resetTempCounter(String key, int var) {
		setTempCounter(key, var);
	}

	/**
	 * Never goes below 0: at 0, a decrement stores 0 again.
	 */
	@Override
	public void decrementTempCounter(String key) {
		setTempCounter(key, Math.max(0, getTempCounter(key) - 1));
	}

	@Override
	public Iterable<String> getTempCounterKeys() {
		return this.userExtra.tempCounters.keySet();
	}

	@Override
	public long getCurrency(AttackType key) {
		Long result = (Long) this.userExtra.attackTimes.get(key);
		return result == null ? 0L : result.longValue();
	}

	/**
	 * Zero removes the entry, and getCurrency reads a missing entry as 0, so the record holds only
	 * non-zero values.
	 */
	@Override
	public void setCurrency(AttackType key, long value) {
		if (value == 0L) {
			this.userExtra.attackTimes.remove(key);
		} else
			this.userExtra.attackTimes.put(key, Long.valueOf(value));
	}

	/**
	 * The player's mail, exposed through getScheduledEvents and getMailMessages.
	 */
	private Array<ScheduledEvent> scheduledEvents;
	private Map<MerchantType, List<CurrencyStack>> merchantStock;
	private Map<MerchantType, MerchantData> merchants;

	@Override
	public Iterable<? extends com.prirevik.voxelgo.game.objects.MailMessage> getScheduledEvents() {
		return this.scheduledEvents == null ? Collections.emptyList() : this.scheduledEvents;
	}

	public void removeScheduledEvent(com.prirevik.voxelgo.game.objects.MailMessage mail) {
		this.scheduledEvents.removeValue((ScheduledEvent) mail, false);
		if (this.loaded)
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.MAIL));
	}

	/**
	 * Compares with equals (identity false), so an equal event is not added twice. The MAIL slot
	 * state still goes out once loaded, even when nothing was added.
	 */
	public void addScheduledEvent(ScheduledEvent event) {
		if (!this.scheduledEvents.contains(event, false))
			this.scheduledEvents.add(event);
		if (this.loaded)
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.MAIL));
	}

	/**
	 * Replaces the whole list with the converted messages in the order given, then sends one MAIL
	 * slot state once loaded.
	 */
	public void setMailMessages(Iterable<MailMessage> messages) {
		this.scheduledEvents.clear();
		for (MailMessage message : messages) {
			this.scheduledEvents.add(MessageConverter.toGameSettings(message));
		}
		if (this.loaded)
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.MAIL));
	}

	/**
	 * Puts the given list in place and, once loaded, sends a kind-state effect for the merchant
	 * type. The list is stored as passed; this method does not copy it.
	 */
	public void setMerchantStock(MerchantType type, List<CurrencyStack> values) {
		this.merchantStock.put(type, values);
		if (this.loaded)
			EventBus.send(EffectFactory.createKindState(type));
	}

	public List<CurrencyStack> getMerchantStock(MerchantType key) {
		return (List) this.merchantStock.get(key);
	}

	@Override
	public void resetMerchantRefresh(MerchantType key, long time) {
		// Creates the merchant record if it is missing and sets its next auto refresh to 0.
		MerchantData data = (MerchantData) this.merchants.get(key);
		if (data == null) {
			data = new MerchantData();
			this.merchants.put(key, data);
		}
		data.nextAutoRefresh = 0L;
	}

	/**
	 * Reads 0 when there is no record or the record's inventory is empty, even if a time is
	 * stored; only a stocked merchant reports its stored time. Example: a stored time T reads 0
	 * with an empty inventory and T with one item.
	 */
	@Override
	public long getNextAutoRefresh(MerchantType type) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			return 0L;
		}
		if (!data.inventory.isEmpty()) {
			return data.nextAutoRefresh;
		}
		return 0L;
	}

	@Override
	public long getSelectionTime(MerchantType type, HeroSlot slot) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			return 0L;
		}
		MerchantHeroSlotData slotData = (MerchantHeroSlotData) data.merchantHeroes.get(slot);
		if (slotData == null) {
			return 0L;
		}
		return slotData.selectionTime;
	}

	@Override
	public UnitType getMerchantSlotHero(MerchantType type, HeroSlot slot) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			return UnitType.DEFAULT;
		}
		MerchantHeroSlotData slotData = (MerchantHeroSlotData) data.merchantHeroes.get(slot);
		if (slotData == null) {
			return UnitType.DEFAULT;
		}
		return slotData.hero;
	}

	/**
	 * Creates the merchant record and then the slot record as needed, and a new slot record is
	 * given its slot. Every call overwrites both the hero and the selection time.
	 */
	@Override
	public void setMerchantSlot(MerchantType type, HeroSlot slot, UnitType hero, long date) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			data = new MerchantData();
			this.merchants.put(type, data);
		}
		MerchantHeroSlotData slotData = (MerchantHeroSlotData) data.merchantHeroes.get(slot);
		if (slotData == null) {
			slotData = new MerchantHeroSlotData();
			slotData.slot = slot;
			data.merchantHeroes.put(slot, slotData);
		}
		slotData.hero = hero;
		slotData.selectionTime = date;
	}

	/**
	 * The starting memory is read before the record is overwritten, so each change holds the
	 * before and after values. The change waits in the queue until drainLootMemoryChanges takes
	 * it.
	 */
	@Override
	public void addLootMemory(LootItemKind itemType, float endingMemory) {
		UserLootMemoryChange lootMemoryChange = new UserLootMemoryChange();
		lootMemoryChange.itemType = itemType;
		lootMemoryChange.startingMemory = getLootMemory(itemType);
		lootMemoryChange.endingMemory = endingMemory;
		this.lootMemoryChanges.add(lootMemoryChange);

		this.userExtra.lootMemory.put(itemType, Float.valueOf(endingMemory));
	}

	@Override
	public float getLootMemory(LootItemKind itemType) {
		if (this.userExtra.lootMemory.containsKey(itemType)) {
			return ((Float) this.userExtra.lootMemory.get(itemType)).floatValue();
		}
		return 0.0F;
	}

	/**
	 * Pending loot memory changes, in the order they were made.
	 */
	private Array<UserLootMemoryChange> lootMemoryChanges;

	/**
	 * Swaps in a new array rather than clearing the old one, so the returned array stays intact
	 * while later changes go into the new one.
	 */
	public Array<UserLootMemoryChange> drainLootMemoryChanges() {
		Array changes = this.lootMemoryChanges;
		this.lootMemoryChanges = new Array();
		return changes;
	}

	/** Drains the pending loot memory changes, as {@link #drainLootMemoryChanges()}, into a list. */
	public List<UserLootMemoryChange> drainMemoryChanges() {
		Array<UserLootMemoryChange> changes = drainLootMemoryChanges();
		List<UserLootMemoryChange> list = new ArrayList<UserLootMemoryChange>(changes.size);
		for (UserLootMemoryChange change : changes)
			list.add(change);
		return list;
	}

	@Override
	public void setResourceFloat(ResourceType resourceName, float val) {
		this.userExtra.resourceFloats.put(resourceName, Float.valueOf(val));
	}

	@Override
	public float getResourceFloat(ResourceType resourceName) {
		if (this.userExtra.resourceFloats.containsKey(resourceName)) {
			return ((Float) this.userExtra.resourceFloats.get(resourceName)).floatValue();
		}
		return 0.0F;
	}

	@Override
	public float getFloatY() {
		return this.userExtra.floatY;
	}

	@Override
	public void setFloatY(float val) {
		this.userExtra.floatY = val;
	}

	@Override
	public AvatarMessage getAvatar() {
		return this.userExtra.avatar;
	}

	public void setAvatar(AvatarMessage avatar) {
		this.userExtra.avatar = avatar;
		if (this.loaded)
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.AVATAR));
	}

	@Override
	public int getTeamLevelRaw() {
		return this.userExtra.teamLevel;
	}

	@Override
	public void setTeamLevelRaw(int level) {
		this.userExtra.teamLevel = level;
	}

	/**
	 * Raises the record's team level by one and sends no notification.
	 */
	@Override
	public void incrementTeamLevelRaw() {
		this.userExtra.teamLevel++;
	}

	@Override
	public long getLastMonthlySignin() {
		return getTimestamp(TimestampKey.LAST_MONTHLY_SIGNIN);
	}

	/**
	 * Sends the MONTHLY_SIGNIN slot state on every call, whether or not the player is loaded.
	 */
	@Override
	public void setLastMonthlySignin(long lastClaimTime) {
		setTimestamp(TimestampKey.LAST_MONTHLY_SIGNIN, lastClaimTime);
		EventBus.send(EffectFactory.createSlotState(this, BattleFeature.MONTHLY_SIGNIN));
	}

	/** Day index on the monthly sign-in track, kept in the server's record (UserExtra). */
	@Override
	public int getSigninIndex() {
		return this.userExtra.signinIndex;
	}

	@Override
	public void setSigninIndex(int index) {
		this.userExtra.signinIndex = index;
	}

	@Override
	public void markSigninChanged() {
		// A normal claim moves the track on, so the index points at the next day to claim.
		this.userExtra.signinIndex++;
		EventBus.send(EffectFactory.createSlotState(this, BattleFeature.MONTHLY_SIGNIN));
	}

	/** Pass count per premium pass id. */
	private final Map<Long, Integer> passCounts = new HashMap<>();

	@Override
	public int getPassCount(long passId) {
		// No record reads as -1, so a stored 0 still counts as a record.
		Integer count = this.passCounts.get(Long.valueOf(passId));
		return count == null ? -1 : count.intValue();
	}

	@Override
	public void setPassCount(long passId, int count) {
		this.passCounts.put(Long.valueOf(passId), Integer.valueOf(count));
	}

	@Override
	public Map<Long, Integer> getPassCounts() {
		return this.passCounts;
	}

	/** The time zone the player set: its offset from UTC in milliseconds and its location name. */
	private int timeZoneOffset;
	private String timeZoneLocation;

	@Override
	public int getTimeZoneOffset() {
		return this.timeZoneOffset;
	}

	/** Collection points and hero stamps, raised as collection quests complete. */
	private int collectionPoints;
	private int heroStamps;

	@Override
	public int getCollectionPoints() {
		return this.collectionPoints;
	}

	@Override
	public void setCollectionPoints(int points) {
		this.collectionPoints = points;
	}

	@Override
	public int getHeroStamps() {
		return this.heroStamps;
	}

	@Override
	public void setHeroStamps(int stamps) {
		this.heroStamps = stamps;
	}

	/**
	 * Counts day boundaries the way TimeUtil.sameDayForPlayer does: both times are shifted by the
	 * player's offset and compared by day index.
	 */
	@Override
	public int daysSince(long time) {
		// Example with offset 0: a time one hour before a day boundary and a now one hour after it
		// give 1, even though only two hours passed. A time later than now gives a negative count.
		long offset = getTimeZoneOffset();
		return (int) ((TimeUtil.serverNow() + offset) / TimeUtil.DAY_MILLIS - (time + offset) / TimeUtil.DAY_MILLIS);
	}

	@Override
	public void setTimeZoneOffset(int offset) {
		this.timeZoneOffset = offset;
	}

	@Override
	public void setTimeZoneLocation(String location) {
		this.timeZoneLocation = location;
	}

	@Override
	public long getLastSpecialEventCheck() {
		return getTimestamp(TimestampKey.LAST_SPECIAL_EVENT_CHECK);
	}

	/**
	 * Int properties, which also back quest completions and slot values. They are filled from
	 * intCounts on load, and zero or negative values are never kept.
	 */
	private IntIntMap intProperties;

	@Override
	public int getIntProperty(int property) {
		return this.intProperties.get(property, 0);
	}

	/**
	 * A value of 0 or below removes the key, and getIntProperty reads a missing key as 0, so
	 * setting -3 reads back as 0.
	 */
	@Override
	public void setIntProperty(int property, int value) {
		if (value <= 0)
			this.intProperties.remove(property, 0);
		else
			this.intProperties.put(property, value);
	}

	@Override
	public long getTimedProperty(int property) {
		Long prop = (Long) this.userExtra.timedProperties.get(Integer.valueOf(property));
		return prop == null ? 0L : prop.longValue();
	}

	/**
	 * Same rule as the int properties: 0 or less removes the entry, which getTimedProperty then
	 * reads as 0.
	 */
	@Override
	public void setTimedProperty(int property, long timerSeconds) {
		if (timerSeconds <= 0L)
			this.userExtra.timedProperties.remove(Integer.valueOf(property));
		else
			this.userExtra.timedProperties.put(Integer.valueOf(property), Long.valueOf(timerSeconds));
	}

	private int limitA;
	private int limitB;
	private int limitC;

	public int getLastCheckedLevel() {
		return this.limitA;
	}

	@Override
	public void setLimitA(int limitA) {
		this.limitA = limitA;
	}

	public int getLimitB() {
		return this.limitB;
	}

	@Override
	public void setLimitB(int limitB) {
		this.limitB = limitB;
	}

	public int getLimitC() {
		return this.limitC;
	}

	@Override
	public void setLimitC(int limitC) {
		this.limitC = limitC;
	}

	/**
	 * A missing key reads 0, and setTimestamp removes the key when given 0, so 0 stands for unset
	 * throughout. Checks such as getGuildCooldown test for that 0.
	 */
	@Override
	public long getTimestamp(TimestampKey key) {
		Long timestamp = (Long) this.userExtra.timestamps.get(key);
		return timestamp == null ? 0L : timestamp.longValue();
	}

	@Override
	public long getTime(TimeType type) {
		Long time = this.userExtra.eventTimes.get(type);
		return time == null ? 0L : time.longValue();
	}

	public void setTime(TimeType type, long time) {
		this.userExtra.eventTimes.put(type, Long.valueOf(time));
	}

	@Override
	public void setTimestamp(TimestampKey key, long stamp) {
		if (stamp == 0L)
			this.userExtra.timestamps.remove(key);
		else
			this.userExtra.timestamps.put(key, Long.valueOf(stamp));
	}

	@Override
	public int getTeamXpPool() {
		return this.userExtra.teamXpPool;
	}

	@Override
	public void setTeamXpPool(int amount) {
		this.userExtra.teamXpPool = amount;
	}

	/**
	 * -1 when there is no record or no id is stored for the user id; a stored id is returned as it
	 * is.
	 */
	@Override
	public int getGuildIdRaw(String userId) {
		if (this.userExtra == null) {
			return -1;
		}
		Integer id = (Integer) this.userExtra.guildIds.get(userId);
		return id == null ? -1 : id.intValue();
	}

	@Override
	public ClaimableStatus getClaimable(int id) {
		return (ClaimableStatus) this.userExtra.claimables.get(id);
	}

	@Override
	public void setClaimable(int id, ClaimableStatus status) {
		this.userExtra.claimables.put(id, status);
	}

	@Override
	public void clearClaimables() {
		this.userExtra.claimables.clear();
	}

	public boolean hasSeenId(Integer id) {
		return this.userExtra.seenIds.contains(id);
	}

	public void addSeenId(int id) {
		this.userExtra.seenIds.add(Integer.valueOf(id));
	}

	@Override
	public int getOwnedBadge(String productId) {
		Integer count = (Integer) this.userExtra.badges.get(productId);
		return count == null ? 0 : count.intValue();
	}

	@Override
	public Map<String, Integer> getBadges() {
		return this.userExtra.badges;
	}

	private GuildRole guildRole;

	public void setGuildWallSession(GuildRole role) {
		this.guildRole = role;
	}

	@Override
	public GuildRole getGuildRoleSession() {
		return this.guildRole;
	}

	private long guildId;

	/**
	 * Stores the guild id and a signed wall time in the record. For a guild id above 0, it writes
	 * minus the current time when the record held 0, and the current time otherwise. With no guild
	 * it writes -1. Once loaded, a GUILD_WALL slot state goes out and the last wall view timestamp
	 * is removed, because setTimestamp drops a 0.
	 */
	public void setGuildWallTime(long id) {
		this.guildId = id;
		if (id > 0L) {
			if (this.userExtra.guildWallTime == 0L)
				this.userExtra.guildWallTime = (-System.currentTimeMillis());
			else
				this.userExtra.guildWallTime = System.currentTimeMillis();
		} else {
			this.userExtra.guildWallTime = -1L;
		}
		if (this.loaded) {
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.GUILD_WALL));
			setTimestamp(TimestampKey.LAST_GUILD_WALL_VIEW, 0L);
		}
	}

	@Override
	public long getGuildId() {
		return this.guildId;
	}

	/**
	 * The key is the mode name and the difficulty name joined with no separator. markEventSeen
	 * adds it only when absent, so each pair appears once.
	 */
	@Override
	public boolean hasSeenEvent(BattleMode difficulty, ModeDifficulty chapter) {
		return this.userExtra.seenEvents.contains(difficulty.name() + chapter.name());
	}

	@Override
	public void markEventSeen(BattleMode difficulty, ModeDifficulty chapter) {
		if (!hasSeenEvent(difficulty, chapter))
			this.userExtra.seenEvents.add(difficulty.name() + chapter.name());
	}

	/**
	 * Platforms are ORed in as bits: GOOGLE sets 1 and IOS sets 2, so owning both gives 3. Any
	 * other platform leaves the bits as they were, but the entry is still written, as 0 for a
	 * product seen for the first time.
	 */
	public void setOwnedStore(int id, StorePlatform platform) {
		Integer ownedPlatforms = (Integer) this.userExtra.storePlatforms.get(id);
		if (ownedPlatforms == null) {
			ownedPlatforms = Integer.valueOf(0);
		}
		switch (platform) {
		case GOOGLE:
			ownedPlatforms = Integer.valueOf(ownedPlatforms.intValue() | 1);
			break;
		case IOS:
			ownedPlatforms = Integer.valueOf(ownedPlatforms.intValue() | 2);
		}

		this.userExtra.storePlatforms.put(id, ownedPlatforms);
	}

	public void setFlagSeen(long id, boolean seen) {
		if (seen)
			this.userExtra.seenLongs.add(Long.valueOf(id));
		else
			this.userExtra.seenLongs.remove(Long.valueOf(id));
	}

	@Override
	public void setMerchantDeadline(MerchantType type, int deadline) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			data = new MerchantData();
			this.merchants.put(type, data);
		}
		data.staminaMemory = deadline;
	}

	@Override
	public int getMerchantStamina(MerchantType type) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			return 0;
		}
		return data.staminaMemory;
	}

	@Override
	public void setMerchantExpiration(MerchantType type, long expiration) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			data = new MerchantData();
			this.merchants.put(type, data);
		}
		data.expiration = expiration;
	}

	@Override
	public long getMerchantExpiration(MerchantType type) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			return 0L;
		}
		return data.expiration;
	}

	@Override
	public void setMerchantCooldown(MerchantType type, long cooldownEnd) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			data = new MerchantData();
			this.merchants.put(type, data);
		}
		data.cooldownEnd = cooldownEnd;
	}

	@Override
	public long getMerchantCooldown(MerchantType type) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			return 0L;
		}
		return data.cooldownEnd;
	}

	@Override
	public void setMerchantUnlocked(MerchantType type, boolean unlocked) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			data = new MerchantData();
			this.merchants.put(type, data);
		}
		data.permUnlocked = true;
	}

	@Override
	public boolean isMerchantUnlocked(MerchantType type) {
		MerchantData data = (MerchantData) this.merchants.get(type);
		if (data == null) {
			return false;
		}
		return data.permUnlocked;
	}

	/**
	 * The record's pending count for the campaign, or 0 when none is stored.
	 */
	public int getCampaignFlags(long campaignId) {
		if (this.userExtra.pendingCounts.containsKey(Long.valueOf(campaignId))) {
			return ((Integer) this.userExtra.pendingCounts.get(Long.valueOf(campaignId)))
					.intValue();
		}
		return 0;
	}

	private int teamXpPool;

	public void setTeamXpPoolRaw(int pool) {
		this.teamXpPool = pool;
	}

	@Override
	public int getTeamXpPoolValue() {
		return this.teamXpPool;
	}

	@Override
	public boolean hasLongFlag(long flag) {
		return this.userExtra.flaggedLongs.contains(flag);
	}

	@Override
	public int getLongCounter(long id) {
		Integer value = (Integer) this.userExtra.longCounters.get(id);
		return value == null ? 0 : value.intValue();
	}

	@Override
	public void incrementLongCounter(long id) {
		this.userExtra.longCounters.put(id, Integer.valueOf(getLongCounter(id) + 1));
	}

	/**
	 * One cached Random per loot source, built lazily from the stored or default seed. setSeed
	 * drops a source's entry, and loadFromExtra and refreshCaches clear them all.
	 */
	private Map<LootSource, Random> seedRandoms;

	/**
	 * The stored seed if there is one, otherwise AdNetwork's default for this player and source.
	 * The default is not written to the record here.
	 */
	public long getNamedSeed(LootSource source) {
		Long seed = (Long) this.userExtra.seeds.get(source);
		if (seed == null) {
			return AdNetwork.getDefaultSeed(this.playerId, source);
		}
		return seed.longValue();
	}

	/**
	 * Stores the seed, drops the cached Random so the next draw restarts from this seed, and logs
	 * the change with the caller's method name.
	 */
	private void setSeed(LootSource source, long seed, String method) {
		this.userExtra.seeds.put(source, Long.valueOf(seed));
		this.seedRandoms.remove(source);
		SeedLog.logSeedChange(source, seed, method);
	}

	/**
	 * Returns the same Random until its source's seed changes, so successive draws continue one
	 * deterministic sequence from that seed.
	 */
	@Override
	public Random getSeedRandom(LootSource source) {
		Random r = (Random) this.seedRandoms.get(source);
		if (r == null) {
			long seed = getNamedSeed(source);
			r = new Random(seed);
			this.seedRandoms.put(source, r);
		}
		return r;
	}

	/**
	 * Draws the next long from the current sequence and stores it as the new seed, so later draws
	 * start a new sequence from that value. Two calls with no draws in between still move the seed
	 * twice.
	 */
	@Override
	public void returnSeed(LootSource source) {
		setSeed(source, getSeedRandom(source).nextLong(), "return");
	}

	/**
	 * Writes the current stored or default seed back and drops the cached Random, so later draws
	 * replay the sequence from the start of that seed.
	 */
	@Override
	public void resetSeed(LootSource source) {
		setSeed(source, getNamedSeed(source), "reset");
	}

	@Override
	public int getCounterForLong(long orderId) {
		Integer counter = (Integer) this.userExtra.counterValues.get(orderId);
		return counter == null ? 0 : counter.intValue();
	}

	// Lineup flags are kept as bits 1, 2 and 4 of one integer per lineup
	public boolean isPendingSetFlag1(LineupType level) {
		Integer values = (Integer) this.userExtra.lineupFlags.get(level);
		return values == null ? false : (values.intValue() & 0x1) != 0;
	}

	public void setPendingSetFlag1(LineupType level, boolean value) {
		Integer values = (Integer) this.userExtra.lineupFlags.get(level);
		if (values == null) {
			values = Integer.valueOf(0);
		}
		// Clears bit 1, then ORs in the new value, leaving bits 2 and 4 as they were. Example: a
		// stored 5 (bits 1 and 4) set to false gives 5 & ~1 = 4. A missing entry starts from 0.
		values = Integer.valueOf(values.intValue() & 0xFFFFFFFE | (value ? 1 : 0));
		this.userExtra.lineupFlags.put(level, values);
	}

	public boolean isPendingSetFlag2(LineupType level) {
		Integer values = (Integer) this.userExtra.lineupFlags.get(level);
		return values == null ? false : (values.intValue() & 0x2) != 0;
	}

	public void setPendingSetFlag2(LineupType level, boolean value) {
		Integer values = (Integer) this.userExtra.lineupFlags.get(level);
		if (values == null) {
			values = Integer.valueOf(0);
		}
		// Same pattern for bit 2: a stored 5 set to true gives (5 & ~2) | 2 = 7.
		values = Integer.valueOf(values.intValue() & 0xFFFFFFFD | (value ? 2 : 0));
		this.userExtra.lineupFlags.put(level, values);
	}

	public boolean isPendingSetFlag3(LineupType level) {
		Integer values = (Integer) this.userExtra.lineupFlags.get(level);
		return values == null ? false : (values.intValue() & 0x4) != 0;
	}

	public void setPendingSetFlag3(LineupType level, boolean value) {
		Integer values = (Integer) this.userExtra.lineupFlags.get(level);
		if (values == null) {
			values = Integer.valueOf(0);
		}
		// Same pattern for bit 4: a stored 7 set to false gives 7 & ~4 = 3.
		values = Integer.valueOf(values.intValue() & 0xFFFFFFFB | (value ? 4 : 0));
		this.userExtra.lineupFlags.put(level, values);
	}

	@Override
	public void clearBadge(String productId) {
		this.userExtra.badgeNotices.remove(productId);
	}

	private Map<Long, ObjectState> objectStates;
	private Map<Long, PortalLordsDataImpl> portalLords;
	private Map<Long, ItemMapWrapper> itemMaps;

	/**
	 * Get-or-create: on first use of an id, a new ObjectState is stored and returned, so this
	 * never returns null.
	 */
	public ObjectState getOrCreateObjectState(long orderId) {
		ObjectState result = (ObjectState) this.objectStates.get(Long.valueOf(orderId));
		if (result == null) {
			result = new ObjectState(orderId);
			this.objectStates.put(Long.valueOf(orderId), result);
		}
		return result;
	}

	/**
	 * Returns null while the player has no guild (id 0 or below); in a guild it behaves like
	 * getOrCreateObjectState. getPortalLords follows the same guild rule.
	 */
	public ObjectState findObjectState(long campaignId) {
		if (this.guildId <= 0L) {
			return null;
		}
		ObjectState result = (ObjectState) this.objectStates.get(Long.valueOf(campaignId));
		if (result == null) {
			result = new ObjectState(campaignId);
			this.objectStates.put(Long.valueOf(campaignId), result);
		}
		return result;
	}

	public PortalLordsDataImpl getPortalLords(long campaignId) {
		if (this.guildId <= 0L) {
			return null;
		}
		PortalLordsDataImpl result = (PortalLordsDataImpl) this.portalLords.get(Long
				.valueOf(campaignId));
		if (result == null) {
			result = new PortalLordsDataImpl(campaignId);
			this.portalLords.put(Long.valueOf(campaignId), result);
		}
		return result;
	}

	public Map<Long, ObjectState> getObjectStates() {
		return this.objectStates;
	}

	public Map<Long, PortalLordsDataImpl> getPortalLordsMap() {
		return this.portalLords;
	}

	public Map<Long, ItemMapWrapper> getItemMaps() {
		return this.itemMaps;
	}

	public void setPortalLords(long id, PortalLordsDataImpl data) {
		this.portalLords.put(Long.valueOf(id), data);
	}

	/**
	 * Get-or-create per instance id, so every call for one id returns the same wrapper.
	 */
	@Override
	public ItemMapHolder getItemMap(long instanceId) {
		ItemMapWrapper itemMap = (ItemMapWrapper) this.itemMaps.get(Long.valueOf(instanceId));
		if (itemMap == null) {
			itemMap = new ItemMapWrapper(instanceId);
			this.itemMaps.put(Long.valueOf(instanceId), itemMap);
		}
		return itemMap;
	}

	@Override
	public boolean hasUnlockedItem(LootItemKind item) {
		return this.userExtra.unlocked.contains(item);
	}

	public void unlockItem(LootItemKind item) {
		if (!this.userExtra.unlocked.contains(item))
			this.userExtra.unlocked.add(item);
	}

	@Override
	public void clearUnitData(UnitType type) {
		this.units.remove(type);
		if (this.loaded)
			EventBus.send(EffectFactory.createSlotState(this, BattleFeature.HERO_UNITS));
	}

	@Override
	public void setGuildName(String name) {
		this.userExtra.guildName = name;
	}

	/**
	 * The assertion is checked only when assertions are enabled. Without it, every arena type gets
	 * the one tracker built by loadFromExtra, which is null before the first load.
	 */
	public ActionTracker getArenaTracker(ArenaType key) {
		assert (key == ArenaType.BATTLE_ARENA);
		return this.arenaState;
	}

	@Override
	public ActionState getActionState(ArenaType type) {
		return getArenaTracker(type);
	}

	@Override
	public PortalLordsData getPortalLordsData(long specialId) {
		return getPortalLords(specialId);
	}

	/** The guild's faction event, as the guild summary names it. */
	@Override
	public long getPortalLordsEventId() {
		GuildWrapper guild = SupportUtils.game.getGuild();
		return guild == null ? 0L : guild.getEventId();
	}

	public boolean hasArenaData() {
		return this.userExtra.arenaTimer != 0L;
	}

	@Override
	public int getBattleCount(BattleMode mode) {
		BattleCountsData result = (BattleCountsData) this.userExtra.battleCounts.get(mode);
		return result == null ? 0 : result.totalBattles;
	}

	/**
	 * The battle count record for a mode is created on the first write, and reads for a mode with
	 * no record give 0 without creating one. setBattlesWon and setKills share this record.
	 */
	@Override
	public void setBattleCount(BattleMode mode, int battleCount) {
		BattleCountsData result = (BattleCountsData) this.userExtra.battleCounts.get(mode);
		if (result == null) {
			result = new BattleCountsData();
			this.userExtra.battleCounts.put(mode, result);
		}
		result.totalBattles = battleCount;
	}

	@Override
	public int getBattlesWon(BattleMode mode) {
		BattleCountsData result = (BattleCountsData) this.userExtra.battleCounts.get(mode);
		return result == null ? 0 : result.battlesWon;
	}

	@Override
	public void setBattlesWon(BattleMode mode, int battlesWon) {
		BattleCountsData result = (BattleCountsData) this.userExtra.battleCounts.get(mode);
		if (result == null) {
			result = new BattleCountsData();
			this.userExtra.battleCounts.put(mode, result);
		}
		result.battlesWon = battlesWon;
	}

	@Override
	public long getKills(BattleMode mode) {
		BattleCountsData result = (BattleCountsData) this.userExtra.battleCounts.get(mode);
		return result == null ? 0L : result.kills;
	}

	@Override
	public void setKills(BattleMode mode, long kills) {
		BattleCountsData result = (BattleCountsData) this.userExtra.battleCounts.get(mode);
		if (result == null) {
			result = new BattleCountsData();
			this.userExtra.battleCounts.put(mode, result);
		}
		result.kills = kills;
	}

	private Map<LootItemKind, Long> recentItems;
	private Map<DefaultEnum, ActionTracker> arenaTypes;

	public boolean hasAutoSetting() {
		return this.userExtra.autoSetting;
	}

	public boolean isAutoSetting2() {
		return this.userExtra.secondAutoSetting;
	}

	private Map<String, CounterState> campaignCounters;

	/**
	 * Get-or-create under the same key loadFromExtra uses, so a level never won returns a fresh
	 * counter that is also stored. That counter has level 0, so getCampaignStage does not count
	 * it.
	 */
	@Override
	public Counter getCounter(BattleMode campaignType, int chapter, int level) {
		String key = CampaignStats.getLevelKey(campaignType, chapter, level);
		CounterState levelCompletion = (CounterState) this.campaignCounters.get(key);
		if (levelCompletion == null) {
			levelCompletion = new CounterState(campaignType, chapter, level);
			this.campaignCounters.put(key, levelCompletion);
		}
		return levelCompletion;
	}

	/**
	 * The first mercenary in the mode's container, or null when there is no container or it is
	 * empty.
	 */
	public MercenaryHeroData getMercenary(BattleMode mode) {
		MercenaryContainer mercContainer = (MercenaryContainer) this.userExtra.mercenaries.get(mode);
		if (mercContainer != null) {
			if (mercContainer.mercenaries.isEmpty()) {
				return null;
			}
			return (MercenaryHeroData) mercContainer.mercenaries.get(0);
		}
		return null;
	}

	/**
	 * Null removes the mode's mercenaries. Otherwise a new container holding only this mercenary
	 * replaces any earlier container.
	 */
	public void setMercenary(BattleMode mode, MercenaryHeroData mercenary) {
		if (mercenary == null) {
			this.userExtra.mercenaries.remove(mode);
		} else {
			MercenaryContainer mercenaryContainer = new MercenaryContainer();
			mercenaryContainer.mercenaries.add(mercenary);
			this.userExtra.mercenaries.put(mode, mercenaryContainer);
		}
	}

	@Override
	public void clearMercenary(BattleMode mode) {
		this.userExtra.mercenaries.remove(mode);
	}

	@Override
	public void setLastBalance(int version) {
		this.eventVersion = version;
	}

	@Override
	public Collection<Integer> getSeenIds() {
		return this.userExtra.seenIdMap.keySet();
	}

	@Override
	public void clearSeenIds() {
		this.userExtra.seenIdMap.clear();
	}

	@Override
	public void markSeenId(int id) {
		this.userExtra.seenIdMap.put(Integer.valueOf(id), Boolean.valueOf(true));
	}

	@Override
	public long getLastRefresh() {
		return this.userExtra.lastRefresh;
	}

	@Override
	public void setLastRefresh(long lastRefresh) {
		this.userExtra.lastRefresh = lastRefresh;
	}

	@Override
	public ArenaTier getArenaTier() {
		return this.userExtra.arenaTier;
	}

	@Override
	public int getDungeonResetCount() {
		return DungeonHelper.getEndlessDepth(this);
	}

	/**
	 * The level is stored under the account flag DungeonHelper names, if it names one. The
	 * notification uses the endless XP resource's feature and is skipped when that maps to 0 or
	 * before loading.
	 */
	@Override
	public void setEndlessLevel(int endlessLevel) {
		AccountFlag resource = DungeonHelper.getEndlessLevelResource();
		if (resource != null) {
			setAccountFlagValue(resource, endlessLevel);
		}
		if (this.loaded) {
			int feature = BattleFeature.forResource(DungeonHelper.getEndlessXpResource());
			if (feature != 0)
				EventBus.send(EffectFactory.createSlotState(this, feature));
		}
	}

	public int getHighestLevelSeen() {
		return this.maxLevelSeen;
	}

	/**
	 * Only raises the value: a level at or below the highest seen is ignored, so 5 after 7 leaves
	 * 7.
	 */
	@Override
	public void setHighestLevelSeen(int level) {
		if (level <= this.maxLevelSeen) {
			return;
		}
		this.maxLevelSeen = level;
	}

	private int maxLevelSeen;

	/**
	 * Every time is stored in the record, but only items with a chat stamp code and a time not in
	 * the past enter the recent items, where access order moves them to the newest place.
	 */
	@Override
	public void setItemMemoryEntry(LootItemKind item, long time) {
		this.userExtra.itemTimestamps.put(item, Long.valueOf(time));
		if ((!ChatStampStats.getStampCode(item).isEmpty()) && (time >= TimeUtil.serverNow())) {
			this.recentItems.put(item, Long.valueOf(time));
		}
	}

	@Override
	public long getItemMemoryEntry(LootItemKind item) {
		if (this.userExtra.itemTimestamps.containsKey(item)) {
			return ((Long) this.userExtra.itemTimestamps.get(item)).longValue();
		}
		return 0L;
	}

	/**
	 * Copies the keys, oldest access first, and reverses them so the newest comes first. The
	 * returned list is a new ArrayList that the caller may change.
	 */
	public List<LootItemKind> getRecentItems() {
		ArrayList items = new ArrayList(this.recentItems.keySet());
		Collections.reverse(items);
		return items;
	}

	public void setLastEventStamp(long eventStamp) {
		this.userExtra.lastEventStamp = eventStamp;
	}

	@Override
	public long getLastEventStamp() {
		return this.userExtra.lastEventStamp;
	}

	@Override
	public Map<Long, Long> getLastActionTimes() {
		return this.userExtra.actionTimes;
	}

	@Override
	public void setActionTime(long actionId) {
		this.userExtra.actionTimes.put(Long.valueOf(actionId), Long.valueOf(TimeUtil.serverNow()));
	}

	@Override
	public void clearActionTime(long actionId) {
		this.userExtra.actionTimes.remove(Long.valueOf(actionId));
	}

	/**
	 * Stored as one string, "stamp,offset,offsetTime", which getTimeOffsetStamp splits on commas.
	 */
	@Override
	public void setTimeOffsetStamp(String groupId, long stamp, long offset, long offsetTime) {
		this.userExtra.timeOffsets.put(groupId,
				String.valueOf(stamp) + "," + offset + "," + offsetTime);
	}

	/**
	 * Returns the first two parts as a pair and ignores the third. Example: "100,5,7" yields (100,
	 * 5), and a missing group yields (0, 0).
	 */
	@Override
	public Pair<Long, Long> getTimeOffsetStamp(String groupId) {
		String stampString = (String) this.userExtra.timeOffsets.get(groupId);
		Pair stamp = new Pair(Long.valueOf(0L), Long.valueOf(0L));
		if (stampString != null) {
			String[] stamps = stampString.split(",");
			stamp.setFirst(Long.valueOf(Long.parseLong(stamps[0])));
			stamp.setSecond(Long.valueOf(Long.parseLong(stamps[1])));
		}
		return stamp;
	}

	@Override
	public int getUnitCount() {
		return this.units.size;
	}

	@Override
	public long getLastPurchase() {
		return getTimestamp(TimestampKey.LAST_PURCHASE);
	}

	/**
	 * Sums the counts of all badges, skipping null values; two badges with counts 3 and 2 give 5.
	 */
	@Override
	public int getSlots() {
		int total = 0;
		for (Integer value : this.userExtra.badges.values()) {
			if (value != null) {
				total += value.intValue();
			}
		}
		return total;
	}

	@Override
	public com.google.ads.mediation.customevent.ContentValue getCurrentContent() {
		return GameClient.getWalletCurrency();
	}

	/** The event texts are localized in the player's language. */
	@Override
	public LocaleEntry getLocaleEntry() {
		return getLanguage();
	}

	@Override
	public String getPlayerName() {
		return this.userExtra.playerName;
	}

	@Override
	public long getLastEventView() {
		return getTimestamp(TimestampKey.LAST_EVENT_VIEW_TIME);
	}

	@Override
	public SlotEntryView createEssence(UnitType heroType, RarityTier rarity, PowerType power,
			HeroRole role, String[] playerIds) {
		return createEssence(rarity, power, role);
	}

	/**
	 * Takes the next essence id from NEXT_HERO_ESSENCE_ID and raises the flag by one before
	 * storing, so each id is handed out once. Example: on a fresh account the flag reads 1, the
	 * essence gets id 1 and the flag becomes 2. A new essence starts with 0 experience.
	 */
	public SlotEntryView createEssence(RarityTier rarity, PowerType power, HeroRole role) {
		int essenceId = getAccountFlagValue(AccountFlag.NEXT_HERO_ESSENCE_ID);
		HeroEssenceData essence = new HeroEssenceData();
		essence.rarity = rarity;
		essence.aspect = power;
		essence.exp = 0;
		essence.heroRole = role;
		essence.essenceID = essenceId;
		setAccountFlagValue(AccountFlag.NEXT_HERO_ESSENCE_ID, essenceId + 1);
		this.userExtra.essences.put(essence.essenceID, essence);
		return new SlotEntryView(essence);
	}

	/**
	 * A new list of fresh views over the stored essences. Essences attached to heroes are not
	 * included.
	 */
	@Override
	public Collection<SlotEntryView> getAllEssences() {
		List<SlotEntryView> result = new ArrayList<>(this.userExtra.essences.size());
		for (HeroEssenceData essence : this.userExtra.essences.values()) {
			result.add(new SlotEntryView(essence));
		}
		return result;
	}

	public SlotEntryView getSlotEntryView(long essenceId) {
		HeroEssenceData essence = this.userExtra.essences.get(essenceId);
		if (essence != null) {
			return new SlotEntryView(essence);
		}
		return null;
	}

	/**
	 * Three checks each throw ClientErrorException with ERROR: the essence must be in storage, the
	 * hero must be owned, and the slot for the class, tier and level must be empty. The essence is
	 * removed from storage only after the hero holds it, so a failed check leaves storage
	 * untouched.
	 */
	@Override
	public void attachEssence(long essenceId, UnitType hero, HeroClass heroClass,
			Tier heroTier, EssenceTier necklaceLevel) throws ClientErrorException {
		SlotEntryView entry = getSlotEntryView(essenceId);
		if (entry == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		UnitData data = getUnitData(hero);
		if (data == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		if (data.getFactionEffect(heroClass, heroTier, necklaceLevel) != null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		data.setFactionEffect(heroClass, heroTier, necklaceLevel, entry);

		this.userExtra.essences.remove(Long.valueOf(essenceId));
	}

	@Override
	public void removeEssence(UnitType heroType, HeroClass heroClass, Tier heroTier,
			EssenceTier necklaceLevel) throws ClientErrorException {
		UnitData data = getUnitData(heroType);
		if (data == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		SlotEntryView entry = data.getEffectAttribute(heroClass, heroTier, necklaceLevel);
		if (entry != null) {
			this.userExtra.essences.put(entry.getExpiry(),
					MessageConverter.toNetworkProgress(entry));
		}
	}

	/**
	 * For every bag of the class, each essence tier's slot is emptied in turn, and a slot that is
	 * already empty gives null and is skipped. MessageConverter converts the returned essences
	 * back to network form.
	 */
	@Override
	public void resetSubclass(UnitType heroType, HeroClass heroClass)
			throws ClientErrorException {
		UnitData data = getUnitData(heroType);
		if (data == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		// Each essence comes off the hero and returns to storage under its existing id.
		for (SlotBag bag : data.getFactionEffects(heroClass)) {
			for (EssenceTier essenceTier : EssenceTier.getConstants()) {
				SlotEntryView key = bag.removeSlot(essenceTier);
				if (key != null) {
					this.userExtra.essences.put(key.getExpiry(),
							MessageConverter.toNetworkProgress(key));
				}
			}
		}
	}

	private int limitAValue;
	private int limitBValue;
	private int limitCValue;

	@Override
	public int getLimitAValue() {
		return this.limitAValue;
	}

	@Override
	public void setLimitAValue(int value) {
		this.limitAValue = value;
	}

	@Override
	public int getLimitBValue() {
		return this.limitBValue;
	}

	@Override
	public void setLimitBValue(int value) {
		this.limitBValue = value;
	}

	@Override
	public int getLimitCValue() {
		return this.limitCValue;
	}

	@Override
	public void setLimitCValue(int value) {
		this.limitCValue = value;
	}

	/**
	 * Adds the talent only once: a container that already holds it is left as it is, and a hero
	 * without a container gets a new one holding just this talent.
	 */
	@Override
	public void setUnitTalent(UnitType type, PrestigeItemType talent) {
		PrestigeItemContainer container = (PrestigeItemContainer) this.userExtra.prestigeItems
				.get(type);
		if (container != null) {
			if (!container.items.contains(talent))
				container.items.add(talent);
		} else {
			PrestigeItemContainer newContainer = new PrestigeItemContainer();
			newContainer.items.add(talent);
			this.userExtra.prestigeItems.put(type, newContainer);
		}
	}

	@Override
	public boolean hasUnitTalent(UnitType type, PrestigeItemType talent) {
		PrestigeItemContainer container = (PrestigeItemContainer) this.userExtra.prestigeItems
				.get(type);
		if (container != null) {
			return container.items.contains(talent);
		}
		return false;
	}

	/**
	 * -1 stands for no timer, so a stored 0 still counts as a timer. hasTimer tests the key
	 * itself.
	 */
	@Override
	public int getTimerForLong(long withType) {
		Integer value = (Integer) this.userExtra.timers.get(Long.valueOf(withType));
		return value == null ? -1 : value.intValue();
	}

	@Override
	public void setTimerForLong(long withType, int value) {
		this.userExtra.timers.put(Long.valueOf(withType), Integer.valueOf(value));
	}

	@Override
	public Map<Long, Integer> getTimers() {
		return this.userExtra.timers;
	}

	public void markFlagged(long eventId) {
		this.flaggedIds.add(Long.valueOf(eventId));
	}

	@Override
	public boolean isFlagged(long eventId) {
		return this.flaggedIds.contains(Long.valueOf(eventId));
	}

	private Set<Long> flaggedIds;
	private int eventVersion;

	@Override
	public String getNameRaw() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Sums cost in cents times count over the badges whose product id names a known SKU; unknown
	 * ids add nothing. Example: 2 badges for a 499-cent product and 1 for a 999-cent product give
	 * 1997. getRank answers with this sum.
	 */
	@Override
	public int getDiamondCost() {
		int cost = 0;
		for (Map.Entry entry : getBadges().entrySet()) {
			ProductSku sku = ProductSku.findByProductId((String) entry.getKey());
			if (sku != null) {
				cost += sku.getCostCents() * ((Integer) entry.getValue()).intValue();
			}
		}
		return cost;
	}

	/**
	 * The team level tier deal is unavailable once its flag is set or the special offer reports an
	 * event balance. For other offers the name prefix decides, and DAILY_MEGA is tested before
	 * DAILY because every DAILY_MEGA name also starts with DAILY. FIRST offers with an event
	 * balance are unavailable, and every other offer is available.
	 */
	@Override
	public boolean isOfferAvailable(Keyed keyed) {
		String offer = keyed.name();
		if (keyed == ProductSku.TEAM_LEVEL_TIER_DEAL) {
			if ((hasAccountFlag(AccountFlag.TEAM_LEVEL_TIER))
					|| (SpecialOffer.hasEventBalance(keyed, this))) {
				return false;
			}
		} else {
			if (offer.startsWith("DAILY_MEGA")) {
				return SpecialOffer.isMegaDiamondPassExpiring(this);
			}
			if (offer.startsWith("DAILY")) {
				return SpecialOffer.isDiamondPassExpiring(this);
			}
			if ((offer.startsWith("FIRST")) && (SpecialOffer.hasEventBalance(keyed, this))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Drops the first character of each SKU's cost string, parses the rest and compares its
	 * ceiling in cents to the threshold. The first SKU at or above the threshold whose badge is
	 * owned makes the result true. Example: a cost of "$5.00" gives 500 cents, which meets a
	 * threshold of 500 if its badge is held. hasFlag answers with this.
	 */
	@Override
	public boolean hasProductAtLeast(int cents) {
		boolean result = false;
		ProductSku[] skus = ProductSku.values();
		int count = skus.length;
		for (int i = 0; i < count; i++) {
			ProductSku p = skus[i];
			float amount = Float.parseFloat(p.getCost().substring(1));
			if ((Math.ceil(amount * 100.0F) >= cents)
					&& (getOwnedBadge(p.getCode()) > 0)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/** An unknown product can't be bought; a known one while its offer is available. */
	@Override
	public boolean canBuy(GameState state) {
		ProductSku sku = ProductSku.findByProductId(state.getProductId());
		return sku != null && isOfferAvailable(sku);
	}

	/**
	 * Fails with HERO_ABOVE_TEAM_LEVEL when the team level's maximum hero level is below 1.
	 * Otherwise CombatHelper builds the unit at level 1, and addUnit adds it, replacing any unit
	 * of the same type and notifying once loaded.
	 */
	@Override
	public Hero createHero(UnitType unitType, RarityTier tier, int stars, int level,
			String[] playerIds) throws ClientErrorException {
		if (1 > TeamLevelStats.getMaxHeroLevel(getTeamLevelRaw())) {
			throw new ClientErrorException(ActionError.HERO_ABOVE_TEAM_LEVEL);
		}
		UnitData result = CombatHelper.createUnit(unitType, tier, stars, 1, false);
		addUnit(result);
		return result;
	}

	/******************************************************************************************************************/
	/* Player's other names for the state above */
	/******************************************************************************************************************/

	@Override
	public Iterable<? extends Hero> getHeroes() {
		return getUnits();
	}

	@Override
	public void removeHero(UnitType type) {
		clearUnitData(type);
	}

	@Override
	public Iterable<Map.Entry<LootItemKind, Integer>> getItemCounts() {
		return getItemEntries();
	}

	@Override
	public int getItemCount(ItemKey item) {
		return getItemCount((LootItemKind) item);
	}

	@Override
	public boolean hasItem(LootItemKind item) {
		return getItemCount(item) > 0;
	}

	@Override
	public void setItemCount(LootItemKind item, int value) {
		// Goes through addItem with the difference, so the ITEMS notification is sent as for any
		// other change of the count.
		addItem(item, value - getItemCount(item));
	}

	@Override
	public void setItemTimestamp(LootItemKind item, long timestamp) {
		setItemMemoryEntry(item, timestamp);
	}

	@Override
	public long getItemTimestamp(LootItemKind item) {
		return getItemMemoryEntry(item);
	}

	@Override
	public Iterable<? extends com.prirevik.voxelgo.game.objects.MailMessage> getMailMessages() {
		return getScheduledEvents();
	}

	@Override
	public GuildRole getGuildRole() {
		return getUserGuildRole();
	}

	@Override
	public void setPlayerName(String playerName) {
		this.userExtra.playerName = playerName;
	}

	/** Diamonds: free and paid are stored apart, the total is the cached DIAMONDS figure. */
	@Override
	public int getFreeGems() {
		return (int) getResource(ResourceType.FREE_DIAMONDS);
	}

	@Override
	public void setFreeGems(int value) {
		setResource(ResourceType.FREE_DIAMONDS, value);
	}

	@Override
	public int getPaidGems() {
		return (int) getResource(ResourceType.PAID_DIAMONDS);
	}

	@Override
	public void setPaidGems(int value) {
		setResource(ResourceType.PAID_DIAMONDS, value);
	}

	@Override
	public int getGemCount() {
		return (int) getResource(ResourceType.DIAMONDS);
	}

	@Override
	public void fakeGemCount(int size) {
		// Writes the cached total only; the free and paid parts keep their stored amounts.
		setResource(ResourceType.DIAMONDS, size);
	}

	@Override
	public int getGoldCount() {
		return (int) getResource(ResourceType.GOLD);
	}

	@Override
	public void fakeGoldCount(int value) {
		setResource(ResourceType.GOLD, value);
	}

	@Override
	public long getResourceAmount(ResourceType tokens) {
		return getResource(tokens);
	}

	@Override
	public void setResourceAmount(ResourceType resource, long amount) {
		setResource(resource, amount);
	}

	@Override
	public long getResourceTimestamp(ResourceType tokenType) {
		return getResourceTimer(tokenType);
	}

	@Override
	public void setResourceTimestamp(ResourceType resource, long timestamp) {
		setResourceTimer(resource, timestamp);
	}

	@Override
	public long getTimestampValue(TimestampKey key) {
		return getTimestamp(key);
	}

	@Override
	public void setTimestampValue(TimestampKey key, long value) {
		setTimestamp(key, value);
	}

	/**
	 * Passes true to DailyLimits.resetDailyLimits, unlike the counter reads, which call the
	 * one-argument form before each read.
	 */
	@Override
	public void resetDailies() {
		DailyLimits.resetDailyLimits(this, true);
	}

	/** Named counters are the string counters. */
	@Override
	public Map<String, Integer> getNamedCounters() {
		return this.userExtra.stringCounters;
	}

	@Override
	public int getNamedCount(String string) {
		return getStringCounter(string);
	}

	@Override
	public void setNamedCounter(String name, int value) {
		setStringCounter(name, value);
	}

	@Override
	public void clearNamedCounter(String name) {
		setStringCounter(name, 0);
	}

	@Override
	public void removeNamedCounter(String name) {
		// Drops the key, whereas clearNamedCounter stores 0; both then read 0 through
		// getStringCounter.
		this.userExtra.stringCounters.remove(name);
	}

	/** A named range is a time offset stamp: end, stage and stage count under one name. */
	@Override
	public void setNamedRange(String name, long end, long stage, long stageCount) {
		setTimeOffsetStamp(name, end, stage, stageCount);
	}

	/** A resync's state values are named counters: each one is set under its name. */
	public void applyState(Map<String, Integer> stateData) {
		for (Map.Entry<String, Integer> entry : stateData.entrySet()) {
			setNamedCounter(entry.getKey(), entry.getValue().intValue());
		}
	}

	@Override
	public Pair<Long, Long> getNamedPair(String string) {
		return getTimeOffsetStamp(string);
	}

	/** War attacks made per attack type, as WarStaminaUtil counts them up. */
	private final Map<AttackType, Long> attackCounts = new EnumMap<>(AttackType.class);

	@Override
	public long getAttackCount(AttackType attack) {
		Long count = this.attackCounts.get(attack);
		return count == null ? 0L : count.longValue();
	}

	@Override
	public void setAttackCount(AttackType attack, long count) {
		this.attackCounts.put(attack, Long.valueOf(count));
	}

	@Override
	public int getBattleModeCount(BattleMode type) {
		return getBattleCount(type);
	}

	@Override
	public void setBattleModeCount(BattleMode mode, int count) {
		setBattleCount(mode, count);
	}

	@Override
	public boolean isMerchantEnabled(MerchantType type) {
		return isMerchantUnlocked(type);
	}

	@Override
	public void setMerchantEnabled(MerchantType type, boolean enabled) {
		setMerchantUnlocked(type, enabled);
	}

	@Override
	public UnitType getMerchantUnit(MerchantType merchant, HeroSlot slot) {
		return getMerchantSlotHero(merchant, slot);
	}

	@Override
	public long getMerchantRefresh(MerchantType merchant) {
		return getNextAutoRefresh(merchant);
	}

	/**
	 * Creates the merchant record if needed and stores the time. getMerchantRefresh still reads 0
	 * while the merchant's inventory is empty.
	 */
	@Override
	public void setMerchantRefresh(MerchantType merchant, long refreshTime) {
		MerchantData data = (MerchantData) this.merchants.get(merchant);
		if (data == null) {
			data = new MerchantData();
			this.merchants.put(merchant, data);
		}
		data.nextAutoRefresh = refreshTime;
	}

	@Override
	public Iterable<? extends CurrencyStack> getMerchantItems(MerchantType type) {
		return getMerchantStock(type);
	}

	/** The hero's main subclass; a hero the player does not own rejects the change. */
	@Override
	public void setHeroClass(UnitType hero, HeroClass mode) throws ClientErrorException {
		UnitData data = getUnitData(hero);
		if (data == null) {
			throw new ClientErrorException(ActionError.ERROR);
		}
		data.setFaction(mode);
	}

	@Override
	public void setSlotEssence(long slotId, UnitType hero, HeroClass slot, Tier index, EssenceTier tier)
			throws ClientErrorException {
		attachEssence(slotId, hero, slot, index, tier);
	}

	/** How often the event with this id has rewarded the player, counted under its id. */
	@Override
	public int getEventRewardCount(long eventId) {
		return getLongCounter(eventId);
	}

	@Override
	public void setPrestigeItem(UnitType hero, PrestigeItemType item) {
		setUnitTalent(hero, item);
	}

	/** Timers are keyed by player id. */
	@Override
	public boolean hasTimer(long in_playerId) {
		return this.userExtra.timers.containsKey(Long.valueOf(in_playerId));
	}

	@Override
	public void clearTimer(long in_playerId) {
		this.userExtra.timers.remove(Long.valueOf(in_playerId));
	}

	@Override
	public Map<Long, Integer> getTimerCounts() {
		return getTimers();
	}

	@Override
	public Random getLootRandom(LootSource reward) {
		return getSeedRandom(reward);
	}

	/** Contest scores are the contest object states merged in from the server. */
	@Override
	public ContestScore getContestScore(long id) {
		return getOrCreateObjectState(id);
	}

	@Override
	public ContestScore findContestScore(long eventId) {
		return findObjectState(eventId);
	}

	@Override
	public ItemMapHolder getItemMapHolder(long eventId) {
		return getItemMap(eventId);
	}

	/** Slot entries are the stored hero essences. */
	@Override
	public Collection<SlotEntryView> getSlotEntries() {
		return getAllEssences();
	}

	@Override
	public SlotEntry getSlotById(long id) {
		return getSlotEntryView(id);
	}

	@Override
	public SlotEntry createHeroEntry(UnitType type, RarityTier archway, PowerType heroRole,
			HeroRole blessing, String... tags) {
		return createEssence(archway, heroRole, blessing);
	}

	@Override
	public int getStarCount() {
		return getTotalStars();
	}

	@Override
	public void setStarCount(int value) {
		setTotalStars(value);
	}

	/** The player's shard: the event rules pick a time range by it (VisibilityRule.findRange, applyToSlot's server). */
	@Override
	public int getLevel() {
		return getShardId();
	}

	@Override
	public int getTeamLevel() {
		return getTeamLevelRaw();
	}

	/** Event targeting: last login, account age, last spend, user id, spend, last event check. */
	@Override
	public long getScore() {
		return getLastLoginTime();
	}

	@Override
	public long getStartTime() {
		return getCreationTime();
	}

	@Override
	public long getTimestamp() {
		return getLastPurchase();
	}

	/** The event rules record one more reward of the event with this id (read by getEventRewardCount). */
	@Override
	public void incrementTimesRewarded(long eventId) {
		incrementLongCounter(eventId);
	}

	@Override
	public long getUserId() {
		return getPlayerId();
	}

	@Override
	public int getRank() {
		return getDiamondCost();
	}

	@Override
	public long getLastEventViewTime() {
		return getLastEventView();
	}

	@Override
	public boolean hasFlag(int flag) {
		return hasProductAtLeast(flag);
	}

	@Override
	public long getCountOf(com.google.ads.mediation.customevent.ContentValue collection) {
		return getResource((ResourceType) collection);
	}

	/** A/B test group per category, as the server assigns them; 0 outside any group. */
	@Override
	public int getTestGroup(String name) {
		Integer group = this.userExtra.testGroups == null ? null : this.userExtra.testGroups.get(name);
		return group == null ? 0 : group.intValue();
	}

	/** The guild of the last guild check-in, and the check-in reward levels claimed since. */
	private long checkinGuildId;
	private final Set<Integer> claimedCheckinRewards = new HashSet<>();

	public long getCheckinGuildId() {
		return this.checkinGuildId;
	}

	public void setCheckinGuildId(long guildId) {
		this.checkinGuildId = guildId;
	}

	@Override
	public Set<Integer> getClaimedCheckinRewards() {
		return this.claimedCheckinRewards;
	}

	public void clearClaimedCheckinRewards() {
		this.claimedCheckinRewards.clear();
	}

	/** The linked Facebook account id, as the sign-in stores it; 0 while none is linked. */
	private long facebookId;

	public void setFacebookId(long facebookId) {
		this.facebookId = facebookId;
	}

	public long getFacebookId() {
		return this.facebookId;
	}

	/** The player's answer to the app rating prompt; none until the prompt is answered. */
	private WarResponseState reviewState = WarResponseState.NO_RESPONSE;

	public WarResponseState getResponseState() {
		return this.reviewState;
	}

	public void setReviewState(WarResponseState state) {
		this.reviewState = state;
	}

	/** The account's moderator and staff roles, as the user's save data carries them. */
	private boolean moderator;
	private boolean staff;

	/**
	 * Copies both roles from the save data into fields here; they are not kept in the record.
	 */
	public void setRoles(UserSaveData saveData) {
		this.moderator = saveData.isModerator();
		this.staff = saveData.isStaff();
	}

	public boolean isModerator() {
		return this.moderator;
	}

	public boolean isStaff() {
		return this.staff;
	}

	/** The region the login payload gives; ad campaign targeting matches on it. */
	private String region;

	public void setRegion(String region) {
		this.region = region;
	}

	@Override
	public String getRegion() {
		return this.region;
	}

	/**
	 * Figures the login payload gives as they are: the hero count the server counted, the
	 * account's flag bits, its locale code and when the account was last seen online.
	 */
	private int heroCount;
	private long flags;
	private String locale;
	private long lastSeen;

	public void setHeroCount(int heroCount) {
		this.heroCount = heroCount;
	}

	public int getHeroCount() {
		return this.heroCount;
	}

	public void setFlags(long flags) {
		this.flags = flags;
	}

	public long getFlags() {
		return this.flags;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public String getLocale() {
		return this.locale;
	}

	public void setLastSeen(long lastSeen) {
		this.lastSeen = lastSeen;
	}

	public long getLastSeen() {
		return this.lastSeen;
	}

	/** Loot sources: claiming one advances its seed, clearing it replays from the stored seed. */
	@Override
	public void setLootSource(LootSource source) {
		returnSeed(source);
	}

	@Override
	public void clearLootSource(LootSource source) {
		resetSeed(source);
	}

	/** Named levels and scores, each kept by its name; one never set reads 0. */
	private final Map<String, Integer> namedLevels = new HashMap<>();
	private final Map<String, Integer> namedScores = new HashMap<>();

	@Override
	public int getNamedLevel(String name) {
		Integer level = this.namedLevels.get(name);
		return level == null ? 0 : level.intValue();
	}

	@Override
	public void setNamedLevel(String name, int level) {
		this.namedLevels.put(name, Integer.valueOf(level));
	}

	@Override
	public void removeNamedLevel(String name) {
		this.namedLevels.remove(name);
	}

	@Override
	public int getNamedScore(String name) {
		Integer score = this.namedScores.get(name);
		return score == null ? 0 : score.intValue();
	}

	@Override
	public void setNamedScore(String name, int score) {
		this.namedScores.put(name, Integer.valueOf(score));
	}

	@Override
	public void clearNamedScore(String name) {
		this.namedScores.remove(name);
	}

	/** A named total is the named counter's value. */
	@Override
	public void setNamedTotal(String name, int value) {
		setNamedCounter(name, value);
	}

	/** The names of the named counters. */
	@Override
	public Iterable<String> getNames() {
		return getStringCounterKeys();
	}

	/** The store products the player holds badges for. */
	@Override
	public Iterable<String> getTags() {
		return this.userExtra.badges.keySet();
	}

	/** Arena points are the arena chest currency. */
	@Override
	public long getArenaPoints() {
		return getResource(ResourceType.ARENACHESTCURRENCY);
	}

	private int arenaRank;

	@Override
	public int getArenaRank() {
		return this.arenaRank;
	}

	@Override
	public void setArenaRank(int rank) {
		this.arenaRank = rank;
	}

	@Override
	public void setRankValue(int value) {
		setArenaRank(value);
	}

	/** The level event rules read is the team level. */
	@Override
	public void setLevelValue(int value) {
		setTeamLevelRaw(value);
	}

	/** Score and total as the ranking payloads set them. */
	private int scoreValue;
	private int total;

	@Override
	public void setScoreValue(int value) {
		this.scoreValue = value;
	}

	@Override
	public void setTotal(int total) {
		this.total = total;
	}

	/** Level and time stamp per battle mode; resetting a mode clears its mercenary as well. */
	private final Map<BattleMode, Integer> modeLevels = new EnumMap<>(BattleMode.class);
	private final Map<BattleMode, Long> modeTimestamps = new EnumMap<>(BattleMode.class);

	@Override
	public int getBattleModeLevel(BattleMode mode) {
		Integer level = this.modeLevels.get(mode);
		return level == null ? 0 : level.intValue();
	}

	@Override
	public void setBattleModeLevel(BattleMode mode, int level) {
		this.modeLevels.put(mode, Integer.valueOf(level));
	}

	@Override
	public long getBattleModeTimestamp(BattleMode mode) {
		Long stamp = this.modeTimestamps.get(mode);
		return stamp == null ? 0L : stamp.longValue();
	}

	@Override
	public void setBattleModeTimestamp(BattleMode mode, long timestamp) {
		this.modeTimestamps.put(mode, Long.valueOf(timestamp));
	}

	@Override
	public void resetBattleMode(BattleMode mode) {
		this.modeLevels.remove(mode);
		this.modeTimestamps.remove(mode);
		clearMercenary(mode);
	}

	/** Three-starred difficulties per mode are the loaded seen-events set (mode name, then difficulty). */
	@Override
	public boolean isModeUnlocked(BattleMode type, ModeDifficulty level) {
		return hasSeenEvent(type, level);
	}

	@Override
	public void setModeUnlocked(BattleMode type, ModeDifficulty level) {
		markEventSeen(type, level);
	}

	/** Event and reward counts are kept under the event id at the long counters. */
	@Override
	public int getEventCount(long eventId) {
		return getLongCounter(eventId);
	}

	@Override
	public int getRewardCount(long value) {
		return getLongCounter(value);
	}

	/** An item's weight is its loot memory. */
	@Override
	public float getItemWeight(LootItemKind item) {
		return getLootMemory(item);
	}

	@Override
	public void setItemWeight(LootItemKind item, float weight) {
		addLootMemory(item, weight);
	}

	@Override
	public void setItemLevel(LootItemKind item, int level) {
		setItemCount(item, level);
	}

	/** Levels by unlocked id. */
	private final Map<Integer, Integer> levelsById = new HashMap<>();

	@Override
	public Collection<Integer> getLevelIdKeys() {
		return this.levelsById.keySet();
	}

	/**
	 * The id is cast to int before it becomes the key; an id within int range is kept as it is.
	 */
	@Override
	public void setLevelForId(long unlockedId, int level) {
		this.levelsById.put(Integer.valueOf((int) unlockedId), Integer.valueOf(level));
	}

	/** Logins are counted at the LOGINS account flag; the streak is the run of days in a row. */
	@Override
	public int getLoginCount() {
		return getAccountFlagValue(AccountFlag.LOGINS);
	}

	@Override
	public void setLoginCount(int value) {
		setAccountFlagValue(AccountFlag.LOGINS, value);
	}

	private int loginStreak;

	@Override
	public int getLoginStreak() {
		return this.loginStreak;
	}

	@Override
	public void setLoginStreak(int streak) {
		this.loginStreak = streak;
	}

	/** The session starts at the last login. */
	@Override
	public long getSessionStart() {
		return getLastLoginTime();
	}

	/** Long values by stat index. */
	private final Map<Integer, Long> longValues = new HashMap<>();

	@Override
	public long getLongValue(int stat) {
		Long value = this.longValues.get(Integer.valueOf(stat));
		return value == null ? 0L : value.longValue();
	}

	@Override
	public void setLongValue(int slot, long value) {
		this.longValues.put(Integer.valueOf(slot), Long.valueOf(value));
	}

	/** Slot values are the int properties. */
	@Override
	public int getSlotValue(int key) {
		return getIntProperty(key);
	}

	@Override
	public void setSlotValue(int slot, int value) {
		setIntProperty(slot, value);
	}

	/**
	 * Only reserves room in the int property map; no keys or values are added.
	 */
	@Override
	public void setSlotCount(int count) {
		this.intProperties.ensureCapacity(count);
	}

	/**
	 * Merchant figures at the merchant record: the count is its stamina, the time stamp its
	 * expiration, the limit its cooldown end and a slot's cost the slot's selection time.
	 */
	@Override
	public int getMerchantCount(MerchantType merchant) {
		return getMerchantStamina(merchant);
	}

	@Override
	public void setMerchantCount(MerchantType type, int count) {
		setMerchantDeadline(type, count);
	}

	@Override
	public long getMerchantTimestamp(MerchantType merchant) {
		return getMerchantExpiration(merchant);
	}

	@Override
	public void setMerchantTimestamp(MerchantType type, long timestamp) {
		setMerchantExpiration(type, timestamp);
	}

	@Override
	public long getMerchantLimit(MerchantType shop) {
		return getMerchantCooldown(shop);
	}

	@Override
	public void setMerchantLimit(MerchantType merchant, long limit) {
		setMerchantCooldown(merchant, limit);
	}

	@Override
	public long getMerchantCost(MerchantType merchant, HeroSlot slot) {
		return getSelectionTime(merchant, slot);
	}

	/** The multiplier is the float kept in the extra data. */
	@Override
	public float getMultiplier() {
		return getFloatY();
	}

	@Override
	public void setMultiplier(float value) {
		setFloatY(value);
	}

	/** Rates per resource. */
	private final Map<ResourceType, Float> resourceRates = new EnumMap<>(ResourceType.class);

	@Override
	public float getResourceRate(ResourceType resource) {
		Float rate = this.resourceRates.get(resource);
		return rate == null ? 0.0F : rate.floatValue();
	}

	@Override
	public void setResourceRate(ResourceType resource, float rate) {
		this.resourceRates.put(resource, Float.valueOf(rate));
	}

	/** Silver is counted in silver chests. */
	@Override
	public int getSilverCount() {
		return (int) getResource(ResourceType.SILVER_CHEST);
	}

	private int tutorialStep;

	@Override
	public int getTutorialStep() {
		return this.tutorialStep;
	}

	@Override
	public void setTutorialStep(int step) {
		this.tutorialStep = step;
	}

	@Override
	public void setId(long id) {
		setPlayerId(id);
	}

	/** Takes the extra data's dismissed events; the working copies are the newer state. */
	@Override
	public void reconcileState() {
		this.flaggedIds.addAll(this.userExtra.flaggedIds);
	}

	/** Drops the cached seeded randoms, so the next draw starts from the stored seeds. */
	@Override
	public void refreshCaches() {
		this.seedRandoms.clear();
	}

	/** Event targeting: the country code (the one the client reports), session end, event figures. */
	@Override
	public String getCountryCode() {
		// The JVM's default locale country, not anything stored for the player. It is an empty
		// string when that locale has no country.
		return Locale.getDefault().getCountry();
	}

	@Override
	public long getEndTime() {
		return getSessionEndTime();
	}

	/** No level history is kept: the team level, for any time since the account exists. */
	@Override
	public int getTeamLevelAt(long epochTime) {
		// Example: for an account created at time 1000, asking for 999 gives 0, and asking for
		// 1000 or later gives the current team level.
		return isCreatedBy(epochTime) ? getTeamLevelRaw() : 0;
	}

	@Override
	public boolean isCreatedBy(long epochTime) {
		return getCreationTime() <= epochTime;
	}

	/** The team level the player had when the event started. */
	@Override
	public int getTeamLevelAtEventStart(long eventId) {
		Integer level = this.userExtra.teamLevelEventStarts.get(Long.valueOf(eventId));
		return level == null ? 0 : level.intValue();
	}

	@Override
	public int getTimesRewarded(long eventId) {
		return getLongCounter(eventId);
	}

	/** Whether the event's snapshot holds the player. */
	@Override
	public boolean isInSnapshot(long eventId) {
		return this.userExtra.snapshotEvents.contains(Long.valueOf(eventId));
	}

	/** Ids of the resources locked against spending. */
	private final Set<Long> lockedResources = new HashSet();

	@Override
	public void lockResource(long resourceGuid) {
		this.lockedResources.add(Long.valueOf(resourceGuid));
	}

	@Override
	public void unlockResource(long resourceGuid) {
		this.lockedResources.remove(Long.valueOf(resourceGuid));
	}

	public boolean isResourceLocked(long resourceGuid) {
		return this.lockedResources.contains(Long.valueOf(resourceGuid));
	}

	@Override
	public long getCryptTime() {
		return getResourceTimer(ResourceType.CRYPT_TOKENS);
	}

	@Override
	public Collection<? extends Hero> getLineupHeroes() {
		// Campaign lineup heroes the player owns, in lineup order, with unowned entries skipped.
		// getBenchHeroes lists the owned heroes not in that lineup, so each owned hero falls in
		// one of the two lists.
		List<Hero> result = new ArrayList();
		for (UnitType type : getLineup(LineupType.CAMPAIGN).heroes) {
			UnitData unit = getUnitData(type);
			if (unit != null) {
				result.add(unit);
			}
		}
		return result;
	}

	@Override
	public Collection<? extends Hero> getBenchHeroes() {
		List<UnitType> lineup = getLineup(LineupType.CAMPAIGN).heroes;
		List<Hero> result = new ArrayList();
		for (UnitData unit : getUnits()) {
			if (lineup == null || !lineup.contains(unit.getUnitType())) {
				result.add(unit);
			}
		}
		return result;
	}

	@Override
	public Iterable<String> getPrimaryNames() {
		return getNames();
	}

	@Override
	public Iterable<String> getSecondaryNames() {
		return this.namedScores.keySet();
	}

	@Override
	public void setNamedValue(String name, int value) {
		setNamedCounter(name, value);
	}

	/**
	 * Adds to the named score, not to the named counter that setNamedValue writes. A name never
	 * scored starts at 0, so adding 3 twice gives 6.
	 */
	@Override
	public void addNamedValue(String name, int value) {
		setNamedScore(name, getNamedScore(name) + value);
	}

	/** Ids of the hero wall posts the player likes. */
	private final Set<Long> likedWallPosts = new HashSet();

	public void setHeroWallLike(long postId, boolean like) {
		if (like) {
			this.likedWallPosts.add(Long.valueOf(postId));
		} else {
			this.likedWallPosts.remove(Long.valueOf(postId));
		}
	}

	public boolean isHeroWallLiked(long postId) {
		return this.likedWallPosts.contains(Long.valueOf(postId));
	}

	/** The level of the player's guild, as the guild info last received gives it. */
	private int guildLevel;

	public void setGuildLevel(int level) {
		this.guildLevel = level;
	}

	public int getGuildLevel() {
		return this.guildLevel;
	}

	/** String counter that ResourceHelper.setTimeZone counts time zone changes in. */
	public static final String TIME_ZONE_CHANGES = "TIME_ZONE_CHANGES";

	/**
	 * Reads through getStringCounter, so daily limits are reset before the count is returned.
	 */
	public int getTimeZoneChangeCount() {
		return getStringCounter(TIME_ZONE_CHANGES);
	}

	/** VIP points are the VIP tickets the player holds. */
	public int getVipPoints() {
		return (int) getResource(ResourceType.VIP_TICKETS);
	}

	/** The guild tag shown beside the player's name: the name of the player's guild. */
	public String getGuildTag() {
		return this.userExtra.guildName;
	}

	/** The number of basic campaign levels the player has won stars on. */
	public int getCampaignStage() {
		int stage = 0;
		for (CounterState counter : this.campaignCounters.values()) {
			if (counter.getSource() == BattleMode.CAMPAIGN_BASIC && counter.getLevel() > 0) {
				stage++;
			}
		}
		return stage;
	}

	/** Days since the account was created. */
	public int getAccountAge() {
		// Counts day boundaries crossed in the player's time zone through daysSince, so an account
		// created late yesterday is one day old.
		return daysSince(getCreationTime());
	}

	/** Total battle time per mode, summed by the battle screens. */
	private final Map<BattleMode, Long> totalDurations = new EnumMap(BattleMode.class);

	public long getTotalDuration(BattleMode mode) {
		Long duration = this.totalDurations.get(mode);
		return duration == null ? 0L : duration.longValue();
	}

	public void setTotalDuration(BattleMode mode, long duration) {
		this.totalDurations.put(mode, Long.valueOf(duration));
	}

	/** Milliseconds left before the player may create or join a guild again after leaving one. */
	public long getGuildCooldown() {
		// Example with rejoin delay D: for a player who left at L, a now of L + D - 1000 gives
		// 1000, and any time from L + D onward gives 0.
		long leaveTime = getTimestamp(TimestampKey.GUILD_LEAVE_TIME);
		if (leaveTime == 0L) {
			return 0L;
		}
		return Math.max(0L, leaveTime + TimeUtil.GUILD_REJOIN_DELAY - TimeUtil.serverNow());
	}

	/**
	 * The gear slot the hero's summary selects: its first slot without gear, or null when the
	 * player has no such hero or every slot holds gear.
	 */
	public com.prirevik.voxelgo.network.messages.SlotNumber getSelectedSlot(UnitType type) {
		UnitData unit = getUnitData(type);
		if (unit == null) {
			return null;
		}
		// Slots are tried in SlotNumber.cachedValues order, so the earliest empty slot in that
		// order is returned.
		for (com.prirevik.voxelgo.network.messages.SlotNumber slot : com.prirevik.voxelgo.network.messages.SlotNumber.cachedValues()) {
			if (unit.findSkillSlot(slot) == null) {
				return slot;
			}
		}
		return null;
	}

	/**
	 * The ranking row's title: the name of the war rank tier the player's avatar shows from last
	 * season (the row's title is a string).
	 */
	public String getTitle() {
		// Reads through the record's avatar, which must be set before this method, getBadge or
		// getBanner is called.
		return this.userExtra.avatar.warRankTierLastSeason.name();
	}

	/** The ranking row's badge: the border of the player's avatar, by ordinal as the codec writes it. */
	public int getBadge() {
		return this.userExtra.avatar.borderType.ordinal();
	}

	/** The ranking row's banner: the border color of the player's avatar, by ordinal as the codec writes it. */
	public int getBanner() {
		return this.userExtra.avatar.borderColor.ordinal();
	}

	/** The deepest endless dungeon floor the player has reached. */
	public int getDungeonFloor() {
		return getAccountFlagValue(AccountFlag.DUNGEON_ENDLESS_MAX_DEPTH);
	}

	/** The player's cosmetic standing: the collection points of the cosmetics held. */
	public int getCosmeticTier() {
		return getCollectionPoints();
	}

	/** The player's stamp standing: the hero stamps held. */
	public int getStampTier() {
		return getHeroStamps();
	}

	/** The owned count of a reward's item kind. */
	public int getOwnedCount(com.prirevik.voxelgo.network.messages.RewardDrop drop) {
		return getItemCount(drop.itemType);
	}

	/**
	 * One Inventory per player, created with it and never replaced, so a reference taken from
	 * getInventory stays current.
	 */
	private final Inventory inventory = new Inventory();

	public Inventory getInventory() {
		return this.inventory;
	}

	/** The texts the player has seen in the inventory's views; a text is marked once. */
	public static final class Inventory {
		private final Set<com.prirevik.common.i18n.LocalizedText> seenTexts = new HashSet<>();

		public void markSeen(com.prirevik.common.i18n.LocalizedText text) {
			this.seenTexts.add(text);
		}
	}
}
