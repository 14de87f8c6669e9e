/*
 * Turns UI actions into server commands for the current user, read from SupportUtils.game. Most
 * methods pack their arguments as enum names or decimal strings into a map keyed by
 * ClientEventParam and pass it to a CommandDispatcher entry point, along with the user and
 * sometimes the guild. The entry points are processPlayerCommand, processCommand (which also takes
 * an EventBonusManager), processWarCommand or processDungeonCommand. Other methods first change
 * local state, such as granting rewards, burning resources or running dungeon, essence or crafting
 * helpers, and then send a typed message over getNetwork(). In most of these, a
 * ClientErrorException thrown by the local step skips the send and goes to handleCommandError,
 * failRequest or the notifier. The only mutable shared state is the per-merchant refresh clock
 * that refreshTrader reads and writes.
 */
package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.crafting.CraftPlan;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.game.combat.EssenceAttachResult;
import com.prirevik.voxelgo.game.combat.EnchantResult;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.LootBundle;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.PremiumPassHelper;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.QuestProgress;
import com.prirevik.voxelgo.game.combat.RefreshMode;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.data.enchant.EnchantmentStats;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.misc.UnlockFeature;
import com.prirevik.voxelgo.game.data.misc.UnlockableStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.CurrencyStack;
import com.prirevik.voxelgo.game.objects.MailMessage;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.BattleFeature;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsTaskView;
import com.prirevik.voxelgo.game.objects.slots.SlotEntry;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.objects.trackers.TrackerEntry;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.go_ui.dialogs.GiftDataCallback;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.AllFactionEventDataRequest;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.AttachEssenceData;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChatFlagReason;
import com.prirevik.voxelgo.network.messages.ClaimDailyPremiumPassMessage;
import com.prirevik.voxelgo.network.messages.ClaimWeeklyQuestRewardMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.EventGiftRecipientsResponse;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.GiftGoldChests;
import com.prirevik.voxelgo.network.messages.GuildCheckIn;
import com.prirevik.voxelgo.network.messages.GuildCheckinInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.MailParam;
import com.prirevik.voxelgo.network.messages.MaxAscendAttachedEssences;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.OpenExpeditionChestMessage;
import com.prirevik.voxelgo.network.messages.OpenRewardBoxMessage;
import com.prirevik.voxelgo.network.messages.OpenWarBoxesMessage;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.PurchaseMerchantItem;
import com.prirevik.voxelgo.network.messages.RankingCategory;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.RefreshWarHeroes;
import com.prirevik.voxelgo.network.messages.RequestEventGiftRecipientsMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardBox;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.RewardType;
import com.prirevik.voxelgo.network.messages.SkipDungeonFloors;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.UnclaimedSeasonReward;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.UpgradeAndAttachEssences;
import com.prirevik.voxelgo.network.messages.VerifyDungeonChestRewards;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarResult;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.RoomEffectType;
import com.prirevik.voxelgo.network.messages.PerkType;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.util.DisplayStringUtil;
import com.prirevik.voxelgo.util.TimeUtil;
import com.prirevik.voxelgo.game.objects.dungeon.GridPosition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import app.SupportUtils;

/**
 * Wrapper functions that send player commands to the server.
 */
public final class ServerRequests {
	/**
	 * Last time, in server-clock milliseconds, that refreshTrader let a refresh through for each
	 * merchant. It is static, so it is shared by every caller for the life of the process. A
	 * merchant with no entry counts as time 0, so its first refresh always passes the cooldown. An
	 * entry is written for every refresh mode that passes its check, but only the AUTO mode reads
	 * it.
	 */
	private static Map<MerchantType, Long> lastRefreshTimes = new EnumMap<>(MerchantType.class);
	/**
	 * Two seconds converted to milliseconds, which gives 2000. It is the smallest gap between two
	 * AUTO refreshes of the same merchant.
	 */
	private static final long refreshCooldownMillis = TimeUnit.MILLISECONDS.convert(2L, TimeUnit.SECONDS);
	
	/**
	 * Only the hero's unit type goes with the command. There are no extra params and no guild, and
	 * the callback receives the dispatcher's result.
	 */
	public static void evolveHero(UnitData request, GameCallback callback) {
		CommandDispatcher.processPlayerCommand(Command.EVOLVE_HERO, request.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, callback);
	}
	
	/**
	 * Sent in the same shape as evolveHero, with the hero's unit type alone and no params.
	 */
	public static void promoteHero(UnitData request, GameCallback callback) {
		CommandDispatcher.processPlayerCommand(Command.PROMOTE_HERO, request.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, callback);
	}
	
	/**
	 * Only the hero's unit type is sent. No params and no guild go with it.
	 */
	public static void autoEquipGear(UnitData request, GameCallback callback) {
		CommandDispatcher.processPlayerCommand(Command.AUTO_EQUIP_GEAR, request.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Sent without a target tier, unlike maxAutoPromoteHero, which names the tier to stop at.
	 */
	public static void autoPromoteHero(UnitData request, GameCallback callback) {
		CommandDispatcher.processPlayerCommand(Command.AUTO_PROMOTE, request.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, callback);
	}
	
	/**
	 * The target rarity tier travels by enum name under LEVEL. This variant also passes the
	 * current guild, while the plain autoPromoteHero passes null.
	 */
	public static void maxAutoPromoteHero(UnitData request, RarityTier maxThis, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.LEVEL, maxThis.name());
		CommandDispatcher.processPlayerCommand(Command.MAX_AUTO_PROMOTE_HERO, request.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * The command is dispatched only when the user has no UnitData for this type yet. For a hero
	 * that is already owned nothing is sent, and the callback is not called.
	 */
	public static void unlockHero(UnitType type, GameCallback callback) {
		if (SupportUtils.game.getUser().getUnitData(type) == null) {
			CommandDispatcher.processPlayerCommand(Command.UNLOCK_HERO, type, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, callback);
		}
	}

    /**
     * The hero goes as the unit argument. The skill is identified by its ItemRarity enum name
     * under SKILL, and the number of upgrades goes as a decimal string under COUNT.
     */
    public static void upgradeSkill(UnitType hero, ItemRarity skill, int count, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SKILL, skill.name());
		params.put(ClientEventParam.COUNT, Integer.toString(count));
		CommandDispatcher.processPlayerCommand(Command.UPGRADE_SKILL, hero, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * Carries no params and no callback. Any purchase cost is worked out by the dispatcher, not
	 * here.
	 */
	public static void buySkillPoints() {
		CommandDispatcher.processPlayerCommand(Command.BUY_SKILL_POINTS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Both the slot and the mode are fixed, to BaseIndex.ONE and BattleMode.DUNGEON_EPIC. Callers
	 * cannot choose another slot through this method.
	 */
	public static void forgeEpicItem(UnitData hero, GameCallback callback) {
		BaseIndex slot = BaseIndex.ONE;
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.MODE, BattleMode.DUNGEON_EPIC.name());
		CommandDispatcher.processPlayerCommand(Command.FORGE_EPIC_ITEM, hero.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * Uses the same fixed slot and mode pair as forgeEpicItem. Only the command differs.
	 */
	public static void levelUpEpicItem(UnitData hero, GameCallback callback) {
		BaseIndex slot = BaseIndex.ONE;
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.MODE, BattleMode.DUNGEON_EPIC.name());
		CommandDispatcher.processPlayerCommand(Command.LEVEL_UP_EPIC_ITEM, hero.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * The caller picks the slot. The LEVEL param is the enchant result's startLevel, not a target
	 * level. For example, a startLevel of 7 is sent as "7".
	 */
	public static void maxEpicGearLevel(UnitData hero, BaseIndex slot, EnchantResult enchantment, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.LEVEL, Integer.toString(enchantment.startLevel));
		CommandDispatcher.processPlayerCommand(Command.MAX_EPIC_GEAR_LEVEL, hero.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * Convenience overload that equips the item without a callback.
	 */
	public static void equipItem(UnitData request, LootItemKind target, SlotNumber slot) {
		equipItem(request, target, slot, (GameCallback)null);
	}
	
	/**
	 * The item kind goes as the item argument and the slot by enum name under SLOT, along with the
	 * hero's unit type.
	 */
	public static void equipItem(UnitData request, LootItemKind target, SlotNumber slot, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		CommandDispatcher.processPlayerCommand(Command.EQUIP_ITEM, request.getUnitType(), target, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * Sent with only the hero's unit type. How much experience is added is left to the dispatcher.
	 */
	public static void addHeroExp(UnitData request, GameCallback callback) {
		CommandDispatcher.processPlayerCommand(Command.ADD_HERO_EXP, request.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, callback);
	}
	
	/**
	 * Unlike addHeroExp, this also passes the current guild to the dispatcher.
	 */
	public static void buyMaxHeroExp(UnitData request, GameCallback callback) {
		CommandDispatcher.processPlayerCommand(Command.BUY_MAX_HERO_EXP, request.getUnitType(), (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (Map)null, callback);
	}
	
	/**
	 * Goes through processCommand rather than processPlayerCommand, so the caller's
	 * EventBonusManager reaches the dispatcher.
	 */
	public static void buyStamina(EventBonusManager bonuses, GameCallback callback) {
		CommandDispatcher.processCommand(Command.BUY_STAMINA, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, callback);
	}
	
	/**
	 * The number of purchases goes under COUNT. The bonus manager is forwarded through
	 * processCommand, as in buyStamina.
	 */
	public static void buyGold(int purchaseAmount, EventBonusManager bonuses, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Integer.toString(purchaseAmount));
		CommandDispatcher.processCommand(Command.BUY_GOLD, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * The offset in milliseconds goes under COUNT and the zone id under ID. For example, a zone
	 * two hours ahead of UTC sends "7200000". No callback is attached.
	 */
	public static void updateTimezone(int offsetMillis, String timezoneId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Integer.toString(offsetMillis));
		params.put(ClientEventParam.ID, timezoneId);
		CommandDispatcher.processPlayerCommand(Command.UPDATE_TIMEZONE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Reports a quest that an outside platform (e.g. a Google achievement) completed. The quest id
	 * goes in the ID slot and the platform's name in the TYPE slot.
	 */
	public static void updateThirdPartyQuest(int questId, StorePlatform platform) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Integer.toString(questId));
		params.put(ClientEventParam.TYPE, platform.name());
		CommandDispatcher.processPlayerCommand(Command.THIRD_PARTY_QUEST_UPDATE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Asks for new mail. This method gives no parameters and no callback.
	 */
	public static void getNewMailMessages() {
		CommandDispatcher.processPlayerCommand(Command.GET_NEW_MAIL_MESSAGES, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The mail id is sent as a decimal string under ID. The MailMessage object itself is not
	 * changed here.
	 */
	public static void markMailOpened(MailMessage message) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(message.getId()));
		CommandDispatcher.processPlayerCommand(Command.MARK_MAIL_OPENED, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Takes the attachments of every message in one command, so no mail id is sent.
	 */
	public static void takeAllMailAttachments() {
		CommandDispatcher.processPlayerCommand(Command.TAKE_ALL_MAIL_ATTACHMENTS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Same id encoding as markMailOpened, limited to this one message's attachments.
	 */
	public static void takeMailAttachments(MailMessage message) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(message.getId()));
		CommandDispatcher.processPlayerCommand(Command.TAKE_MAIL_ATTACHMENTS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Shortcut for the AUTO mode with errors not shown, using the shared
	 * EventBonusManager.instance. The result tells whether a request was sent.
	 */
	public static boolean refreshTrader(MerchantType merchantType) {
		return refreshTrader(merchantType, RefreshMode.AUTO, false, EventBonusManager.instance);
	}

	/**
	 * A guard for the chosen mode runs first. If it passes, the merchant's refresh time is
	 * recorded, REFRESH_TRADER is dispatched and true is returned. If it fails, false is returned
	 * with nothing sent. showErrors only decides whether the notifier shows the matching message.
	 * Modes not listed in the switch skip every local check.
	 */
	public static boolean refreshTrader(MerchantType merchantType, RefreshMode refreshMode, boolean showErrors, EventBonusManager bonuses) {
		// Server time is used so that the value can be compared with server-issued timestamps,
		// such as the free-refresh deadline used below.
		long currentTime = TimeUtil.serverNow();
		Long lastRefreshTime = lastRefreshTimes.get(merchantType);
		// Missing entry is read as 0, so the AUTO check sees an old refresh and lets the first one
		// through.
		if (lastRefreshTime == null) {
			lastRefreshTime = 0L;
		}

		switch (refreshMode) {
		case ITEM:
			// A count of zero or less blocks the refresh. The item is not taken here; only its
			// presence is checked.
			if (SupportUtils.game.getUser().getItemCount(LootItemKind.MERCHANT_REFRESH) <= 0) {
				if (showErrors) {
					SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.NO_REFRESH_ITEMS);
				}
				return false;  // No refresh items left
			}
			break;
		case AUTO:
			// Blocked while lastRefreshTime + 2000 is still later than now. For example, with the
			// last refresh at 10000 and now at 11500, 12000 > 11500, so the refresh is refused. At
			// now = 12000 the test is false and the refresh goes through.
			if (lastRefreshTime + refreshCooldownMillis > currentTime) {
				if (showErrors) {
					SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.REFRESH_COOLDOWN);
				}
				return false;  // Not ready to refresh
			}
			break;
		case VIP_FREE_REFRESH:
			// The stored timestamp works as a deadline for this merchant's free refresh. The
			// refresh is allowed while now is at or before it, and refused once now is past it.
			if (currentTime > SupportUtils.game.getUser().getTimestamp(MerchantManager.getFreeRefreshKey(merchantType))) {
				if (showErrors) {
					SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.NO_FREE_REFRESHES);
				}
				return false;  // No free refreshes
			}
			break;
		default:
			break;
		}
		
		// Recorded before the command is dispatched and for every mode that passed, so a refresh
		// through an item or VIP also starts the AUTO cooldown.
		lastRefreshTimes.put(merchantType, currentTime);
		Map<ClientEventParam, String> params = new HashMap<>();
		// The merchant goes under TYPE and the mode's enum name under REASON. With those two, the
		// server can apply the same mode rules.
		params.put(ClientEventParam.TYPE, merchantType.name());
		params.put(ClientEventParam.REASON, refreshMode.name());
		CommandDispatcher.processCommand(Command.REFRESH_TRADER, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, null);
		// Set only on the success path, after the dispatch.
		SupportUtils.game.refreshPending = true;
		return true;
	}
	
	/**
	 * Buys a merchant item locally, then reports the purchase. It finds the stack that matches,
	 * burns its cost, grants its item, marks it locked and sends PurchaseMerchantItem. The message
	 * carries the requested drop and typeIndex rather than the stack found, so the server repeats
	 * the same lookup. Any ClientErrorException stops the method before the message is sent.
	 */
	public static void buyMerchantItem(MerchantType merchantType, RewardDrop itemToPurchase, int typeIndex, final EventBonusManager bonuses) {
		try {
			PlayerData p = SupportUtils.game.getUser();
			CurrencyStack boughtStack = null;
			// Counts down once for each matching stack, locked or not. Reaching zero on an
			// unlocked match picks that stack.
			int purchaseCountLeftUntilStackFound = typeIndex;
			// Stacks are walked in the order getMerchantStock returns them. The server resolves
			// the same typeIndex against its own list, so the two lists must be in the same order.
			for (CurrencyStack stack : p.getMerchantStock(merchantType)) {
				// Matching uses AdNetwork.compareDrops with the flag set to true. Stacks that do
				// not match are skipped without touching the counter.
				if (!AdNetwork.compareDrops(stack.getItem(), itemToPurchase, true)) {
					continue;
				}
				// Only stacks not yet purchased can be bought, but every matching stack counts towards typeIndex
				if (!stack.isLocked()) {
					boughtStack = stack;  // Fall back to the last available match
					if (purchaseCountLeftUntilStackFound == 0) {
						break;
					}
				}
				// Worked example with typeIndex 1 and a list of A (match, unlocked), B (no match),
				// C (match, locked), D (match, unlocked). A is recorded and the counter drops to
				// 0. B is skipped. At C, which is locked, the counter drops to -1. D is recorded
				// and the counter drops to -2. Once the counter is below zero no later stack can
				// break the loop, so the result is the last unlocked match in the list, D.
				purchaseCountLeftUntilStackFound--;
			}

			// Null only when no matching stack is unlocked, which includes an empty stock list.
			if (boughtStack == null) {
				// Nothing to buy
				throw new ClientErrorException(ActionError.TRADER_ITEM_NOT_FOUND);
			}
			
			// The price comes from MerchantManager.getRefreshCost for this stack with the current
			// bonuses. The currency is the stack's category.
			int cost = MerchantManager.getRefreshCost(merchantType, boughtStack, bonuses);
			ResourceType costResource = boughtStack.getCategory();
			
			RewardDrop drop = boughtStack.getItem();
			// Builds a label for the purchase log. An item logs its item type name, a resource its
			// resource type name, and an ember shard its type name, a colon and the quantity, for
			// example "TYPE:5". Any other kind of drop gives an empty label.
			String itemString = AdNetwork.isItem(drop) ? drop.itemType.name() : (AdNetwork.isResource(drop) ? drop.resourceType.name() : (AdNetwork.isEmberShard(drop) ? drop.emberShardData.type.name()+":"+drop.quantity : ""));
			// The three reason strings passed to both the burn and the grant are "<MERCHANT>
			// merchant purchase", the label and the stack quantity.
			String[] reasonParams = new String[]{merchantType.name()+" merchant purchase", itemString, Integer.toString(boughtStack.getItem().quantity)};
			// Burned before anything is granted. If the player cannot pay, the exception skips the
			// grant, the lock and the message.
			ResourceHelper.burnResource(p, costResource, cost, reasonParams);
			
			// The third argument is true only when the price was paid in diamonds.
			AdNetwork.giveReward(p, boughtStack.getItem(), costResource == ResourceType.DIAMONDS, reasonParams);
			// Locked locally, so later lookups skip this stack as a choice but still count it
			// toward typeIndex.
			boughtStack.setLocked(true);

			final Pair<CurrencyStack, Integer> boughtItem = new Pair<>(boughtStack, cost);

			// The message carries what the caller asked for, the drop, merchant and typeIndex, and
			// not the stack that was resolved.
			PurchaseMerchantItem message = new PurchaseMerchantItem();
			message.itemToPurchase = itemToPurchase;
			message.merchantType = merchantType;
			message.typeIndex = typeIndex;
			message.specialEvents.b = bonuses.collectTrackedTimes(message.specialEvents.c);
			SupportUtils.game.getNetwork().send(message);
		} catch (ClientErrorException e) {
			// Errors go to the dispatcher's shared handler with no callback. Nothing is sent in
			// that case.
			CommandDispatcher.handleCommandError(e, null);
		}
	}
	
	/**
	 * Sends the new lineup first, then stores it on the local user. There is no local validation
	 * and no callback.
	 */
	public static void submitRoyalTLineup(LineupType setting, Lineup lineup) {
		HeroLineupUpdate message = new HeroLineupUpdate();
		message.type = setting;
		message.lineup = lineup;
		SupportUtils.game.getNetwork().send(message);

		SupportUtils.game.getUser().setLineup(setting, lineup);
		// Only the ROYAL_T_DEFENSE_3 lineup stamps LAST_RT_LINEUP_CHANGE with the server time.
		// Other lineup types leave that timestamp alone.
		if (setting == LineupType.ROYAL_T_DEFENSE_3) {
			SupportUtils.game.getUser().setTimestamp(TimestampKey.LAST_RT_LINEUP_CHANGE, TimeUtil.serverNow());
		}
	}
	
	/**
	 * The item kind goes as the item argument and the quantity under COUNT.
	 */
	public static void sellItem(LootItemKind item, int count) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Integer.toString(count));
		CommandDispatcher.processPlayerCommand(Command.SELL_ITEM, (UnitType)null, item, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * An unconditional refresh. refreshSpecialEventsIfDue is the version guarded by
	 * EventSchedules.
	 */
	public static void refreshSpecialEvents() {
		CommandDispatcher.processPlayerCommand(Command.REFRESH_SPECIAL_EVENTS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Asks the server for a refresh only when EventSchedules reports pending events for this player.
	 * Otherwise nothing is sent.
	 */
	public static void refreshSpecialEventsIfDue() {
		if (EventSchedules.hasPendingEvents(SupportUtils.game.getUser())) {
			refreshSpecialEvents();
		}
	}

	/**
	 * The caller gives the sign-in slot, which goes under INDEX.
	 */
	public static void claimSigninReward(int index, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.INDEX, Integer.toString(index));
		CommandDispatcher.processPlayerCommand(Command.CLAIM_SIGNIN_REWARD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * The quest index goes under the ID param, not under INDEX, and the current guild is passed
	 * along.
	 */
	public static void completeQuest(int index) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Integer.toString(index));
		CommandDispatcher.processPlayerCommand(Command.COMPLETE_QUEST, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The category goes by enum name under TYPE. The results arrive through the dispatcher, since
	 * no callback is passed.
	 */
	public static void getPlayerRankings(RankingCategory category) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		CommandDispatcher.processPlayerCommand(Command.GET_PLAYER_RANKINGS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same encoding as getPlayerRankings, sent under the guild ranking command.
	 */
	public static void getGuildRankings(RankingCategory category) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		CommandDispatcher.processPlayerCommand(Command.GET_GUILD_RANKINGS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The contest id is sent as a decimal string under ID.
	 */
	public static void getContestRankings(long contestId, boolean burnResources) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, String.valueOf(contestId));
		CommandDispatcher.processPlayerCommand(Command.GET_CONTEST_RANKINGS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same id encoding as getContestRankings, for the guild contest command.
	 */
	public static void getGuildContestRankings(long contestId, boolean burnResources) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, String.valueOf(contestId));
		CommandDispatcher.processPlayerCommand(Command.GET_GUILD_CONTEST_RANKINGS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Carries no params. Any unlock cost or requirement is handled by the dispatcher.
	 */
	public static void unlockBlacksmith() {
		CommandDispatcher.processPlayerCommand(Command.UNLOCK_BLACKSMITH, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The merchant goes by enum name under TYPE, and the caller's callback gets the result.
	 */
	public static void unlockMerchant(MerchantType type, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, type.name());
		CommandDispatcher.processPlayerCommand(Command.UNLOCK_MERCHANT, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);	
	}
	
	/**
	 * The hero goes as the unit argument, and the merchant and slot by enum names under TYPE and
	 * SLOT. The current guild is passed too.
	 */
	public static void setMerchantHero(MerchantType type, HeroSlot slot, UnitType hero, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, type.name());
		params.put(ClientEventParam.SLOT, slot.name());
		CommandDispatcher.processPlayerCommand(Command.SET_MERCHANT_HERO, hero, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}

	/**
	 * Overload that sets the flag without a callback.
	 */
	public static void setFlag(AccountFlag flag, boolean newValue) {
		setFlag(flag, newValue, (GameCallback)null);
	}
	
	/**
	 * The flag name goes under TYPE, and the new value is encoded as "1" for true or "0" for false
	 * under COUNT.
	 */
	public static void setFlag(AccountFlag flag, boolean newValue, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, flag.name());
		params.put(ClientEventParam.COUNT, newValue ? "1" : "0");
		CommandDispatcher.processPlayerCommand(Command.SET_FLAG, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * Records that the how-to-play screen for this feature was viewed. The feature goes by enum
	 * name under TYPE.
	 */
	public static void viewHowToPlay(FeatureType feature) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, feature.name());
		CommandDispatcher.processPlayerCommand(Command.HOW_TO_PLAY_VIEW, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	public static void facebookLiked() {
		CommandDispatcher.processPlayerCommand(Command.FACEBOOK_LIKED, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}

	/**
	 * Sent straight to the network as a ReportPlayerMessage rather than through CommandDispatcher,
	 * so no local state changes and no callback is run.
	 */
	public static void reportPlayer(long userId) {
		// Reports the player by id alone, the meta key the report dialog also sets.
		com.prirevik.voxelgo.network.messages.ReportPlayerMessage message = new com.prirevik.voxelgo.network.messages.ReportPlayerMessage();
		message.meta.put("ReportedUserID", String.valueOf(userId));
		SupportUtils.game.getNetwork().send(message);
	}

	/**
	 * The silenced user's id goes under ID and the reason's enum name under TYPE.
	 */
	public static void chatSilence(long userId, ChatFlagReason reason) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, String.valueOf(userId));
		params.put(ClientEventParam.TYPE, reason.name());
		CommandDispatcher.processPlayerCommand(Command.CHAT_SILENCE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}

	/**
	 * Dismisses a chat report without acting on the sender: the chat id in the ID slot and the
	 * message id in the INDEX slot.
	 */
	public static void dismissChatReport(long chatId, long messageId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, String.valueOf(chatId));
		params.put(ClientEventParam.INDEX, String.valueOf(messageId));
		CommandDispatcher.processPlayerCommand(Command.DISMISS_CHAT_REPORT, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}

	/**
	 * The message id goes under ID and the channel under TYPE. The local chat copy is dropped
	 * through the chat manager right after the command is dispatched.
	 */
	public static void removeChat(long msgId, ChatChannel channel) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, String.valueOf(msgId));
		params.put(ClientEventParam.TYPE, channel.name());
		CommandDispatcher.processPlayerCommand(Command.REMOVE_CHAT, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
		SupportUtils.game.getChatManager().removeMessage(msgId);
	}

	/**
	 * Marks the chat rules as seen. There are no params.
	 */
	public static void viewedChatRules() {
		CommandDispatcher.processPlayerCommand(Command.VIEWED_CHAT_RULES, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Marks the crypt results as seen. There are no params.
	 */
	public static void viewedCryptResults() {
		CommandDispatcher.processPlayerCommand(Command.VIEWED_CRYPT_RESULTS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The crypt index goes under INDEX and the finished count under LEVEL. Goes through
	 * processCommand so the bonus manager and guild reach the dispatcher.
	 */
	public static void raidCrypt(int crypt, int finishedCount, EventBonusManager bonuses, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.INDEX, String.valueOf(crypt));
		params.put(ClientEventParam.LEVEL, String.valueOf(finishedCount));
		CommandDispatcher.processCommand(Command.RAID_CRYPT, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);	
	}
	
	/**
	 * Marks the guild wall as seen. There are no params.
	 */
	public static void viewedGuildWall() {
		CommandDispatcher.processPlayerCommand(Command.VIEWED_GUILD_WALL, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Single-use overload that sends the count "1". The current guild is passed as well.
	 */
	public static void useItem(LootItemKind item, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Long.toString(1));
		CommandDispatcher.processPlayerCommand(Command.USE_ITEM, (UnitType)null, item, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}

	/**
	 * Same as the single-use overload with a caller-chosen count, formatted through Long.toString.
	 */
	public static void useItem(LootItemKind item, int count, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Long.toString(count));
		CommandDispatcher.processPlayerCommand(Command.USE_ITEM, (UnitType)null, item, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * The hero goes as the unit argument and the skin as the item argument. There are no params.
	 */
	public static void setSkin(UnitType hero, LootItemKind skin) {
		CommandDispatcher.processPlayerCommand(Command.SET_SKIN, hero, skin, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}

	/**
	 * Bypasses CommandDispatcher and sends a raw ActionMessage, so no local state changes and no
	 * callback runs. The seed id goes under ID, the loot source under TYPE and the free-form
	 * source string under REASON.
	 */
	public static void setSeed(LootSource paramsType, long paramsId, String paramsSource) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(paramsId));
		params.put(ClientEventParam.TYPE, paramsType.name());
		params.put(ClientEventParam.REASON, paramsSource);
		
		ActionMessage request = new ActionMessage();
		request.command = Command.SET_SEED;
		request.extra = params;
		// getAndIncrement gives each request a fresh action id from the counter shared with
		// NetworkRequests.
		request.actionId = NetworkRequests.requestIdCounter.getAndIncrement();
		
		SupportUtils.game.getNetwork().send(request);
	}
	
	/**
	 * The viewed item goes as the item argument, with no params.
	 */
	public static void viewedConsumableItem(LootItemKind item) {
		CommandDispatcher.processPlayerCommand(Command.VIEWED_CONSUMABLE_ITEM, (UnitType)null, item, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The other player's id goes under ID. The thread itself arrives through the dispatcher.
	 */
	public static void getPmThread(long otherId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(otherId));
		CommandDispatcher.processPlayerCommand(Command.GET_PM_THREAD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same id encoding as getPmThread, for clearing the unread marker.
	 */
	public static void clearThreadUnread(long otherId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(otherId));
		CommandDispatcher.processPlayerCommand(Command.CLEAR_THREAD_UNREAD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The target player's id goes under ID, as for the other friend commands below.
	 */
	public static void addFriend(long otherId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(otherId));
		CommandDispatcher.processPlayerCommand(Command.ADD_FRIEND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same shape as addFriend, under REMOVE_FRIEND.
	 */
	public static void removeFriend(long otherId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(otherId));
		CommandDispatcher.processPlayerCommand(Command.REMOVE_FRIEND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same shape as addFriend, under REJECT_FRIEND.
	 */
	public static void rejectFriend(long otherId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(otherId));
		CommandDispatcher.processPlayerCommand(Command.REJECT_FRIEND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}	
	
	/**
	 * The chat id goes under ID and the channel under TYPE. The on/off state is sent as "true" or
	 * "false" under FORCE.
	 */
	public static void toggleChatSticky(long privateId, ChatChannel channel, boolean on) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, String.valueOf(privateId));
		params.put(ClientEventParam.TYPE, channel.name());
		params.put(ClientEventParam.FORCE, Boolean.toString(on));
		CommandDispatcher.processPlayerCommand(Command.TOGGLE_CHAT_STICKY, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The arena goes by enum name under TYPE. The following arena commands use the same encoding.
	 */
	public static void resetArenaChances(ArenaType arenaType) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, arenaType.name());
		CommandDispatcher.processPlayerCommand(Command.RESET_ARENA_CHANCES, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same encoding as resetArenaChances, for claiming the promotion reward.
	 */
	public static void claimBattleArenaPromotionReward(ArenaType arenaType) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, arenaType.name());
		CommandDispatcher.processPlayerCommand(Command.CLAIM_BATTLE_ARENA_PROMOTION_REWARD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same encoding as resetArenaChances, for clearing a demotion.
	 */
	public static void clearBattleArenaDemotion(ArenaType arenaType) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, arenaType.name());
		CommandDispatcher.processPlayerCommand(Command.CLEAR_BATTLE_ARENA_DEMOTION, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The victim id goes under ID, the stamina choice as "true" or "false" under FORCE, and the
	 * current server time in milliseconds under TIME. The bonus manager is forwarded through
	 * processCommand.
	 */
	public static void startBattleArenaAttack(long victimId, boolean costStamina, EventBonusManager bonuses) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(victimId));
		params.put(ClientEventParam.FORCE, Boolean.toString(costStamina));
		params.put(ClientEventParam.TIME, Long.toString(TimeUtil.serverNow()));
		CommandDispatcher.processCommand(Command.START_BATTLE_ARENA_ATTACK, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * COMBAT_SIM returns true at once without contacting the server. For any other mode the mode
	 * name goes under TYPE, and the dispatcher's boolean is returned.
	 */
	public static boolean reviveInBattle(BattleMode battleMode) {
		if (battleMode == BattleMode.COMBAT_SIM) {
			return true;
		}
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, battleMode.name());
		return CommandDispatcher.processPlayerCommand(Command.KOREA_REVIVE_IN_BATTLE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The difficulty goes as a decimal string under LEVEL.
	 */
	public static void dropExpeditionDifficulty(int difficulty) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.LEVEL, Integer.toString(difficulty));
		CommandDispatcher.processPlayerCommand(Command.DROP_EXPEDITION_DIFFICULTY, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Opens the expedition chest due after the latest group of three defeated nodes, rolls and
	 * grants its rewards locally, and then sends them in OpenExpeditionChestMessage. The callback
	 * must be non-null. It receives true with the drop list on success, or false with null after
	 * an error is reported.
	 */
	public static void claimExpeditionChest(EventBonusManager bonuses, GameCallback callback) {
		try {
			PlayerData playerData = SupportUtils.game.getUser();
			ExpeditionRunData run = SupportUtils.game.getExpeditionRun();
			if (run == null) {
				throw new ClientErrorException(ActionError.NO_EXPEDITION_IN_PROGRESS);
			}
			int difficulty = run.difficulty;
			int chestRound = run.nodesDefeated;
			int chestsOpened = run.chestsOpened;
			// A chest is due only when the node count is a multiple of 3. For example, 7 defeated
			// nodes fails here.
			if (chestRound % 3 != 0) {
				throw new ClientErrorException(ActionError.NO_AVAILABLE_EXPEDITION_CHEST);
			}
			int nodesPerChest = 3;
			// Chest index = nodes / 3 - 1. It must equal the number of chests already opened. With
			// 6 nodes and 1 chest opened, the index is 1 and the chest opens. With 6 nodes and 2
			// opened, it was already taken. With 0 nodes the index is -1, which never equals a
			// count of 0 or more.
			int chestIndex = (chestRound / nodesPerChest) - 1;
			if (chestsOpened != chestIndex) {
				throw new ClientErrorException(ActionError.NO_AVAILABLE_EXPEDITION_CHEST);
			}
			
			// The rewards are rolled with the player's seeded random for EXPEDITION_CHEST. The
			// seed change is logged with the label expedition_round_<index>, and then the seed is
			// handed back with returnSeed.
			List<RewardDrop> drops = ExpeditionStats.rollChestRewards(playerData, playerData.getSeedRandom(LootSource.EXPEDITION_CHEST), difficulty, chestIndex, bonuses);
			SeedLog.logSeedChange(LootSource.EXPEDITION_CHEST, playerData.getNamedSeed(LootSource.EXPEDITION_CHEST), "expedition_round_" + chestIndex);
			playerData.returnSeed(LootSource.EXPEDITION_CHEST);
			// The grant is tagged with BattleMode.EXPEDITION. The mode name, chest index and
			// difficulty go in as reason strings.
			AdNetwork.giveRewards(playerData, drops, BattleMode.EXPEDITION, bonuses, true, false, BattleMode.EXPEDITION.name(), Integer.toString(chestIndex), Integer.toString(difficulty));

			// Update local state
			run.chestsOpened += 1;

			OpenExpeditionChestMessage message = new OpenExpeditionChestMessage();
			message.rewardDrops = drops;
			message.specialEvents.b = bonuses.collectTrackedTimes(message.specialEvents.c);
			SupportUtils.game.getNetwork().send(message);

			// Called only after the message has been sent, with the same drop list the message
			// carries.
			callback.onResult(true, drops);
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
			// The failure callback runs after the shared error handler.
			callback.onResult(false, null);
		}
	}
	
	/**
	 * The battle mode goes by enum name under TYPE.
	 */
	public static void resetDifficultyMode(BattleMode battleMode) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, battleMode.name());
		CommandDispatcher.processPlayerCommand(Command.RESET_DIFFICULTY_MODE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The level index goes under INDEX and the chapter under LEVEL.
	 */
	public static void resetEliteLevel(int level, int chapter, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.INDEX, Integer.toString(level));
		params.put(ClientEventParam.LEVEL, Integer.toString(chapter));
		CommandDispatcher.processPlayerCommand(Command.RESET_ELITE_LEVEL, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * The entry-point flag goes as "true" or "false" under ENTRY_POINT.
	 */
	public static void getHeroesForHire(boolean entryPoint) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ENTRY_POINT, Boolean.toString(entryPoint));
		CommandDispatcher.processPlayerCommand(Command.GET_HEROES_FOR_HIRE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The params map like this: cost under ID, hero level under COUNT, battle mode name under
	 * LEVEL, the cheated flag under FORCE, and the hero's position in the last results under
	 * INDEX. The hero type goes as the unit argument.
	 */
	public static void hireHero(UnitType type, long cost, int level, BattleMode battleMode, int indexInLastResults, boolean cheated, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(cost));
		params.put(ClientEventParam.COUNT, Integer.toString(level));
		params.put(ClientEventParam.LEVEL, battleMode.name());
		params.put(ClientEventParam.FORCE, Boolean.toString(cheated));
		params.put(ClientEventParam.INDEX, Integer.toString(indexInLastResults));
		CommandDispatcher.processPlayerCommand(Command.HIRE_HERO, type, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * Sends the level being bought, which is the guild's current stat for the perk plus one. For
	 * example, a stat of 3 sends "4". A current guild must be present, since its stat is read
	 * here.
	 */
	public static void upgradeGuildPerk(GuildPerk perk, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, perk.name());
		int currentLevel = SupportUtils.game.getGuild().getStat(perk);
		params.put(ClientEventParam.LEVEL, Integer.toString(currentLevel+1));
		CommandDispatcher.processPlayerCommand(Command.UPGRADE_GUILD_PERK, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * Uses the same next-level value as upgradeGuildPerk, under ACTIVATE_TIME_GUILD_PERK.
	 */
	public static void activateTimeGuildPerk(GuildPerk perk, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, perk.name());
		int currentLevel = SupportUtils.game.getGuild().getStat(perk);
		params.put(ClientEventParam.LEVEL, Integer.toString(currentLevel+1));
		CommandDispatcher.processPlayerCommand(Command.ACTIVATE_TIME_GUILD_PERK, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * Joins the war queue. There are no params.
	 */
	public static void enterWarQueue() {
		CommandDispatcher.processPlayerCommand(Command.WAR_ENTER_QUEUE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Leaves the war queue. There are no params.
	 */
	public static void cancelWarQueue() {
		CommandDispatcher.processPlayerCommand(Command.WAR_CANCEL_QUEUE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The node slot goes under SLOT and the buff under TYPE. The current guild is passed.
	 */
	public static void setWarNodeBonus(WarLineupSlot nodeType, WarBuffType buffType) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, nodeType.name());
		params.put(ClientEventParam.TYPE, buffType.name());
		CommandDispatcher.processPlayerCommand(Command.WAR_SET_NODE_BONUS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * The war id goes under ID, the lineup type under TYPE and the node slot under SLOT.
	 */
	public static void assignWarLineup(long warId, LineupType lineupType, WarLineupSlot nodeType) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(warId));
		params.put(ClientEventParam.TYPE, lineupType.name());
		params.put(ClientEventParam.SLOT, nodeType.name());
		CommandDispatcher.processPlayerCommand(Command.WAR_ASSIGN_LINEUP, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same params as assignWarLineup, under the unassign command.
	 */
	public static void unassignWarLineup(long warId, LineupType lineupType, WarLineupSlot nodeType) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(warId));
		params.put(ClientEventParam.TYPE, lineupType.name());
		params.put(ClientEventParam.SLOT, nodeType.name());
		CommandDispatcher.processPlayerCommand(Command.WAR_UNASSIGN_LINEUP, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Goes through processWarCommand with the match object rather than an id param.
	 */
	public static void surrenderWar(MatchImpl match) {
		CommandDispatcher.processWarCommand(Command.WAR_SURRENDER, match, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (Map)null, (GameCallback)null);
	}
	
	/**
	 * Sends RefreshWarHeroes first and then refreshes the heroes locally through WarStaminaUtil.
	 * After that it posts a slot-state effect for WAR_HEROES. A ClientErrorException is turned
	 * into a localized string for the current language and shown by the notifier.
	 */
	public static void setWarLineup(MatchImpl state, Collection<UnitType> heroes) {
		try {
			RefreshWarHeroes message = new RefreshWarHeroes();
			message.heroes.addAll(heroes);
			// The warID field is filled from state.getRawTeamCount().
			message.warID = state.getRawTeamCount();
			SupportUtils.game.getNetwork().send(message);
			WarStaminaUtil.refreshHeroes(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), state, heroes);
			EventBus.send(EffectFactory.createSlotState(SupportUtils.game.getUser(), BattleFeature.WAR_HEROES));
		} catch (ClientErrorException e) {
			String error = AdNetwork.getErrorString(DisplayStringUtil.currentLanguageCode(), e);
			SupportUtils.game.getScreenManager().getNotifier().showError(error);
		}
	}

	/**
	 * The WAR_HEROES slot-state effect is posted right after the dispatch, whatever the dispatcher
	 * returned.
	 */
	public static void refreshWarHeroes(MatchImpl match, GameCallback callback) {
		CommandDispatcher.processWarCommand(Command.WAR_REFRESH_HEROES, match, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (Map)null, callback);
		EventBus.send(EffectFactory.createSlotState(SupportUtils.game.getUser(), BattleFeature.WAR_HEROES));
	}
	
	/**
	 * The target player goes under OTHER_USER, the amount under COUNT and the slot number under
	 * SKILL. ENTRY_POINT is "chat" when that flag is set and an empty string otherwise.
	 */
	public static void donateWarStamina(MatchImpl warId, long targetId, int amount, int slot, boolean entryPoint, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.OTHER_USER, Long.toString(targetId));
		params.put(ClientEventParam.COUNT, Integer.toString(amount));
		params.put(ClientEventParam.SKILL, Integer.toString(slot));
		params.put(ClientEventParam.ENTRY_POINT, entryPoint ? "chat" : "");
		CommandDispatcher.processWarCommand(Command.WAR_DONATE_STAMINA, warId, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * The donated amount goes under COUNT, with the match passed to processWarCommand.
	 */
	public static void donateToWarBank(MatchImpl warId, int amount, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Integer.toString(amount));
		CommandDispatcher.processWarCommand(Command.DONATE_TO_WAR_BANK, warId, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * The auto-donate choice goes as "true" or "false" under MODE.
	 */
	public static void setWarAutoDonate(MatchImpl warId, boolean autoDonateStamina) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, Boolean.toString(autoDonateStamina));
		CommandDispatcher.processWarCommand(Command.WAR_SET_AUTO_DONATE, warId, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, null);
	}
	
	/**
	 * The tower slot goes under SLOT and the mark state as "true" or "false" under TYPE.
	 */
	public static void markWarTower(MatchImpl warId, WarLineupSlot slot, boolean marked) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.TYPE, Boolean.toString(marked));
		CommandDispatcher.processWarCommand(Command.WAR_MARK_TOWER, warId, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, null);
	}
	
	/**
	 * Brackets the claim by hand with NetworkRequests. beginRequest opens the request, the local
	 * credits follow, and then completeRequest or, on a ClientErrorException, failRequest closes
	 * it. Every path through the try ends in one of the two.
	 */
	public static void claimWarReward(WarResult result) {
		Player player = SupportUtils.game.getUser();
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(result.warId));

		try {
			NetworkRequests.beginRequest(Command.WAR_CLAIM_REWARD, (UnitType)null, (LootItemKind)null, params);

			// War tokens go through addResource. The other rewards go through earnResource, each
			// logged with the reason "war reward".
			ResourceHelper.addResource(player, ResourceType.WAR_TOKENS, result.warTokenReward, false, false, "war reward");
			// Each extra reward type is credited once, with its own amount from the result's map.
			for (Map.Entry<ResourceType, Integer> entry : result.otherRewards.entrySet()) {
				ResourceHelper.earnResource(player, entry.getKey(), entry.getValue(), false, "war reward");
			}

			// Completed with no bonus manager.
			NetworkRequests.completeRequest((EventBonusManager)null);
		} catch (ClientErrorException e) {
			NetworkRequests.failRequest(e);
		}
	}
	
	/**
	 * Credits the five season rewards in a fixed order, diamonds, war tokens, gold, hero XP and
	 * guild scrip, all logged as "war season reward". This uses the same begin, complete and fail
	 * bracket as claimWarReward.
	 */
	public static void claimWarSeasonReward(UnclaimedSeasonReward reward) {
		Player player = SupportUtils.game.getUser();
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(reward.rewardId));
		try {
			NetworkRequests.beginRequest(Command.WAR_CLAIM_SEASON_REWARD, (UnitType)null, (LootItemKind)null, params);
			ResourceHelper.addResource(player, ResourceType.DIAMONDS, reward.diamonds, false, false, "war season reward");
			ResourceHelper.addResource(player, ResourceType.WAR_TOKENS, reward.warTokens, false, false, "war season reward");
			ResourceHelper.addResource(player, ResourceType.GOLD, reward.gold, false, false, "war season reward");
			ResourceHelper.addResource(player, ResourceType.HERO_XP, reward.heroXp, false, false, "war season reward");
			ResourceHelper.addResource(player, ResourceType.GUILD_SCRIP, reward.guildScrip, false, false, "war season reward");
			NetworkRequests.completeRequest((EventBonusManager)null);
		} catch (ClientErrorException e) {
			NetworkRequests.failRequest(e);
		}
	}
	
	/**
	 * Grants each drop in the message's map locally and then sends that same message object. A
	 * ClientErrorException during any grant stops the loop before the send and shows a localized
	 * error. Grants made before the throw are not undone in this method.
	 */
	public static void claimWarBox(OpenWarBoxesMessage message) {
		try {	
			for (RewardDrop reward : message.drops.values()) {
				AdNetwork.giveReward(SupportUtils.game.getUser(), reward, false, "war box");
			}
			SupportUtils.game.getNetwork().send(message);
		} catch (ClientErrorException e) {
			String error = AdNetwork.getErrorString(DisplayStringUtil.currentLanguageCode(), e);
			SupportUtils.game.getScreenManager().getNotifier().showError(error);
		}
	}
	
	/**
	 * Claims the welcome-week reward. There are no params.
	 */
	public static void claimWelcomeWeekReward() {
		CommandDispatcher.processPlayerCommand(Command.CLAIM_WELCOME_WEEK_REWARD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Fetches the tournament state. There are no params.
	 */
	public static void getRoyalTournament() {
		CommandDispatcher.processPlayerCommand(Command.GET_ROYAL_TOURNAMENT, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The player's score goes under ID and the force-search flag as "true" or "false" under FORCE.
	 */
	public static void getRoyalTOpponent(long score, boolean forceSearch) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(score));
		params.put(ClientEventParam.FORCE, Boolean.toString(forceSearch));
		CommandDispatcher.processPlayerCommand(Command.GET_ROYAL_T_OPPONENT, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}

	/**
	 * The score goes under ID, as for getRoyalTOpponent.
	 */
	public static void claimRoyalTReward(long score) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(score));
		CommandDispatcher.processPlayerCommand(Command.CLAIM_ROYAL_T_REWARD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The opponent's score identifies the opponent under ID.
	 */
	public static void startRoyalTAttack(long opponentScore) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(opponentScore));
		CommandDispatcher.processPlayerCommand(Command.START_ROYAL_T_ATTACK, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Fetches the check-in info. There are no params.
	 */
	public static void getGuildCheckinInfo() {
		CommandDispatcher.processPlayerCommand(Command.GET_GUILD_CHECKIN_INFO, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * Performs a guild check-in locally and sends GuildCheckIn. It first rolls the shared day
	 * counters if a reset has passed, and checks that the player is in a guild and has not checked
	 * in today. Next it grants rewards left unclaimed from yesterday into dropLevelDrops, then
	 * grants today's rewards into dailyDrops. It returns true after the send. It returns false
	 * after showing a localized error.
	 */
	public static boolean claimGuildCheckin(GuildCheckinInfo checkin, Collection<RewardDrop> dropLevelDrops, Collection<RewardDrop> dailyDrops) {
		PlayerData playerData = SupportUtils.game.getUser();
		try {
			GuildCheckIn message = new GuildCheckIn();
			
			// Check daily reset
			long now = TimeUtil.serverNow();
			// The rollover runs before the guild and already-checked-in checks, so the checkin
			// object's counters can change even when the method then fails.
			if (now > checkin.nextDailyResetTime) {
				// It's a new day, reset the counter
				checkin.totalCheckinsYesterday = checkin.totalCheckinsToday;
				checkin.totalCheckinsToday = 0;
				
				Calendar cal = Calendar.getInstance(TimeUtil.getServerTimeZone());
				cal.setTimeInMillis(now);
				
				// Reset the timer to 5 am the next day
				cal.set(Calendar.HOUR_OF_DAY, 5);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				long resetTime = cal.getTimeInMillis();
				// When 05:00 today is not later than now, as at 05:00 exactly or at 14:00, the
				// reset moves to 05:00 on the next day.
				if (resetTime <= now) {
					cal.add(Calendar.DAY_OF_MONTH, 1);
					cal.set(Calendar.HOUR_OF_DAY, 5);
					resetTime = cal.getTimeInMillis();
				}
				checkin.nextDailyResetTime = resetTime;
			}
			
			GuildWrapper guildData = SupportUtils.game.getGuild();
			// Read after any rollover, so this is the total of the day just ended.
			int totalBefore = checkin.totalCheckinsYesterday;
			
			// A guild id of 0 means the player has no guild.
			if (playerData.getGuildId() == 0L) {
				throw new ClientErrorException(ActionError.NOT_IN_GUILD);
			}

			long todayDailyReset = SupportUtils.getDailyResetTime(now);
			long prevCheckin = playerData.getTimestamp(TimestampKey.LAST_GUILD_CHECKIN);
			// A check-in stamped at or after today's reset boundary means the player already
			// checked in today.
			if (prevCheckin >= todayDailyReset) {
				throw new ClientErrorException(ActionError.ALREADY_CHECKED_IN);
			}

			// Drops they got for last day
			List<RewardDrop> yesterdayDrops = new ArrayList<>();
			// Yesterday's rewards only apply if the player checked in with the same guild
			if (playerData.getCheckinGuildId() == playerData.getGuildId()) {
				// The reset boundary one day earlier.
				long yesterdayDailyReset = todayDailyReset - TimeUtil.DAY_MILLIS;
				// Look up the previous day's reset, offset by two hours
				long prevDailyReset = SupportUtils.getDailyResetTime(yesterdayDailyReset + TimeUnit.HOURS.toMillis(2));
				// Only a check-in inside yesterday's window earns yesterday's leftovers. Otherwise
				// yesterdayDrops stays empty.
				if (prevCheckin >= prevDailyReset) {
					// The player checked in the day before, so add the rewards they haven't claimed yet
					for (int influenceLevel : GuildCheckinStats.getInfluenceLevels()) {
						// Stops at the first influence level above yesterday's total, so levels
						// listed after it are never looked at. For example, with levels 5, 10 and
						// 20, a total of 12 and level 5 already claimed, only level 10 is granted.
						if (influenceLevel > totalBefore) {
							break;
						} else if (!playerData.getClaimedCheckinRewards().contains(influenceLevel)) {
							yesterdayDrops.add(SupportUtils.giveGuildCheckinReward(playerData, guildData, influenceLevel));
						}
					}
				}
			}

			// The timestamp is stamped only after both checks pass and any leftovers have been
			// granted.
			playerData.setTimestamp(TimestampKey.LAST_GUILD_CHECKIN, now);
			// Remember the guild the player checked in with
			playerData.setCheckinGuildId(playerData.getGuildId());
			// Clear claimed rewards
			playerData.clearClaimedCheckinRewards();
			// The caller's collection gets yesterday's drops. It is never cleared here.
			dropLevelDrops.addAll(yesterdayDrops);

			// The counter includes this check-in before today's rewards are computed.
			checkin.totalCheckinsToday += 1;
			// Collect today's rewards up to the current checkin count
			for (int influenceLevel : GuildCheckinStats.getInfluenceLevels()) {
				// Every level at or below today's count is granted again on each check-in. For
				// example, with levels 5 and 10 and a new count of 10, both are granted, added to
				// the message and marked as claimed.
				if (influenceLevel > checkin.totalCheckinsToday) {
					break;
				}
				RewardDrop rewardClaim = SupportUtils.giveGuildCheckinReward(playerData, SupportUtils.game.getGuild(), influenceLevel);
				message.rewardsClaimedToday.add(influenceLevel);
				playerData.getClaimedCheckinRewards().add(influenceLevel);
				dailyDrops.add(rewardClaim);
			}
			// Sent only after all local grants have succeeded. The message lists just today's
			// claimed levels.
			SupportUtils.game.getNetwork().send(message);
			return true;
		} catch (ClientErrorException e) {
			String error = AdNetwork.getErrorString(DisplayStringUtil.currentLanguageCode(), e);
			SupportUtils.game.getScreenManager().getNotifier().showError(error);
			return false;
		}
	}

	/**
	 * The reward index goes under INDEX, with the current guild passed.
	 */
	public static void claimGuildCheckinReward(int rewardIndex) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.INDEX, Integer.toString(rewardIndex));
		CommandDispatcher.processPlayerCommand(Command.CLAIM_GUILD_CHECKIN_REWARD, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The tier goes as a decimal under COUNT and the slot name under SLOT. No guild is passed.
	 */
	public static void requestWarStamina(MatchImpl warId, WarLineupSlot slot, int tier) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Integer.toString(tier));
		params.put(ClientEventParam.SLOT, slot.name());
		CommandDispatcher.processWarCommand(Command.REQUEST_WAR_STAMINA, warId, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * COUNT is fixed at "1", so each call asks for one purchase.
	 */
	public static void buyTorches(int tier, EventBonusManager bonuses, GameCallback gameCallback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Integer.toString(1));
		CommandDispatcher.processCommand(Command.BUY_TORCHES, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Fetches the dungeons. There are no params.
	 */
	public static void getAllDungeons() {
		CommandDispatcher.processPlayerCommand(Command.GET_ALL_DUNGEONS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The dungeon config name goes under MODE. The view is refreshed only when the dispatcher
	 * returns true.
	 */
	public static void raidDungeonFloor(DungeonState dungeon) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		if (CommandDispatcher.processDungeonCommand(Command.RAID_DUNGEON_FLOOR, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null)) {
			SupportUtils.game.refreshView();
		}
	}
	
	/**
	 * Difficulty is sent as stars starting at 1. A null difficulty gives 0, and the first
	 * ModeDifficulty constant gives 1.
	 */
	public static void getDungeon(BattleMode battleMode, UnitType type, ModeDifficulty difficulty) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, battleMode.name());
		int star = difficulty == null ? 0 : difficulty.ordinal()+1;
		params.put(ClientEventParam.LEVEL, Integer.toString(star));
		CommandDispatcher.processPlayerCommand(Command.GET_DUNGEON, type, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The mode goes under MODE, with the unit type and guild passed. The caller's callback gets
	 * the result.
	 */
	public static void resetDungeon(BattleMode battleMode, UnitType type, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, battleMode.name());
		CommandDispatcher.processPlayerCommand(Command.RESET_DUNGEON, type, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * The grid cell is flattened into one index through GridPosition.indexOf and the dungeon
	 * width. This and the other dungeon movement commands use the same encoding.
	 */
	public static void dungeonSetTarget(DungeonState dungeon, int x, int y) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		params.put(ClientEventParam.INDEX, Integer.toString(GridPosition.indexOf(x, y, dungeon.getWidth())));
		CommandDispatcher.processDungeonCommand(Command.DUNGEON_SET_TARGET, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * Same cell encoding as dungeonSetTarget. The view is refreshed only on a true result from the
	 * dispatcher.
	 */
	public static void dungeonMove(DungeonState dungeon, int x, int y, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		params.put(ClientEventParam.INDEX, Integer.toString(GridPosition.indexOf(x, y, dungeon.getWidth())));
		if (CommandDispatcher.processDungeonCommand(Command.DUNGEON_MOVE, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback)) {
			SupportUtils.game.refreshView();
		}
	}
	
	/**
	 * Same as dungeonMove, under the backtrack command.
	 */
	public static void dungeonBacktrack(DungeonState dungeon, int x, int y, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		params.put(ClientEventParam.INDEX, Integer.toString(GridPosition.indexOf(x, y, dungeon.getWidth())));
		if (CommandDispatcher.processDungeonCommand(Command.DUNGEON_BACKTRACK, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback)) {
			SupportUtils.game.refreshView();
		}
	}
	
	/**
	 * The hero is optional, and a null hero sends no SKILL param. The room effect goes by name
	 * under SLOT, with USE_ITEM false. The view is refreshed only on success.
	 */
	public static void useDungeonObject(DungeonState dungeon, DungeonEntityView target, RoomEffectType effect, UnitData hero, GameCallback callback) {
		if (useDungeonObject(dungeon, target, hero != null ? hero.getUnitType() : null, effect.name(), false, callback)) {
			SupportUtils.game.refreshView();
		}
	}
	
	/**
	 * The inCombat flag is what fills USE_ITEM in the core overload. The result is not used, and
	 * the view is not refreshed.
	 */
	public static void useDungeonObject(DungeonState dungeon, DungeonEntityView target, CombatEffectType effect, boolean inCombat, GameCallback callback) {
		 useDungeonObject(dungeon, target, (UnitType)null, effect.name(), inCombat, callback);
	}

	/**
	 * The perk name goes under SLOT, with no hero and USE_ITEM false.
	 */
	public static void useDungeonObject(DungeonState dungeon, DungeonEntityView target, PerkType perk, GameCallback callback) {
		useDungeonObject(dungeon, target, (UnitType)null, perk.name(), false, callback);
	}
	
	/**
	 * Resolves the room entry locally through DungeonHelper.interactWithObject with no hero and an
	 * empty reason string, then sends the resulting items in VerifyDungeonChestRewards. The
	 * dungeon must in fact be a DungeonInstance and the result a LootBundle, or the casts throw.
	 * The callback is optional. It gets true with the raw result, or false after failRequest.
	 */
	public static void enterDungeonRoom(DungeonState dungeon, DungeonEntityView trigger, boolean removeBossBuff, GameCallback callback) {
		try {
			Object result = DungeonHelper.interactWithObject(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (DungeonInstance) dungeon, trigger, null, removeBossBuff, "");
			LootBundle bundle = (LootBundle) result;
			VerifyDungeonChestRewards message = new VerifyDungeonChestRewards();
			message.mode = dungeon.getConfig();
			// A dungeon with no boss type is reported as UnitType.DEFAULT.
			message.bossType = dungeon.getBossType() == null ? UnitType.DEFAULT : dungeon.getBossType();
			message.rewardDrops.addAll(bundle.items);
			message.useDungeonRest = removeBossBuff;
			SupportUtils.game.getNetwork().send(message);
			if (callback != null) {
				callback.onResult(true, result);
			}
		} catch (ClientErrorException e) {
			NetworkRequests.failRequest(e);
			if (callback != null) {
				callback.onResult(false, null);
			}
		}
	}
	
	/**
	 * Core overload that builds the params for using a dungeon object. MODE holds the config and
	 * TYPE the trigger's object type. SKILL holds the hero and SLOT the effect or perk name, each
	 * only when non-null. USE_ITEM is always sent as "true" or "false". The trigger must be
	 * non-null. It returns the dispatcher's result.
	 */
	public static boolean useDungeonObject(DungeonState dungeon, DungeonEntityView trigger, UnitType hero, String name, boolean useItem, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		params.put(ClientEventParam.TYPE, trigger.getType().name());
		if (hero != null) {
			params.put(ClientEventParam.SKILL, hero.name());
		}
		params.put(ClientEventParam.USE_ITEM, Boolean.toString(useItem));
		if (name != null) {
			params.put(ClientEventParam.SLOT, name);
		}
		return CommandDispatcher.processDungeonCommand(Command.DUNGEON_USE_OBJECT, dungeon, trigger, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * Skips floors locally and applies the chosen shrine effects at the entrance portal's cell,
	 * then sends SkipDungeonFloors. A dungeon without an ENTRANCE_PORTAL fails with the generic
	 * ERROR before any local change. Any ClientErrorException goes to failRequest, and nothing is
	 * sent.
	 */
	public static void placeDungeonRooms(DungeonState dungeon, int floors, List<PerkType> slotsToRefresh) {
		try {
			DungeonEntityView teleporter = dungeon.findEntityOfType(DungeonObjectType.ENTRANCE_PORTAL);
			if (teleporter == null) {
				throw new ClientErrorException(ActionError.ERROR);
			}
			DungeonHelper.skipFloors(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (DungeonInstance) dungeon, floors);
			// The portal's position is flattened with the dungeon width, in the same way as the
			// movement commands.
			DungeonHelper.applyShrineEffects(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (DungeonInstance) dungeon, slotsToRefresh, GridPosition.indexOf(teleporter.getX(), teleporter.getY(), ((DungeonInstance) dungeon).getWidth()));
			
			SkipDungeonFloors message = new SkipDungeonFloors();
			message.bossType = dungeon.getBossType();
			// The message holds the caller's list object itself, not a copy.
			message.chosenEffects = slotsToRefresh;
			message.floorsToSkip = floors;
			message.mode = dungeon.getConfig();
			SupportUtils.game.getNetwork().send(message);
		} catch (ClientErrorException e) {
			NetworkRequests.failRequest(e);
		}
	}
	
	/**
	 * The dungeon config name goes under MODE. The caller's callback is forwarded.
	 */
	public static void dungeonReviveAll(DungeonState dungeon, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		CommandDispatcher.processDungeonCommand(Command.DUNGEON_REVIVE_ALL, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * Same MODE-only encoding, with no callback.
	 */
	public static void dungeonIdentifyWell(DungeonState dungeon) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		CommandDispatcher.processDungeonCommand(Command.DUNGEON_IDENTIFY_WELL, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * Same MODE-only encoding, with no callback.
	 */
	public static void getDungeonHistory(DungeonState dungeon) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		CommandDispatcher.processDungeonCommand(Command.DUNGEON_GET_HISTORY, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The mail type goes under TYPE, the id under ID, and the mail's CUSTOM_BUTTON_DEST param
	 * under TEXT.
	 */
	public static void navigateFromMail(MailMessage message) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, message.getType().name());
		params.put(ClientEventParam.ID, Long.toString(message.getId()));
		params.put(ClientEventParam.TEXT, message.getParam(MailParam.CUSTOM_BUTTON_DEST));
		CommandDispatcher.processPlayerCommand(Command.NAVIGATE_FROM_MAIL, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * The event kind goes under TYPE and the event id under ID.
	 */
	public static void recordEventCardView(SpecialEvent<EventType> event) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, event.getKind().name());
		params.put(ClientEventParam.ID, Long.toString(event.getId()));
		CommandDispatcher.processPlayerCommand(Command.RECORD_EVENT_CARD_VIEW, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Same encoding as recordEventCardView, under the action command.
	 */
	public static void recordEventCardAction(SpecialEvent<EventType> event) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, event.getKind().name());
		params.put(ClientEventParam.ID, Long.toString(event.getId()));
		CommandDispatcher.processPlayerCommand(Command.RECORD_EVENT_CARD_ACTION, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, (GameCallback)null);
	}
	
	/**
	 * Dispatched as a dungeon command with no dungeon. COUNT is fixed at "1".
	 */
	public static void buyCharges(GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Integer.toString(1));
		CommandDispatcher.processDungeonCommand(Command.BUY_CHARGES, (DungeonState)null, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * The dungeon config name goes under MODE.
	 */
	public static void foundDungeonBlacksmith(DungeonState dungeon, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, dungeon.getConfig().name());
		CommandDispatcher.processDungeonCommand(Command.FOUND_DUNGEON_BLACKSMITH, dungeon, (DungeonEntityView)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The diamond choice goes as "true" or "false" under MODE.
	 */
	public static void redeemDailyQuests(boolean forDiamonds, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, Boolean.toString(forDiamonds));
		CommandDispatcher.processPlayerCommand(Command.REDEEM_DAILY_QUESTS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}
	
	/**
	 * Only the chosen drop goes through QuestManager.claimWeeklyQuestReward here. The bonus list
	 * is copied into the message as given. A ClientErrorException from the claim skips the send.
	 */
	public static void claimRewardWithBonus(PlayerData player, RewardDrop drop, List<RewardDrop> bonusRewards) {
		try {
			QuestManager.claimWeeklyQuestReward(player, drop);
			
			ClaimWeeklyQuestRewardMessage message = new ClaimWeeklyQuestRewardMessage();
			message.rewardChosen = drop;
			message.rewardDrops.addAll(bonusRewards);
			SupportUtils.game.getNetwork().send(message);
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
		}
	}
	
	/**
	 * The faction id is sent under TYPE.
	 */
	public static void chooseFaction(long factionId, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, Long.toString(factionId));
		CommandDispatcher.processPlayerCommand(Command.CHOOSE_FACTION, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * The task cost goes under MODE and the task id under TYPE. The other faction task commands
	 * below use the same pair.
	 */
	public static void selectFactionTask(PortalLordsTaskView taskView) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, Long.toString(taskView.getCost()));
		params.put(ClientEventParam.TYPE, Long.toString(taskView.getId()));
		CommandDispatcher.processPlayerCommand(Command.SELECT_FACTION_TASK, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * Same cost and id params as selectFactionTask.
	 */
	public static void abandonFactionTask(PortalLordsTaskView taskView) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, Long.toString(taskView.getCost()));
		params.put(ClientEventParam.TYPE, Long.toString(taskView.getId()));
		CommandDispatcher.processPlayerCommand(Command.ABANDON_FACTION_TASK, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * Adds USE_ITEM as "true" or "false" to the usual cost and id pair.
	 */
	public static void dismissFactionTask(PortalLordsTaskView taskView, boolean useItem) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, Long.toString(taskView.getCost()));
		params.put(ClientEventParam.TYPE, Long.toString(taskView.getId()));
		params.put(ClientEventParam.USE_ITEM, Boolean.toString(useItem));
		CommandDispatcher.processPlayerCommand(Command.DISMISS_FACTION_TASK, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * Sent straight to the network without CommandDispatcher or the user object.
	 */
	public static void requestFactionInfo() {
		SupportUtils.game.getNetwork().send(new AllFactionEventDataRequest());
	}
	
	/**
	 * Same cost and id params as selectFactionTask.
	 */
	public static void completeFactionTask(PortalLordsTaskView taskView) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, Long.toString(taskView.getCost()));
		params.put(ClientEventParam.TYPE, Long.toString(taskView.getId()));
		CommandDispatcher.processPlayerCommand(Command.COMPLETE_FACTION_TASK, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	// Returns false if granting the rewards failed
	public static boolean openChest(RewardBox box, RewardType type) {
		try {
			// The reward for the chosen type is looked up in the box's options. When it is absent,
			// nothing is granted and userSelectedDrop is left as the message's default.
			RewardDrop selectedReward = box.rewardOptions.get(type);
			if (selectedReward != null) {
				// The log reason is the box type, " opened " and the box id.
				AdNetwork.giveReward(SupportUtils.game.getUser(), selectedReward, false, box.boxType + " opened " + box.boxId);
			}
			// A null or empty bonus list is skipped, so no zero-item grant is logged. The message
			// then gets an empty list.
			if (box.bonusRewards != null && !box.bonusRewards.isEmpty()) {
				AdNetwork.giveRewards(SupportUtils.game.getUser(), box.bonusRewards, false, "bonus rewards " + box.boxId);
			}
			
			OpenRewardBoxMessage message = new OpenRewardBoxMessage();
			// The message records the box id, the chosen type and the box type, whether or not a
			// reward was found for that type.
			message.boxID = box.boxId;
			message.boxSelection = type;
			message.boxType = box.boxType;
			if (selectedReward != null) {
				message.userSelectedDrop = selectedReward;
			}
			if (box.bonusRewards != null) {
				message.userBonusRewards.addAll(box.bonusRewards);
			}
			SupportUtils.game.getNetwork().send(message);
		} catch (ClientErrorException e) {
			// Any grant failure goes to the shared handler. The method returns false, and no
			// message is sent.
			CommandDispatcher.handleCommandError(e, null);
			return false;
		}
		return true;
	}

	/**
	 * The chosen option id goes under MODE.
	 */
	public static void factionVote(long optionId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, Long.toString(optionId));
		CommandDispatcher.processPlayerCommand(Command.FACTION_VOTE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * The gear slot goes under SLOT, the resource under MODE and the amount under COUNT. The unit
	 * goes as the unit argument.
	 */
	public static void addResourceToEpicGearStar(UnitType unit, GearRank slot, ResourceType resource, int count) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.MODE, resource.name());
		params.put(ClientEventParam.COUNT, Integer.toString(count));
		CommandDispatcher.processPlayerCommand(Command.ADD_RESOURCE_TO_EPIC_GEAR_STAR, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * The gear slot goes under SLOT, with the unit as the unit argument.
	 */
	public static void evolveEpicGearStar(UnitType unit, GearRank slot) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		CommandDispatcher.processPlayerCommand(Command.EVOLVE_EPIC_GEAR_STAR, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * Same SLOT encoding as evolveEpicGearStar.
	 */
	public static void refundEpicGearStar(UnitType unit, GearRank slot) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		CommandDispatcher.processPlayerCommand(Command.REFUND_EPIC_GEAR_STAR, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * Same SLOT encoding as evolveEpicGearStar.
	 */
	public static void scourEpicGearStar(UnitType unit, GearRank slot) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		CommandDispatcher.processPlayerCommand(Command.SCOUR_EPIC_GEAR_STAR, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);		
	}
	
	/**
	 * The caller's value goes under MODE.
	 */
	public static void buyTaskSelection(long params, GameCallback callback) {
		Map<ClientEventParam, String> cmdParams = new HashMap<>();
		cmdParams.put(ClientEventParam.MODE, Long.toString(params));
		CommandDispatcher.processPlayerCommand(Command.BUY_TASK_SELECTION, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), cmdParams, callback);
	}

	/**
	 * Carries no params. The guild is passed.
	 */
	public static void getPreviousFactionEvent() {
		CommandDispatcher.processPlayerCommand(Command.GET_PREVIOUS_FACTION_EVENT, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (Map)null, (GameCallback)null);		
	}

	/**
	 * The friend goes under OTHER_USER and the favorite flag as "true" or "false" under FORCE.
	 */
	public static void setFavoriteFriend(long friendId, boolean setFavorite) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.OTHER_USER, Long.toString(friendId));
		params.put(ClientEventParam.FORCE, Boolean.toString(setFavorite));
		CommandDispatcher.processPlayerCommand(Command.SET_FAVORITE_FRIEND, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);		
	}

	/**
	 * Only the hero type is sent. The server side decides the new favorite state.
	 */
	public static void toggleFavoriteHero(UnitType type) {
		CommandDispatcher.processPlayerCommand(Command.TOGGLE_FAVORITE_HERO, type, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);		
	}

	/**
	 * The hero goes as the unit argument, with the guild and callback passed.
	 */
	public static void ascendHero(UnitType unit, GameCallback callback) {
		CommandDispatcher.processPlayerCommand(Command.ASCEND_HERO, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), (Map)null, callback);	
	}
	
	/**
	 * Pays for gold-chest gifts locally in diamonds, then sends GiftGoldChests. Gifting must be
	 * unlocked for the user's team level. Otherwise the error carries the required level. The
	 * price is the cost of one chest purchase, or of a ten-chest purchase, times the number of
	 * recipients. For example, a ten-chest cost of 250 and 4 recipients gives 1000 diamonds. An
	 * empty recipient list gives 0.
	 */
	public static void giftGold(boolean isTen, List<Long> recipients, EventBonusManager bonuses) {
		try {
			if (!UnlockableStats.isUnlocked(UnlockFeature.GIFTING, SupportUtils.game.getUser())) {
				throw new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockFeature.GIFTING));
			}
			Player player = SupportUtils.game.getUser();
			int amount = ChestHelper.getChestCost(RewardSource.GOLD, isTen ? 10 : 1, bonuses) * recipients.size();
			String receivers = "";
			// Builds the log text as each id followed by " \n ".
			for (Long l : recipients) {
				receivers = receivers + l + " \n ";
			}
			// Burned before the send, so a burn failure leaves the gift unsent.
			ResourceHelper.burnResource(player, ResourceType.DIAMONDS, amount, "GOLD GIFT", isTen ? "tenX" : "single", receivers);
			GiftGoldChests gift = new GiftGoldChests();
			gift.isTen = isTen;
			gift.recipients.addAll(recipients);
			gift.specialEvents.b = bonuses.collectTrackedTimes(gift.specialEvents.c);
			SupportUtils.game.getNetwork().send(gift);
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
		}
	}

	/**
	 * Names the player who receives a gifted product. The same gifting unlock check runs first.
	 * The product id without its first-purchase marker goes under PRODUCT_ID, the receiver under
	 * OTHER_USER and the broadcast id under ID.
	 */
	public static void setGiftReceiver(String productId, long receiverId, long broadcastId, GameCallback gameCallback) {
		try {
			if (!UnlockableStats.isUnlocked(UnlockFeature.GIFTING, SupportUtils.game.getUser())) {
				throw new ClientErrorException(ActionError.TEAM_LEVEL_LOCK, UnlockableStats.getRequirement(UnlockFeature.GIFTING));
			}

			String product = productId;
			// Strip the first-purchase marker from the product id
			if (productId.contains("first_")) {
				// replace removes every "first_" in the string. For example, "first_pack_a"
				// becomes "pack_a".
				product = productId.replace("first_", "");
			}

			Map<ClientEventParam, String> params = new HashMap<>();
			params.put(ClientEventParam.OTHER_USER, Long.toString(receiverId));
			params.put(ClientEventParam.PRODUCT_ID, product);
			params.put(ClientEventParam.ID, Long.toString(broadcastId));
			CommandDispatcher.processPlayerCommand(Command.SET_GIFT_RECEIVER, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, gameCallback);
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
		}
	}
	
	/**
	 * The autoqueue choice goes as "true" or "false" under COUNT.
	 */
	public static void setWarAutoqueue(boolean autoqueue) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.COUNT, Boolean.toString(autoqueue));
		CommandDispatcher.processPlayerCommand(Command.SET_WAR_AUTOQUEUE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The event id goes under ID. Forwarded with bonuses and guild through processCommand.
	 */
	public static void buyDiamondBundleEvent(EventBonusManager bonuses, long eventId, GameCallback gameCallback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(eventId));
		CommandDispatcher.processCommand(Command.BUY_DIAMOND_BUNDLE_EVENT, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, gameCallback);
	}
	
	/**
	 * Fetches the guild shop info. There are no params.
	 */
	public static void getGuildShopInfo() {
		CommandDispatcher.processPlayerCommand(Command.GET_GUILD_SHOP_INFO, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, (Map)null, (GameCallback)null);
	}
	
	/**
	 * The booth category goes by enum name under TYPE.
	 */
	public static void unlockGuildShopBooth(ShopCategory category) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		CommandDispatcher.processPlayerCommand(Command.UNLOCK_GUILD_SHOP_BOOTH, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * Same TYPE-only encoding as unlockGuildShopBooth.
	 */
	public static void refreshGuildShopBooth(ShopCategory category) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		CommandDispatcher.processPlayerCommand(Command.REFRESH_GUILD_SHOP_BOOTH, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	public static void guildShopBuyItem(ShopCategory category, TrackerEntry entry, int quantity) {
		// The slot is named by the tracker entry's item kind. When that kind is DEFAULT, the
		// entry's category name is used instead.
		String slotName = entry.getType() != LootItemKind.DEFAULT ? entry.getType().name() : entry.getCategory().name();
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		params.put(ClientEventParam.COUNT, Integer.toString(quantity));
		params.put(ClientEventParam.SLOT, slotName);
		CommandDispatcher.processPlayerCommand(Command.GUILD_SHOP_BUY_ITEM, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The slot is the drop's item type, or its resource type when the item type is DEFAULT. The
	 * quantity goes under COUNT and the paying resource under MODE.
	 */
	public static void guildShopRestockItem(ShopCategory category, RewardDrop entry, int quantity, ResourceType costResource) {
		String slotName = entry.itemType != LootItemKind.DEFAULT ? entry.itemType.name() : entry.resourceType.name();
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		params.put(ClientEventParam.COUNT, Integer.toString(quantity));
		params.put(ClientEventParam.SLOT, slotName);
		params.put(ClientEventParam.MODE, costResource.name());
		CommandDispatcher.processPlayerCommand(Command.GUILD_SHOP_RESTOCK_ITEM, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The donated gear kind goes under TYPE and the quantity under COUNT.
	 */
	public static void guildShopDonateGear(LootItemKind type, int quantity) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, type.name());
		params.put(ClientEventParam.COUNT, Integer.toString(quantity));
		CommandDispatcher.processPlayerCommand(Command.GUILD_SHOP_DONATE_GEAR, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The slot is named the same way as in guildShopRestockItem.
	 */
	public static void guildShopRemoveItem(ShopCategory category, RewardDrop entry) {
		String slotName = entry.itemType != LootItemKind.DEFAULT ? entry.itemType.name() : entry.resourceType.name();
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		params.put(ClientEventParam.SLOT, slotName);
		CommandDispatcher.processPlayerCommand(Command.GUILD_SHOP_REMOVE_ITEM, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The booth goes under TYPE and the upgrade stat under SLOT.
	 */
	public static void guildShopUpgradeBooth(ShopCategory category, GuildShopStat upgrade) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, category.name());
		params.put(ClientEventParam.SLOT, upgrade.name());
		CommandDispatcher.processPlayerCommand(Command.GUILD_SHOP_UPGRADE_BOOTH, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The finished count goes under LEVEL. Forwarded with bonuses and guild.
	 */
	public static void raidExpedition(int finishedCount, EventBonusManager bonuses) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.LEVEL, Integer.toString(finishedCount));
		CommandDispatcher.processCommand(Command.RAID_EXPEDITION, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * The response handler is registered on the request before it is sent, so it is in place for
	 * the EventGiftRecipientsResponse reply. A MessageReceiver built from the request and the
	 * callback handles that reply.
	 */
	public static void requestWithCallback(long eventId, GiftDataCallback callback) {
		RequestEventGiftRecipientsMessage msg = new RequestEventGiftRecipientsMessage();
		msg.eventID = eventId;
		msg.addHandler(EventGiftRecipientsResponse.class, new MessageReceiver(msg, callback));
		SupportUtils.game.getNetwork().send(msg);
	}

	/**
	 * The hero type goes as a TYPE param rather than as the unit argument. The subclass goes under
	 * MODE.
	 */
	public static void chooseHeroSubclass(UnitType type, HeroClass hero, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, type.name());
		params.put(ClientEventParam.MODE, hero.name());
		CommandDispatcher.processPlayerCommand(Command.CHOOSE_HERO_SUBCLASS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}

	/**
	 * Same params as chooseHeroSubclass, under the reset command.
	 */
	public static void resetHeroSubclass(UnitType type, HeroClass hero, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, type.name());
		params.put(ClientEventParam.MODE, hero.name());
		CommandDispatcher.processPlayerCommand(Command.RESET_HERO_SUBCLASS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
	
	/**
	 * The essence entry's getExpiry() value goes under ID. The hero goes under TYPE, the tier
	 * under SKILL, the slot under SLOT and the subclass under MODE.
	 */
	public static void attachHeroEssence(SlotEntryView entry, UnitType hero, HeroClass subclass, Tier tier, EssenceTier slot, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(entry.getExpiry()));
		params.put(ClientEventParam.TYPE, hero.name());
		params.put(ClientEventParam.SKILL, tier.name());
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.MODE, subclass.name());
		CommandDispatcher.processPlayerCommand(Command.ATTACH_HERO_ESSENCE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);		
	}

	/**
	 * Same params as attachHeroEssence, without the entry id.
	 */
	public static void removeHeroEssence(UnitType hero, HeroClass subclass, Tier tier, EssenceTier slot, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, hero.name());
		params.put(ClientEventParam.SKILL, tier.name());
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.MODE, subclass.name());
		CommandDispatcher.processPlayerCommand(Command.REMOVE_HERO_ESSENCE, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);		
	}

	/**
	 * The unit is optional and a null unit sends no unit type. The entry's getExpiry() value goes
	 * under ID.
	 */
	public static void addEssenceExp(UnitData unit, SlotEntryView entry, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(entry.getExpiry()));
		CommandDispatcher.processPlayerCommand(Command.ADD_ESSENCE_EXP, unit != null ? unit.getUnitType() : null, (LootItemKind)null, SupportUtils.game.getUser(), (GuildWrapper)null, params, callback);
	}

	/**
	 * The prestige item goes under TYPE, with the unit as the unit argument.
	 */
	public static void unlockPrestigeItem(UnitType unit, PrestigeItemType item) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, item.name());
		CommandDispatcher.processPlayerCommand(Command.UNLOCK_PRESTIGE_ITEM, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * Same encoding as unlockPrestigeItem, under SET_PRESTIGE_ITEM.
	 */
	public static void setPrestigeItem(UnitType unit, PrestigeItemType item) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, item.name());
		CommandDispatcher.processPlayerCommand(Command.SET_PRESTIGE_ITEM, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * The target battle id is sent under TYPE.
	 */
	public static void startWarSpar(long targetBattleId) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, Long.toString(targetBattleId));
		CommandDispatcher.processPlayerCommand(Command.START_WAR_SPAR, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}
	
	/**
	 * The tier number is sent under TYPE.
	 */
	public static void getWarTierGuilds(int tier) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, Integer.toString(tier));
		CommandDispatcher.processPlayerCommand(Command.GET_WAR_TIER_GUILDS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * The tier number is sent under TYPE, as for getWarTierGuilds.
	 */
	public static void getTierWars(int tier) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.TYPE, Integer.toString(tier));
		CommandDispatcher.processPlayerCommand(Command.GET_TIER_WARS, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback)null);
	}

	/**
	 * Runs the craft plan locally through CraftingHelper, reporting a ClientErrorException to the
	 * shared handler. It then dispatches AUTO_CRAFT_ITEM with plan.context in the place other
	 * methods give an EventBonusManager, and with null params.
	 */
	public static void autoCraftItem(LootItemKind item, CraftPlan plan, GameCallback callback) {
		try {
			CraftingHelper.executePlan(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), plan);
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
		}
		CommandDispatcher.processCommand(Command.AUTO_CRAFT_ITEM, plan.context, (UnitType) null, item, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), null, callback);
	}

	/**
	 * Enchants to an explicit level. USE_ITEM is set to DEFAULT.
	 */
	public static void enchantItem(UnitData unit, SlotNumber slot, int targetEnchantLevel) {
		enchantItem(unit, slot, targetEnchantLevel, LootItemKind.DEFAULT);
	}

	public static void enchantItem(UnitData unit, SlotNumber slot) {
		// The next level is the slot's current count plus one. For example, a count of 3 asks for
		// level 4, using ENCHANT_ITEM.
		int targetEnchantLevel = unit.getSkillSlot(slot).getCount() + 1;
		enchantItem(unit, slot, targetEnchantLevel, LootItemKind.ENCHANT_ITEM);
	}

	public static void enchantItemToMax(UnitData unit, SlotNumber slot) {
		// Targets the maximum star count from EnchantmentStats, using MAX_ENCHANT_ITEM.
		int targetEnchantLevel = EnchantmentStats.getMaxStars();
		enchantItem(unit, slot, targetEnchantLevel, LootItemKind.MAX_ENCHANT_ITEM);
	}

	/**
	 * Shared sender for the enchant overloads. The slot goes under SLOT, the target level under
	 * COUNT and the item kind's name under USE_ITEM. There is no callback.
	 */
	private static void enchantItem(UnitData unit, SlotNumber slot, int targetEnchantLevel, LootItemKind requiredItem) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.SLOT, slot.name());
		params.put(ClientEventParam.COUNT, Integer.toString(targetEnchantLevel));
		params.put(ClientEventParam.USE_ITEM, requiredItem.name());

		CommandDispatcher.processPlayerCommand(Command.ENCHANT_ITEM, unit.getUnitType(), (LootItemKind) null,
				SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback) null);
	}

	/**
	 * Sends only the hero's unit type, with null params.
	 */
	public static void enchantHeroMax(UnitData unit) {
		CommandDispatcher.processPlayerCommand(Command.ENCHANT_HERO_MAX, unit.getUnitType(), (LootItemKind) null,
				SupportUtils.game.getUser(), SupportUtils.game.getGuild(), null, (GameCallback) null);
	}
	
	/**
	 * The subclass goes by enum name under MODE.
	 */
	public static void maxAttachedEssences(UnitData unit, HeroClass subclass) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.MODE, subclass.name());
		CommandDispatcher.processPlayerCommand(Command.MAX_ATTACHED_ESSENCES, unit.getUnitType(), (LootItemKind) null,
				SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, (GameCallback) null);
	}

	/**
	 * The essence slot id goes under ID.
	 */
	public static void maxHeroEssence(UnitType unit, long slotId, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.ID, Long.toString(slotId));
		CommandDispatcher.processPlayerCommand(Command.MAX_HERO_ESSENCE, unit, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);	
	}

	/**
	 * Applies the XP for each essence in progress.rewards locally and records it in
	 * MaxAscendAttachedEssences, keyed by the entry's getExpiry() value. The message is sent only
	 * when every application succeeded. An error ends the method with a false callback. The
	 * callback is optional, and on success it runs before the send.
	 */
	public static void maxAscendHeroes(final QuestProgress progress, GameCallback callback) {
		MaxAscendAttachedEssences message = new MaxAscendAttachedEssences();
		try {
			message.hero = progress.hero.getUnitType();
			// The subclass field is filled from progress.message.
			message.subclass = progress.message;
			for (Pair<SlotEntry, Integer> essenceLevel : progress.rewards) {
				message.expToAdd.put(essenceLevel.getFirst().getExpiry(), essenceLevel.getSecond().intValue());
				HeroEssenceHelper.applyEssenceXp(essenceLevel.getFirst(), true, essenceLevel.getSecond().intValue(), SupportUtils.game.getUser(), progress.hero, "max ascend");
			}
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
			if (callback != null) {
				callback.onResult(false, null);
			}
			return;
		}
		if (callback != null) {
			callback.onResult(true, null);
		}
		SupportUtils.game.getNetwork().send(message);		
	}
	
	/**
	 * Works out locally, through attachAllEssence, which essences to attach and the XP each needs,
	 * then sends them in UpgradeAndAttachEssences. Each attachment entry maps an essence id to a
	 * pair of tier and slot. The callback must be non-null. It gets true just before the send, or
	 * false after the error is reported.
	 */
	public static void fetchAttachedEssences(UnitData unit, HeroClass subclass, GameCallback callback) {
		UpgradeAndAttachEssences gameRequest = new UpgradeAndAttachEssences();
		try {
			EssenceAttachResult result = HeroEssenceHelper.attachAllEssence(SupportUtils.game.getUser(), unit, subclass);
			gameRequest.hero = unit.getUnitType();
			gameRequest.subclass = subclass;
			gameRequest.expToAdd.putAll(result.expToAdd);
			for (Map.Entry<Long, Pair<Tier, EssenceTier>> slotPair : result.attachments.entrySet()) {
				AttachEssenceData essence = new AttachEssenceData();
				essence.essenceID = slotPair.getKey().longValue();
				essence.slot = slotPair.getValue().getSecond();
				essence.tier = slotPair.getValue().getFirst();
				gameRequest.essenceToAttach.add(essence);
			}
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
			callback.onResult(false, null);
			return;
		}
		callback.onResult(true, null);
		SupportUtils.game.getNetwork().send(gameRequest);
	}
	
	/**
	 * Consumes the pass locally before any grant, outside the try. Grant errors go to the shared
	 * handler. The claim message, holding the event id and the given rewards, is built and sent
	 * after the try block.
	 */
	public static void claimPremiumPass(long eventId, List<RewardDrop> rewards) {
		PremiumPassHelper.consumePass(SupportUtils.game.getUser(), eventId);
		
		try {
			AdNetwork.giveRewards(SupportUtils.game.getUser(), rewards, false, "Premium Pass");
		} catch (ClientErrorException e) {
			CommandDispatcher.handleCommandError(e, null);
		}
		
		ClaimDailyPremiumPassMessage message = new ClaimDailyPremiumPassMessage();
		message.eventID = eventId;
		message.rewards.addAll(rewards);
		SupportUtils.game.getNetwork().send(message);
	}
	
	/**
	 * The reward index goes under INDEX and the type value under TYPE. Forwarded with bonuses and
	 * guild.
	 */
	public static void devotionTreeClaimReward(EventBonusManager bonuses, long type, int index, GameCallback callback) {
		Map<ClientEventParam, String> params = new HashMap<>();
		params.put(ClientEventParam.INDEX, Integer.toString(index));
		params.put(ClientEventParam.TYPE, Long.toString(type));
		CommandDispatcher.processCommand(Command.DEVOTION_TREE_CLAIM_REWARD, bonuses, (UnitType)null, (LootItemKind)null, SupportUtils.game.getUser(), SupportUtils.game.getGuild(), params, callback);
	}
}
