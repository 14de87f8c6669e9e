/*
 * Applies client gameplay commands to the local game state and reports each outcome through an
 * optional GameCallback. The four process methods share one pattern: they open the request with
 * NetworkRequests.beginRequest, pick a branch by Command, and run the matching rule helper against
 * PlayerData, the guild wrapper, the war match or the dungeon. They then call completeRequest. A
 * ClientErrorException thrown by any branch is caught, passed to failRequest, and reported as a
 * failed callback with a null result. Otherwise the callback gets true and the branch's result.
 * handleCommandError turns a failed command's error code into a purchase prompt, a dialog or a
 * generic error notice.
 */
package com.prirevik.voxelgo.game;

import com.prirevik.voxelgo.game.objects.dungeon.DungeonInstance;
import com.badlogic.gdx.Gdx;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.ads.Pair;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.common.specialevent.rule.DiamondBundle;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.AbilityRules;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.BlacksmithAvailability;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.combat.CryptBattles;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.DebugFlags;
import com.prirevik.voxelgo.game.combat.DevotionTreeRewards;
import com.prirevik.voxelgo.game.logic.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.combat.ExpeditionHelper;
import com.prirevik.voxelgo.game.combat.GameModes;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.combat.HeroEssenceHelper;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.HelpshiftStorageAdapter;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.MercenaryHelper;
import com.prirevik.voxelgo.game.combat.MerchantManager;
import com.prirevik.voxelgo.game.combat.WarStatsTracker;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.RefreshMode;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.combat.RoyalTournament;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.combat.WelcomeWeek;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;
import com.prirevik.voxelgo.game.objects.match.MatchImpl;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.game.objects.portallords.PortalLordsData;
import com.prirevik.voxelgo.game.specialevent.EventObjectiveType;
import com.prirevik.voxelgo.game.specialevent.LoginEvent;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.dialogs.DungeonTorchPanel;
import com.prirevik.voxelgo.go_ui.dialogs.SkillPointsDialog;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.ExpeditionRunData;
import com.prirevik.voxelgo.network.messages.FactionEventTaskType;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.Friend;
import com.prirevik.voxelgo.network.messages.FriendStatus;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.HeroClass;
import com.prirevik.voxelgo.network.messages.HeroSlot;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.PMRoomSummary;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RoyalTournamentResult;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.StorePlatform;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.WarQueueStatus;
import com.prirevik.voxelgo.network.messages.WarResponseState;
import com.prirevik.voxelgo.network.messages.EssenceTier;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import app.SupportUtils;

/**
 * A holder of static dispatch methods with no instance state. Its one field is the log tag used
 * when a command has no branch.
 */
public final class CommandDispatcher {
    /**
     * Evaluated once when the class initializes. Every default branch below uses it as the tag for
     * its "No handling" error log.
     */
    private static final String logTag = SupportUtils.getCallerClassName(0);

    /**
     * Handles trader, purchase, event, crypt, arena and expedition commands. The extra argument
     * given to NetworkRequests.beginRequest is the loot item; the hero argument is null. Returns
     * nothing, so a caller learns success or failure only through the callback, which may be null.
     */
    public static void processCommand(Command command, EventBonusManager ee, UnitType type, final LootItemKind item, PlayerData player, GuildWrapper localGuild, Map<ClientEventParam, String> params, GameCallback callback) {
        // Declared without an initializer on purpose. Java's definite-assignment rule then forces
        // every branch that reaches the success callback to set result, including the no-op and
        // default branches.
        Object result;
        try {
            // Opens the request before the switch changes any state. Every ClientErrorException
            // path is closed by failRequest in the catch, and the normal path by completeRequest.
            // Other runtime exceptions, such as NumberFormatException from parseInt on a missing
            // or non-numeric parameter, are not caught here and leave without either call.
            NetworkRequests.beginRequest(command, null, item, params);
            switch (command) {
                case REFRESH_TRADER:
                    // TYPE and REASON are read as enum names through valueOf. An unknown name
                    // throws IllegalArgumentException and a missing one throws
                    // NullPointerException. Neither is a ClientErrorException, so the catch below
                    // does not handle them.
                    MerchantManager.refreshTrader(MerchantType.valueOf(params.get(ClientEventParam.TYPE)), RefreshMode.valueOf(params.get(ClientEventParam.REASON)), player, ee);
                    result = null;
                    break;
                case AUTO_CRAFT_ITEM:
                    // Takes no local action. The command still opens and completes its request,
                    // and the callback reports success with a null result.
                    result = null;
                    break;
                case BUY_GOLD:
                    // COUNT is the amount to buy. Whatever buyGold returns becomes the callback
                    // result, unlike most branches here, which report null.
                    result = ResourceHelper.buyGold(Integer.parseInt(params.get(ClientEventParam.COUNT)), player, ee);
                    break;
                case BUY_STAMINA:
                    ResourceHelper.buyStamina(player, ee);
                    result = null;
                    break;
                case BUY_DIAMOND_BUNDLE_EVENT:
                    // The ID parameter is parsed as a long start time and used as the lookup key
                    // for the special event. An event without a DiamondBundle component fails with
                    // INVALID_EVENT before EventSchedules.buyBundle can charge anything.
                    SpecialEvent event = ee.findByStartTime(Long.parseLong(params.get(ClientEventParam.ID)));
                    if (event.getComponent(DiamondBundle.class) == null) {
                        throw new ClientErrorException(ActionError.INVALID_EVENT);
                    }
                    EventSchedules.buyBundle(player, event, ee);
                    result = null;
                    break;
                case BUY_TORCHES:
                    result = DungeonHelper.buyTorches(player, Integer.parseInt(params.get(ClientEventParam.COUNT)), ee);
                    break;
                case DEVOTION_TREE_CLAIM_REWARD:
                    // INDEX picks the reward chain. TYPE here carries the login event's start time
                    // as a long, not a type name, and the same value is passed on as the claim's
                    // event id.
                    int chain = Integer.parseInt(params.get(ClientEventParam.INDEX));
                    long loginID = Long.parseLong(params.get(ClientEventParam.TYPE));
                    LoginEvent logins = ee.findByStartTime(loginID).getComponent(LoginEvent.class);
                    // The event must carry a LoginEvent component. If it does not, the claim fails
                    // with INVALID_EVENT instead of reading reward data from it.
                    if (logins == null) {
                        throw new ClientErrorException(ActionError.INVALID_EVENT);
                    }
                    // The reward count and the reward at this chain index for this player are read
                    // from the LoginEvent and handed over. DevotionTreeRewards does not fetch them
                    // itself.
                    DevotionTreeRewards.claimReward(player, loginID, chain, logins.getRewardCount(), logins.getRewardAt(chain, player));
                    result = null;
                    break;
                case RAID_CRYPT:
                    // INDEX becomes cryptTime and LEVEL becomes caveIndex. Banner progress comes
                    // from the global game object, and the next-to-last argument is always 0L from
                    // this path.
                    int cryptTime = Integer.parseInt(params.get(ClientEventParam.INDEX));
                    int caveIndex = Integer.parseInt(params.get(ClientEventParam.LEVEL));
                    CryptBattles.startRaid(player, localGuild, SupportUtils.game.getBannerProgress(), cryptTime, caveIndex, 0L, ee);
                    result = null;
                    break;
                case START_BATTLE_ARENA_ATTACK:
                    // FORCE goes through Boolean.parseBoolean, so a missing value reads as false
                    // and only "true" in any letter case reads as true. TIME must be a valid long.
                    ArenaRules.startCooldown(player, Boolean.parseBoolean(params.get(ClientEventParam.FORCE)), Long.parseLong(params.get(ClientEventParam.TIME)), ArenaType.BATTLE_ARENA, ee);
                    result = null;
                    break;
                case RAID_EXPEDITION:
                    int difficulty = Integer.parseInt(params.get(ClientEventParam.LEVEL));
                    // Raiding is limited to difficulties up to the unlocked maximum. For example,
                    // with a maximum of 2 a request for difficulty 3 fails with
                    // COMPLETE_PREVIOUS_EXPEDITION_FIRST, while 2 or lower continues.
                    if (ExpeditionHelper.getMaxDifficulty(player) < difficulty) {
                        throw new ClientErrorException(ActionError.COMPLETE_PREVIOUS_EXPEDITION_FIRST);
                    }
                    ResourceType ticketType = ExpeditionHelper.getTicketForDifficulty(difficulty);
                    int ticketCost = ExpeditionStats.getRaidCost(difficulty);
                    // A negative raid cost or a ticket type of DEFAULT both end in the generic
                    // ERROR before any resource is burned, so an unconfigured difficulty never
                    // charges the player.
                    if (ticketCost < 0) {
                        throw new ClientErrorException(ActionError.ERROR);
                    } else if (ticketType == ResourceType.DEFAULT) {
                        throw new ClientErrorException(ActionError.ERROR);
                    } else {
                        // The ticket is burned before the stats and counter updates. If
                        // burnResource throws a ClientErrorException, the event record and the
                        // "expedition_any" counter are skipped and the request fails as a whole.
                        ResourceHelper.burnResource(player, ticketType, ticketCost, "Raid Crusade", Integer.toString(difficulty));
                        WarStatsTracker.recordEvent(player, FactionEventTaskType.EXPEDITION_FINISHED, Integer.toString(difficulty), 1);
                        // One increment per successful raid, whatever the difficulty. The
                        // difficulty itself goes only into the event record above.
                        player.incrementStringCounter("expedition_any");
                        result = null;
                        break;
                    }
                default:
                    // A fresh Exception is attached only to log a stack trace. The unhandled
                    // command still completes its request and reports success with a null result.
                    Gdx.app.error(logTag, "No handling for command " + command, new Exception());
                    result = null;
                    break;
            }
            // Only this method passes the ee argument to completeRequest; the other process
            // methods pass null.
            NetworkRequests.completeRequest(ee);
        } catch (ClientErrorException error) {
            // A rule violation ends here: failRequest receives the error, the callback hears false
            // with no result, and the early return stops the success callback below from also
            // firing.
            NetworkRequests.failRequest(error);
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        // The callback is optional. A null callback still gets the full state change, just without
        // notification.
        if (callback != null) {
            callback.onResult(true, result);
        }
    }

    /**
     * Handles guild-war actions against the current match. No branch produces a result, so a
     * successful callback always receives null.
     */
    public static void processWarCommand(Command command, MatchImpl localWar, PlayerData player, GuildWrapper localGuild, Map<ClientEventParam, String> params, GameCallback callback) {
        // A null map is replaced so the ID entry below can be stored. A caller's own map is
        // changed in place by that put.
        if (params == null) {
            params = new HashMap<>();
        }
        // ID is always overwritten with the war's raw team count before the request opens, so any
        // ID the caller sent is replaced.
        params.put(ClientEventParam.ID, Long.toString(localWar.getRawTeamCount()));
        try {
            NetworkRequests.beginRequest(command, null, null, params);
            switch (command) {
                case DONATE_TO_WAR_BANK:
                    // The bank donation looks up the player's unit in side one's data by player id
                    // and moves COUNT stamina from it. The same count goes into the war stats as a
                    // WAR_STAMINA_DONATED event.
                    UnitImpl self = localWar.getSideOneData().findUnit(player.getPlayerId());
                    int count = Integer.valueOf(params.get(ClientEventParam.COUNT));
                    WarStaminaUtil.transferStamina(localWar.getSideOneData(), self, count, "player donate stamina");
                    WarStatsTracker.recordEvent(player, FactionEventTaskType.WAR_STAMINA_DONATED, "", count);
                    break;
                case REQUEST_WAR_STAMINA:
                    // Takes no local action; the request still opens and completes with a
                    // successful callback.
                    break;
                case WAR_DONATE_STAMINA:
                    // The donor and the recipient are both looked up in side one's view, not its
                    // data as in the bank branch. If either is missing the request fails with
                    // ERROR before any permission check.
                    UnitImpl donator = localWar.getSideOneView().findUnit(player.getPlayerId());
                    UnitImpl donatee = localWar.getSideOneView().findUnit(Long.valueOf(params.get(ClientEventParam.OTHER_USER)).longValue());
                    if (donatee == null || donator == null) {
                        throw new ClientErrorException(ActionError.ERROR);
                    }
                    int amt = Integer.valueOf(params.get(ClientEventParam.COUNT));
                    // The SKILL parameter carries the amount to draw from the war bank for the
                    // recipient. Zero or less means no bank draw.
                    int usebank = Integer.valueOf(params.get(ClientEventParam.SKILL));
                    // Permissions are checked in order. A bank draw needs canUseWarBankPoints.
                    // Then in round 2 any donation needs canDonateWarToMembers. For example, a
                    // round-2 donation with usebank 0 by a role lacking that permission still
                    // fails with GUILD_PERMISSION_ERROR.
                    if (usebank > 0 && !GuildPermissions.canUseWarBankPoints(player.getUserGuildRole())) {
                        throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
                    } else if (localWar.getRound() == 2 && !GuildPermissions.canDonateWarToMembers(player.getUserGuildRole())) {
                        throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
                    } else {
                        // The personal transfer runs first and the bank draw second. Event
                        // progress and war stats count only amt, so bank points never add to the
                        // player's donation totals.
                        WarStaminaUtil.donateStamina(localGuild, donator, donatee, amt);
                        if (usebank > 0) {
                            WarStaminaUtil.bankDonate(localWar, localGuild, donatee, usebank);
                        }
                        EventRewards.addEventProgress(player, EventObjectiveType.WAR_STAMINA_DONATED, amt);
                        WarStatsTracker.recordEvent(player, FactionEventTaskType.WAR_STAMINA_DONATED, "", amt);
                        break;
                    }
                case WAR_MARK_TOWER:
                    // SLOT is parsed into a WarLineupSlot with DEFAULT given as the fallback
                    // argument. TYPE is read as a boolean flag through parseBoolean.
                    WarStaminaUtil.setTowerFlag(player, localWar, AdNetwork.tryValueOf(WarLineupSlot.class, params.get(ClientEventParam.SLOT), WarLineupSlot.DEFAULT), Boolean.parseBoolean(params.get(ClientEventParam.TYPE)));
                    break;
                case WAR_REFRESH_HEROES:
                    WarStaminaUtil.resetLineup(player, localWar);
                    break;
                case WAR_SET_AUTO_DONATE:
                    UnitImpl participant = localWar.getSideOneData().findUnit(player.getPlayerId());
                    // A player without a unit in side one's data cannot set auto-donate and gets
                    // WAR_NOT_ELIGIBLE_YET.
                    if (participant == null) {
                        throw new ClientErrorException(ActionError.WAR_NOT_ELIGIBLE_YET);
                    }
                    boolean autoDonate = Boolean.parseBoolean(params.get(ClientEventParam.MODE));
                    participant.getStars();
                    // The same MODE boolean goes both to the unit's locked state and to the
                    // WAR_V2_AUTO_DONATE account flag, so the match copy and the account copy
                    // agree.
                    participant.setLocked(autoDonate);
                    player.setAccountFlag(AccountFlag.WAR_V2_AUTO_DONATE, autoDonate);
                    break;
                case WAR_SURRENDER:
                    WarStaminaUtil.surrenderWar(player, localWar);
                    break;
                default:
                    Gdx.app.error(logTag, "No handling for command " + command, new Exception());
                    break;
            }
            // Unlike processCommand, the war path always completes with a null argument.
            NetworkRequests.completeRequest(null);
        } catch (ClientErrorException error) {
            NetworkRequests.failRequest(error);
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(true, null);
        }
    }

    /**
     * Handles dungeon moves, object use, the blacksmith and floor raids. The boolean return
     * repeats the outcome given to the callback: false after a ClientErrorException, true
     * otherwise.
     */
    public static boolean processDungeonCommand(Command command, DungeonState localDungeon, DungeonEntityView localEntity, PlayerData player, GuildWrapper localGuild, Map<ClientEventParam, String> params, GameCallback callback) {
        // With no dungeon the hero argument passed to beginRequest is null. Otherwise it is the
        // dungeon's boss type.
        UnitType heroType = localDungeon == null ? null : localDungeon.getBossType();
        Object result;
        try {
            // The dungeon path passes no loot item to beginRequest.
            NetworkRequests.beginRequest(command, heroType, null, params);
            switch (command) {
                case BUY_CHARGES:
                    if (BlacksmithAvailability.canUseForge(player)) {
                        player.getResource(ResourceType.CHARGES);
                        // The purchase count is read before it is incremented, so the reason given
                        // to burnResource is the number of this purchase. For example, after two
                        // earlier buys the burn is labeled "3".
                        int buyCount = player.getStringCounter("buy_blacksmithCharges");
                        // The diamond price comes from DungeonHelper.getBlacksmithChargeCount and
                        // is charged before any charges are granted. If the burn throws, no
                        // timestamp, counter or charge change follows.
                        int cost = DungeonHelper.getBlacksmithChargeCount(player);
                        ResourceHelper.burnResource(player, ResourceType.DIAMONDS, cost, "buy blacksmith charges", Integer.toString(buyCount + 1));
                        // The blacksmith end time is set to server now plus the forge time. Then
                        // the counter advances and the charges, with guild bonus applied, are
                        // granted without going through the last boolean option.
                        player.setTimestamp(TimestampKey.DUNGEON_BLACKSMITH_END, TimeUtil.serverNow() + DungeonStats.getForgeTime());
                        player.incrementStringCounter("buy_blacksmithCharges");
                        ResourceHelper.earnResource(player, ResourceType.CHARGES, DungeonStats.getForgeChargesWithBonus(player, localGuild), false, "charges purchased");
                        result = null;
                        break;
                    }
                    // Reached only when the forge is unavailable, so the purchase fails with
                    // BLACKSMITH_NOT_AVAILABLE and nothing is charged.
                    throw new ClientErrorException(ActionError.BLACKSMITH_NOT_AVAILABLE);
                case DUNGEON_BACKTRACK:
                    // These branches cast localDungeon to DungeonInstance. A DungeonState of any
                    // other class throws ClassCastException, which the catch below does not
                    // handle.
                    DungeonHelper.backtrackTo(player, localGuild, (DungeonInstance) localDungeon, Integer.parseInt(params.get(ClientEventParam.INDEX)));
                    result = null;
                    break;
                case DUNGEON_IDENTIFY_WELL:
                    DungeonHelper.useIdentifyElixir((DungeonInstance) localDungeon);
                    result = null;
                    break;
                case DUNGEON_MOVE:
                    DungeonHelper.moveToCell(player, localGuild, (DungeonInstance) localDungeon, Integer.parseInt(params.get(ClientEventParam.INDEX)));
                    result = null;
                    break;
                case DUNGEON_REVIVE_ALL:
                    DungeonHelper.reviveAllHeroes(player, (DungeonInstance) localDungeon);
                    // After the revive the dungeon revive tutorial is moved to step 5.
                    player.getTutorialProgress(TutorialType.DUNGEON_REVIVE_HEROES).setStep(5);
                    result = null;
                    break;
                case DUNGEON_SET_TARGET:
                    // INDEX is a flat cell index over a grid of getWidth columns. With width 7 and
                    // index 23 the row is 23 / 7 = 3 and the column is 23 - 7 * 3 = 2, so setExit
                    // receives column 2 and row 3.
                    int targetIndex = Integer.parseInt(params.get(ClientEventParam.INDEX));
                    int row = targetIndex / localDungeon.getWidth();
                    localDungeon.setExit(targetIndex - (localDungeon.getWidth() * row), row);
                    result = null;
                    break;
                case DUNGEON_USE_OBJECT:
                    // An object interaction needs a selected entity. Without one the request fails
                    // instead of reaching interactWithObject.
                    if (localEntity == null) {
                        throw new ClientErrorException(ActionError.ERROR);
                    }
                    // SKILL is parsed into a UnitType with a null fallback, USE_ITEM is read as a
                    // boolean, and SLOT is passed through as the raw string. The return value of
                    // interactWithObject becomes the callback result.
                    result = DungeonHelper.interactWithObject(player, localGuild, (DungeonInstance) localDungeon, localEntity, AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.SKILL), null), Boolean.parseBoolean(params.get(ClientEventParam.USE_ITEM)), params.get(ClientEventParam.SLOT));
                    break;
                case FOUND_DUNGEON_BLACKSMITH:
                    DungeonHelper.activateBlacksmith(player, localGuild, (DungeonInstance) localDungeon);
                    result = null;
                    break;
                case RAID_DUNGEON_FLOOR:
                    // Unlike the other dungeon actions, raidFloor takes the DungeonState without a
                    // cast.
                    DungeonHelper.raidFloor(player, localGuild, localDungeon);
                    result = null;
                    break;
                case DUNGEON_GET_HISTORY:
                    // No local change. The request still runs through begin and complete, and
                    // succeeds with a null result.
                    result = null;
                    break;
                default:
                    // An unknown dungeon command is logged with a stack trace but still returns
                    // true and reports success.
                    Gdx.app.error(logTag, "No handling for command " + command, new Exception());
                    result = null;
                    break;
            }
            NetworkRequests.completeRequest(null);
        } catch (ClientErrorException error) {
            NetworkRequests.failRequest(error);
            if (callback != null) {
                callback.onResult(false, null);
            }
            return false;
        }
        if (callback != null) {
            callback.onResult(true, result);
        }
        return true;
    }

    /**
     * Handles most account-level commands: heroes, gear, essences, mail, friends, guild shop,
     * faction tasks, war lineup and debug tools. Branches that set no result report null on
     * success. The method returns false only after a ClientErrorException.
     */
    public static boolean processPlayerCommand(Command command, UnitType myHero, LootItemKind item, PlayerData player, GuildWrapper localGuild, Map<ClientEventParam, String> params, GameCallback callback) {
        // Initialized to null, unlike the other methods, so only branches with a payload need to
        // assign it.
        Object result = null;
        try {
            NetworkRequests.beginRequest(command, myHero, item, params);
            switch (command) {
                case ADD_FRIEND:
                    Friend f = SupportUtils.game.getChatManager().getFriend(Long.parseLong(params.get(ClientEventParam.ID)));
                    // A friend request is approved only when it waits on this player's side:
                    // PENDING_1 with this player as userID1, or PENDING_2 with this player as
                    // userID2. Any other status or a missing friend leaves it as is.
                    if (f != null && ((f.status == FriendStatus.PENDING_1 && f.userID1 == player.getPlayerId()) || (f.status == FriendStatus.PENDING_2 && f.userID2 == player.getPlayerId()))) {
                        f.status = FriendStatus.APPROVED;
                    }
                    // saveSocial runs even when nothing was approved or the friend was not found.
                    SupportUtils.game.saveSocial();
                    break;
                case ADD_HERO_EXP:
                    if (myHero != null) {
                        UnitData data = player.getUnitData(myHero);
                        Pair pair;
                        // The level and experience are captured before buyHeroExpMax, so the
                        // caller gets the values from before the purchase and can compare them
                        // with the hero's new state. A hero without unit data yields a null
                        // result.
                        if (data != null) {
                            pair = new Pair<>(data.getLevel(), data.getExperience());
                            HeroProgression.buyHeroExpMax(myHero, player, "buy hero exp");
                        } else {
                            pair = null;
                        }
                        result = pair;
                    }
                    break;
                case ASCEND_HERO:
                    AbilityRules.ascend(player, myHero);
                    break;
                case AUTO_EQUIP_GEAR:
                    HeroProgression.autoEquipHero(myHero, player);
                    break;
                case AUTO_PROMOTE:
                    // All slots are auto-equipped before promoting, and the promotion's return
                    // becomes the result.
                    HeroProgression.autoEquipAllSlots(myHero, player);
                    result = HeroProgression.promoteHero(player.getUnitData(myHero), player);
                    break;
                case BUY_MAX_HERO_EXP:
                    // A missing hero or missing unit data is skipped, and the command still
                    // succeeds with nothing bought.
                    if (!(myHero == null || player.getUnitData(myHero) == null)) {
                        HeroProgression.buyHeroLevels(myHero, player, "buy hero exp max");
                    }
                    break;
                case BUY_SKILL_POINTS:
                    ResourceHelper.buySkillPoints(player);
                    break;
                case LIKE_HERO_WALL_POST:
                    // ID is the wall post's long id. Like and unlike differ only in the boolean
                    // passed.
                    player.setHeroWallLike(Long.parseLong(params.get(ClientEventParam.ID)), true);
                    break;
                case UNLIKE_HERO_WALL_POST:
                    player.setHeroWallLike(Long.parseLong(params.get(ClientEventParam.ID)), false);
                    break;
                case UNLOCK_MERCHANT:
                    MerchantType uType = AdNetwork.tryValueOf(MerchantType.class, params.get(ClientEventParam.TYPE));
                    // If tryValueOf gives null for TYPE, the command succeeds without unlocking
                    // any merchant.
                    if (uType != null) {
                        MerchantManager.unlockMerchant(player, uType);
                    }
                    break;
                case SET_MERCHANT_HERO:
                    // The hero is assigned with server now as its time. TYPE and SLOT are parsed
                    // into MerchantType and HeroSlot with no fallback argument.
                    MerchantManager.setMerchantHero(player, AdNetwork.tryValueOf(MerchantType.class, params.get(ClientEventParam.TYPE)), AdNetwork.tryValueOf(HeroSlot.class, params.get(ClientEventParam.SLOT)), myHero, TimeUtil.serverNow());
                    break;
                case DEBUG_COMMAND:
                    // Debug actions are chosen by the string in ID. A missing ID throws
                    // NullPointerException from the string switch, and an unmatched string does
                    // nothing yet still reports success.
                    switch (params.get(ClientEventParam.ID)) {
                        case "allHeroesEpic":
                            DebugCommands.maxOutGear(player);
                            break;
                        case "resetDungeon":
                            // MODE falls back to DUNGEON_ENDLESS when given as the fallback
                            // argument, and no dungeon object is passed, unlike the RESET_DUNGEON
                            // command.
                            DungeonHelper.resetDungeon(player, AdNetwork.tryValueOf(BattleMode.class, params.get(ClientEventParam.MODE), BattleMode.DUNGEON_ENDLESS), null, false);
                            break;
                        case "maxDungeonDepth":
                            BattleMode mode = AdNetwork.tryValueOf(BattleMode.class, params.get(ClientEventParam.MODE), BattleMode.DUNGEON_ENDLESS);
                            // COUNT is parsed before the mode is checked, so a bad COUNT throws
                            // even for a mode the inner switch ignores. Only DUNGEON_EPIC and
                            // DUNGEON_ENDLESS store a maximum depth.
                            int max = Integer.parseInt(params.get(ClientEventParam.COUNT));
                            switch (mode) {
                                case DUNGEON_EPIC:
                                    player.setAccountFlagValue(AccountFlag.DUNGEON_EPIC_MAX_DEPTH, max);
                                    break;
                                case DUNGEON_ENDLESS:
                                    player.setAccountFlagValue(AccountFlag.DUNGEON_ENDLESS_MAX_DEPTH, max);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case "unlockMaxExpedition":
                            // The expedition maximum difficulty is set to the fixed value 3.
                            player.setAccountFlagValue(AccountFlag.EXPEDITION_MAX_DIFFICULTY, 3);
                            break;
                        case "giveWarBoxes":
                            SupportUtils.game.giveWarBoxes();
                            break;
                        case "unlockCampaign":
                            player.setAccountFlag(AccountFlag.CAMPAIGN_UNLOCKED, true);
                            break;
                        case "completeCampaign":
                            DebugCommands.completeCampaignStages(player, BattleMode.valueOf(params.get(ClientEventParam.TYPE)), Integer.parseInt(params.get(ClientEventParam.LEVEL)));
                            break;
                        case "clearCooldowns":
                            // Each AttackType currency is zeroed, and so is the royal tournament
                            // lineup-change timestamp.
                            for (AttackType aType : AttackType.values()) {
                                player.setCurrency(aType, 0L);
                            }
                            player.setTimestamp(TimestampKey.LAST_RT_LINEUP_CHANGE, 0L);
                            break;
                        case "endCrypt":
                            SupportUtils.game.endCrypt();
                            break;
                        case "addPolish":
                            UnitType eType = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE));
                            GearRank rank = AdNetwork.tryValueOf(GearRank.class, params.get(ClientEventParam.SLOT));
                            int amount = Integer.parseInt(params.get(ClientEventParam.COUNT));
                            // addPolish and addShine share DebugCommands.applyGearStatBonus and
                            // differ only in its last argument: true here, false for shine.
                            DebugCommands.applyGearStatBonus(player, eType, rank, amount, true);
                            break;
                        case "addShine":
                            UnitType shineType = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE));
                            GearRank shineRank = AdNetwork.tryValueOf(GearRank.class, params.get(ClientEventParam.SLOT));
                            int shineAmount = Integer.parseInt(params.get(ClientEventParam.COUNT));
                            DebugCommands.applyGearStatBonus(player, shineType, shineRank, shineAmount, false);
                            break;
                        case "setEpicGearLevel":
                            UnitType lType = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE));
                            BaseIndex slot = AdNetwork.tryValueOf(BaseIndex.class, params.get(ClientEventParam.SLOT));
                            int level = Integer.parseInt(params.get(ClientEventParam.LEVEL));
                            DebugCommands.setGearLevel(player, lType, slot, level);
                            break;
                        case "setEpicGearStarBonus":
                            // This debug action uses the request's hero instead of a TYPE
                            // parameter.
                            UnitType sType = myHero;
                            // rank is the local declared in the addPolish case. Locals in one
                            // switch block share its scope, so it is assigned here rather than
                            // declared again.
                            rank = AdNetwork.tryValueOf(GearRank.class, params.get(ClientEventParam.SLOT));
                            // Written fully qualified because the imported BonusType is the
                            // data.misc one used for VIP values.
                            com.prirevik.voxelgo.network.messages.BonusType bType = AdNetwork.tryValueOf(com.prirevik.voxelgo.network.messages.BonusType.class, params.get(ClientEventParam.MODE));
                            DebugCommands.setGearStatSource(player, sType, rank, bType);
                            break;
                        case "adjustFavorTimer":
                            long amt = Long.parseLong(params.get(ClientEventParam.COUNT));
                            DebugCommands.reduceDungeonRest(player, amt);
                            break;
                        case "toggleSkipTraps":
                            // Any positive value counts as on and is turned off to 0. Zero or less
                            // is turned on to 1. For example, a stored 2 becomes 0.
                            if (player.getAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP) > 0) {
                                player.setAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP, 0);
                                break;
                            } else {
                                player.setAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP, 1);
                                break;
                            }
                        case "giveHeroEpicItem":
                            DebugCommands.unlockGearSlot(player, AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE)), AdNetwork.tryValueOf(BaseIndex.class, params.get(ClientEventParam.SLOT)));
                            break;
                        case "unlockBossDungeon":
                            DebugCommands.unlockDungeonBosses(player);
                            break;
                        case "advanceClientDay":
                            DebugCommands.resetDailyState(player);
                            break;
                        case "setDailyValue":
                            // The whole parameter map is handed over, so that helper reads
                            // whichever keys it needs.
                            DebugCommands.grantItemFromMessage(player, params);
                            break;
                        case "removeAllItems":
                            DebugCommands.resetItemCounts(player);
                            break;
                        case "completeQuest":
                            // Unlike COMPLETE_QUEST, this debug path reads the quest id from COUNT
                            // and passes an extra true argument.
                            QuestManager.completeQuest(Integer.parseInt(params.get(ClientEventParam.COUNT)), player, localGuild, true);
                            break;
                    }
                    break;
                case DEBUG_GIVE_EMBERSHARD:
                    EmberShardDataMessage shard = new EmberShardDataMessage();
                    // The debug shard is given an account level snapshot of -1, a type from TYPE
                    // and a count from COUNT, and the grant is labeled "debug".
                    shard.accountLevelSnapshot = -1;
                    shard.type = EmberShardType.valueOf(params.get(ClientEventParam.TYPE));
                    AdNetwork.giveReward(player, AdNetwork.emberShard(shard, Integer.parseInt(params.get(ClientEventParam.COUNT))), false, "debug");
                    break;
                case DEBUG_GIVE_ITEM:
                    ResourceHelper.grantItem(player, item, Integer.parseInt(params.get(ClientEventParam.COUNT)), false, "debug");
                    break;
                case DEBUG_GIVE_RESOURCE:
                    int giveval = Integer.parseInt(params.get(ClientEventParam.COUNT));
                    ResourceType rType = ResourceType.valueOf(params.get(ClientEventParam.TYPE));
                    // Negative values charge and positive values grant. Stamina charges go through
                    // burnResource, which also takes the guild. Zero changes nothing.
                    if (rType == ResourceType.STAMINA) {
                        if (giveval < 0) {
                            ResourceHelper.burnResource(player, localGuild, -giveval, "debug_charge");
                            break;
                        } else if (giveval > 0) {
                            ResourceHelper.earnResource(player, rType, giveval, false, "debug_gift");
                            break;
                        }
                    } else if (giveval > 0) {
                        ResourceHelper.earnResource(player, rType, giveval, false, "debug_gift");
                        break;
                    } else if (giveval < 0) {
                        // For non-stamina types a negative value is negated before burning. For
                        // example, -200 burns 200.
                        ResourceHelper.burnResource(player, rType, -giveval, "debug_charge");
                        break;
                    }
                    break;
                case DEBUG_SET_TEAM_LEVEL:
                    int newLevel = Integer.parseInt(params.get(ClientEventParam.COUNT));
                    // Raising the level grants the exact team XP needed instead of writing the
                    // level. From level 10 to 13 the loop adds getExpToNextLevel for 10, 11 and
                    // 12.
                    if (newLevel > player.getTeamLevelRaw()) {
                        int oldLvlx = player.getTeamLevelRaw();
                        int total = 0;
                        for (int i2 = oldLvlx; i2 < newLevel; i2++) {
                            total += TeamLevelStats.getExpToNextLevel(i2);
                        }
                        ResourceHelper.earnResource(player, ResourceType.TEAM_XP, total, false, "debug_set_team_level");
                        break;
                    } else {
                        // For a target at or below the current level, the old raw level is
                        // captured before the change so onTeamLevelChanged receives both the old
                        // and the new raw levels.
                        int oldLvl = player.getTeamLevelRaw();
                        player.setDungeonRest(newLevel);
                        ResourceHelper.onTeamLevelChanged(player, oldLvl, player.getTeamLevelRaw());
                        break;
                    }
                case DEBUG_SET_VIP_LEVEL:
                    player.setVipLevel(Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case DEBUG_SET_SIGNINS:
                    player.setSigninIndex(Integer.parseInt(params.get(ClientEventParam.INDEX)));
                    // Resetting to index 0 also clears the claimables. Any other index keeps them.
                    if (player.getSigninIndex() == 0) {
                        player.clearClaimables();
                    }
                    // TIME sets the last monthly sign-in, and the server timestamp is copied from
                    // it. Both daily sign-in temp counters then go up by one each call.
                    player.setLastMonthlySignin(Long.parseLong(params.get(ClientEventParam.TIME)));
                    player.setTimestamp(TimestampKey.LAST_MONTHLY_SERVER_SIGNIN, player.getLastMonthlySignin());
                    player.setTempCounter("daily_signin", player.getTempCounter("daily_signin") + 1);
                    player.setTempCounter("daily_signin_vip", player.getTempCounter("daily_signin_vip") + 1);
                    break;
                case DELETE_MAIL_MESSAGE:
                    HelpshiftStorageAdapter.deleteMessage(Long.parseLong(params.get(ClientEventParam.ID)), player);
                    break;
                case DISMISS_FACTION_TASK:
                    // MODE is parsed as the long key of the PortalLordsData and TYPE as the task
                    // id. The reset count goes up by one only when a token is used and
                    // needsRefresh agrees for the current guild.
                    PortalLordsData td = player.getPortalLordsData(Long.parseLong(params.get(ClientEventParam.MODE)));
                    boolean useToken = Boolean.parseBoolean(params.get(ClientEventParam.USE_ITEM));
                    if (useToken && WarStatsTracker.needsRefresh(td, SupportUtils.game.getGuild())) {
                        td.setResetCount(td.getResetCount() + 1);
                    }
                    WarStatsTracker.dismissQuest(player, td, Long.parseLong(params.get(ClientEventParam.TYPE)));
                    break;
                case FACTION_VOTE:
                    // The vote is stored as a guild entry keyed by the player's id, so a second
                    // vote by the same player goes through the same key.
                    localGuild.putEntry(player.getPlayerId(), Long.parseLong(params.get(ClientEventParam.MODE)));
                    break;
                case CHOOSE_FACTION:
                    WarStatsTracker.assignGuildEvent(player, localGuild, Long.parseLong(params.get(ClientEventParam.TYPE)));
                    break;
                case RECORD_EVENT_CARD_VIEW:
                    player.markFlagged(Long.parseLong(params.get(ClientEventParam.ID)));
                    break;
                case COMPLETE_FACTION_TASK:
                    // The task is looked up by TYPE inside the PortalLordsData chosen by MODE,
                    // then passed to completeQuest.
                    WarStatsTracker.completeQuest(player, player.getPortalLordsData(Long.parseLong(params.get(ClientEventParam.MODE))).getTask(Long.parseLong(params.get(ClientEventParam.TYPE))));
                    break;
                case COMPLETE_QUEST:
                    QuestManager.completeQuest(Integer.parseInt(params.get(ClientEventParam.ID)), player, localGuild);
                    break;
                case EQUIP_ITEM:
                    // SLOT must be an exact SlotNumber name because it goes through valueOf.
                    HeroProgression.equipItem(player.getUnitData(myHero), item, SlotNumber.valueOf(params.get(ClientEventParam.SLOT)), player);
                    break;
                case BUY_TASK_SELECTION:
                    WarStatsTracker.buyExtraTaskSelection(player, player.getPortalLordsData(Long.parseLong(params.get(ClientEventParam.MODE))));
                    break;
                case FORGE_EPIC_ITEM:
                    // The epic-item branches read SLOT as a BaseIndex, while the star branches
                    // below read it as a GearRank.
                    BlacksmithAvailability.forgeEpicItem(player.getUnitData(myHero), BaseIndex.valueOf(params.get(ClientEventParam.SLOT)), player);
                    break;
                case LEVEL_UP_EPIC_ITEM:
                    BlacksmithAvailability.levelUpEpicItem(player.getUnitData(myHero), BaseIndex.valueOf(params.get(ClientEventParam.SLOT)), player);
                    break;
                case MAX_EPIC_GEAR_LEVEL:
                    BlacksmithAvailability.maxEpicGearLevel(player.getUnitData(myHero), BaseIndex.valueOf(params.get(ClientEventParam.SLOT)), player);
                    break;
                case EVOLVE_EPIC_GEAR_STAR:
                    BlacksmithAvailability.evolveEpicGearStar(player, player.getUnitData(myHero), GearRank.valueOf(params.get(ClientEventParam.SLOT)));
                    break;
                case REFUND_EPIC_GEAR_STAR:
                    // Refund, polish and shine act on the hero's item at BaseIndex.ONE and not on
                    // a slot from the request.
                    BlacksmithAvailability.refundEpicGearStar(player, player.getUnitData(myHero).getItem(BaseIndex.ONE), GearRank.valueOf(params.get(ClientEventParam.SLOT)));
                    break;
                case SCOUR_EPIC_GEAR_STAR:
                    BlacksmithAvailability.scourEpicGearStar(player, player.getUnitData(myHero), GearRank.valueOf(params.get(ClientEventParam.SLOT)));
                    break;
                case ADD_RESOURCE_TO_EPIC_GEAR_STAR:
                    ResourceType resourceType = ResourceType.valueOf(params.get(ClientEventParam.MODE));
                    // MODE chooses polish or shine. Any other resource type succeeds without
                    // change, but valueOf still throws for an unknown name.
                    switch (resourceType) {
                        case EPIC_GEAR_POLISH:
                            BlacksmithAvailability.addPolish(player, player.getUnitData(myHero).getItem(BaseIndex.ONE), GearRank.valueOf(params.get(ClientEventParam.SLOT)), Integer.parseInt(params.get(ClientEventParam.COUNT)), true);
                            break;
                        case EPIC_GEAR_SHINE:
                            BlacksmithAvailability.addShine(player, player.getUnitData(myHero).getItem(BaseIndex.ONE), GearRank.valueOf(params.get(ClientEventParam.SLOT)), Integer.parseInt(params.get(ClientEventParam.COUNT)), true);
                            break;
                        default:
                            break;
                    }
                    break;
                case GET_ROYAL_T_OPPONENT:
                    // Attack purchases are reset only when FORCE is "true". The opponent itself is
                    // not chosen here.
                    if (Boolean.parseBoolean(params.get(ClientEventParam.FORCE))) {
                        RoyalTournament.resetAttackPurchases(player);
                    }
                    break;
                case GET_NEW_MAIL_MESSAGES:
                    break;
                case GUILD_SHOP_UPGRADE_BOOTH:
                    // The booth upgrade reads the user, guild and shop from the global game
                    // object, not from the player and guild passed in.
                    GuildShopHelper.upgradeShopStat(SupportUtils.game.getUser(), SupportUtils.game.getGuild(), SupportUtils.game.getGuildShop(), AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE), ShopCategory.DEFAULT), AdNetwork.tryValueOf(GuildShopStat.class, params.get(ClientEventParam.SLOT), GuildShopStat.DEFAULT));
                    break;
                case GUILD_SHOP_BUY_ITEM:
                    RewardDrop drop1 = new RewardDrop();
                    // Both fields are filled from the same SLOT string, each with its own DEFAULT
                    // fallback, so one parameter can name either an item or a resource.
                    drop1.itemType = AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.SLOT), LootItemKind.DEFAULT);
                    drop1.resourceType = AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.SLOT), ResourceType.DEFAULT);
                    GuildShopHelper.purchaseItem(player, SupportUtils.game.getGuildShop(), AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)), drop1, Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case GUILD_SHOP_REMOVE_ITEM:
                    RewardDrop drop2 = new RewardDrop();
                    drop2.itemType = AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.SLOT), LootItemKind.DEFAULT);
                    drop2.resourceType = AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.SLOT), ResourceType.DEFAULT);
                    GuildShopHelper.removeItem(player, SupportUtils.game.getGuildShop(), AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)), drop2);
                    break;
                case GUILD_SHOP_RESTOCK_ITEM:
                    RewardDrop drop3 = new RewardDrop();
                    drop3.itemType = AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.SLOT), LootItemKind.DEFAULT);
                    drop3.resourceType = AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.SLOT), ResourceType.DEFAULT);
                    // MODE names the resource paid for the restock, with DEFAULT as the fallback
                    // argument.
                    ResourceType restockType = AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.MODE), ResourceType.DEFAULT);
                    GuildShopHelper.restockItem(player, SupportUtils.game.getGuild(), SupportUtils.game.getGuildShop(), AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)), drop3, Integer.parseInt(params.get(ClientEventParam.COUNT)), restockType);
                    break;
                case REFRESH_GUILD_SHOP_BOOTH:
                    GuildShopHelper.refreshShop(player, SupportUtils.game.getGuildShop(), AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)));
                    break;
                case UNLOCK_BLACKSMITH:
                    BlacksmithAvailability.unlockBlacksmith(player);
                    break;
                case RESET_ARENA_CHANCES:
                    ArenaRules.resetAttempts(player, ArenaType.valueOf(params.get(ClientEventParam.TYPE)));
                    break;
                case CLAIM_BATTLE_ARENA_PROMOTION_REWARD:
                    ArenaRules.promote(player, ArenaType.valueOf(params.get(ClientEventParam.TYPE)));
                    break;
                case CLAIM_SIGNIN_REWARD:
                    DailySignin.claimReward(player, Integer.parseInt(params.get(ClientEventParam.INDEX)));
                    break;
                case CLEAR_BATTLE_ARENA_DEMOTION:
                    // The demotion is cleared on the arena tracker picked by TYPE.
                    player.getArenaTracker(ArenaType.valueOf(params.get(ClientEventParam.TYPE))).clearPrevAction();
                    break;
                case DROP_EXPEDITION_DIFFICULTY:
                    ExpeditionRunData expedition = SupportUtils.game.getExpeditionRun();
                    // Fails with NO_EXPEDITION_IN_PROGRESS when there is no current run. Otherwise
                    // LEVEL overwrites the run's difficulty directly, with no range check here.
                    if (expedition == null) {
                        throw new ClientErrorException(ActionError.NO_EXPEDITION_IN_PROGRESS);
                    }
                    expedition.difficulty = Integer.parseInt(params.get(ClientEventParam.LEVEL));
                    break;
                case SET_FLAG:
                    // Any non-zero COUNT sets the flag. For example, "0" clears it and "2" sets
                    // it.
                    player.setAccountFlag(AccountFlag.valueOf(params.get(ClientEventParam.TYPE)), Integer.parseInt(params.get(ClientEventParam.COUNT)) != 0);
                    break;
                case SET_COUNT:
                    player.setAccountFlagValue(AccountFlag.valueOf(params.get(ClientEventParam.TYPE)), Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case MARK_MAIL_OPENED:
                    HelpshiftStorageAdapter.readMessage(Long.parseLong(params.get(ClientEventParam.ID)), player);
                    break;
                case EVOLVE_HERO:
                    HeroProgression.evolveHero(player.getUnitData(myHero), player);
                    break;
                case PROMOTE_HERO:
                    result = HeroProgression.promoteHero(player.getUnitData(myHero), player);
                    break;
                case GET_PM_THREAD:
                    // The room cache is looked up by the long in ID and its unread count is
                    // zeroed. A room that is not cached is ignored.
                    PMRoomSummary pmRoom = (PMRoomSummary) SupportUtils.game.getChatManager().getPmRooms().get(Long.parseLong(params.get(ClientEventParam.ID)));
                    if (pmRoom != null) {
                        pmRoom.unreadCount = 0;
                    }
                    break;
                case CLEAR_THREAD_UNREAD:
                    PMRoomSummary cachedRoom = (PMRoomSummary) SupportUtils.game.getChatManager().getPmRooms().get(Long.parseLong(params.get(ClientEventParam.ID)));
                    if (cachedRoom != null) {
                        cachedRoom.unreadCount = 0;
                        break;
                    }
                    break;
                case FACEBOOK_LIKED:
                    // This flag is set on the global game user, not on the player argument.
                    SupportUtils.game.getUser().setAccountFlag(AccountFlag.FACEBOOK_LIKED, true);
                    break;
                case VIEWED_CHAT_RULES:
                    player.setStringCounter("viewedGlobalChatRules", 1);
                    break;
                case TAPPED_MONTHLY_CARD_REMINDER:
                    player.setStringCounter("tappedMonthlyCardReminder", 1);
                    // The counter is set first, then the purchasing screen opens with
                    // "MonthlyDealReminder" as its argument.
                    UiNavHelper.navigateTo(ScreenId.PURCHASING, "MonthlyDealReminder");
                    break;
                case TAKE_MAIL_ATTACHMENTS:
                    HelpshiftStorageAdapter.claimMail(Long.parseLong(params.get(ClientEventParam.ID)), player);
                    break;
                case TAKE_ALL_MAIL_ATTACHMENTS:
                    HelpshiftStorageAdapter.claimAllMail(player);
                    break;
                case VIEWED_GUILD_WALL:
                    player.setTimestamp(TimestampKey.LAST_GUILD_WALL_VIEW, TimeUtil.serverNow());
                    break;
                case SELL_ITEM:
                    ResourceHelper.sellItem(item, Integer.parseInt(params.get(ClientEventParam.COUNT)), player);
                    break;
                case SET_SEED:
                    break;
                case GET_HEROES_FOR_HIRE:
                    break;
                case SET_SKIN:
                    HeroProgression.setEquippedItem(player, myHero, item);
                    break;
                case SKIPPED_REVIEW:
                    // The three review commands differ only in the WarResponseState they store.
                    player.setReviewState(WarResponseState.NO_RESPONSE);
                    break;
                case NEVER_REVIEW:
                    player.setReviewState(WarResponseState.NEVER);
                    break;
                case REVIEW_APP:
                    player.setReviewState(WarResponseState.REVIEWED);
                    break;
                case SET_WAR_AUTOQUEUE:
                    // COUNT is read with parseBoolean, so only "true" in any letter case locks the
                    // lineup. For example, "1" reads as false.
                    WarStaminaUtil.setLineupLocked(player, localGuild, Boolean.parseBoolean(params.get(ClientEventParam.COUNT)));
                    break;
                case CHOOSE_HERO_SUBCLASS:
                    // TYPE and MODE are parsed with DEFAULT values as fallback arguments, and the
                    // subclass is set through HeroEssenceHelper.
                    UnitType sType = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE), UnitType.DEFAULT);
                    HeroClass subtype = AdNetwork.tryValueOf(HeroClass.class, params.get(ClientEventParam.MODE), HeroClass.DEFAULT);
                    HeroEssenceHelper.assignSubclass(player, sType, subtype);
                    break;
                case RESET_HERO_SUBCLASS:
                    UnitType sType2 = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE), UnitType.DEFAULT);
                    HeroClass subtype2 = AdNetwork.tryValueOf(HeroClass.class, params.get(ClientEventParam.MODE), HeroClass.DEFAULT);
                    HeroEssenceHelper.resetSubclass(player, sType2, subtype2);
                    break;
                case ATTACH_HERO_ESSENCE:
                    long eid = Long.parseLong(params.get(ClientEventParam.ID));
                    UnitType itype = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE), UnitType.DEFAULT);
                    // SKILL names the tier with NONE as fallback and SLOT names the essence slot
                    // with ONE as fallback. Attach also takes the essence id from ID, while
                    // removal below works without one.
                    Tier tier = AdNetwork.tryValueOf(Tier.class, params.get(ClientEventParam.SKILL), Tier.NONE);
                    EssenceTier slot2 = AdNetwork.tryValueOf(EssenceTier.class, params.get(ClientEventParam.SLOT), EssenceTier.ONE);
                    HeroClass subtype3 = AdNetwork.tryValueOf(HeroClass.class, params.get(ClientEventParam.MODE), HeroClass.DEFAULT);
                    HeroEssenceHelper.attachEssence(player, eid, itype, subtype3, tier, slot2);
                    break;
                case REMOVE_HERO_ESSENCE:
                    UnitType itype2 = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE), UnitType.DEFAULT);
                    Tier tier2 = AdNetwork.tryValueOf(Tier.class, params.get(ClientEventParam.SKILL), Tier.NONE);
                    EssenceTier slot3 = AdNetwork.tryValueOf(EssenceTier.class, params.get(ClientEventParam.SLOT), EssenceTier.ONE);
                    HeroClass subtype4 = AdNetwork.tryValueOf(HeroClass.class, params.get(ClientEventParam.MODE), HeroClass.DEFAULT);
                    HeroEssenceHelper.removeEssence(player, itype2, subtype4, tier2, slot3);
                    break;
                case ADD_ESSENCE_EXP:
                    long eid2 = Long.parseLong(params.get(ClientEventParam.ID));
                    // With no hero given, a null unit data is passed, so the essence is upgraded
                    // without a hero.
                    HeroEssenceHelper.upgradeEssence(eid2, player, myHero == null ? null : player.getUnitData(myHero), "buy exp");
                    break;
                case MAX_ATTACHED_ESSENCES:
                    // The target rarity is the content's maximum rarity, and MODE picks the
                    // subclass.
                    HeroEssenceHelper.maxAllEssence(player, player.getUnitData(myHero), AdNetwork.tryValueOf(HeroClass.class, params.get(ClientEventParam.MODE), HeroClass.DEFAULT), ContentHelper.getContentStats().getMaxRarity());
                    break;
                case MAX_HERO_ESSENCE:
                    long eid3 = Long.parseLong(params.get(ClientEventParam.ID));
                    HeroEssenceHelper.maxEssence(player, myHero == null ? null : player.getUnitData(myHero), ContentHelper.getContentStats().getMaxRarity(), eid3);
                    break;
                case MAX_AUTO_PROMOTE_HERO:
                    ArrayList gained = new ArrayList<>();
                    RarityTier target = AdNetwork.tryValueOf(RarityTier.class, params.get(ClientEventParam.LEVEL), RarityTier.DEFAULT);
                    Hero hero = player.getUnitData(myHero);
                    // Equips and promotes until the rarity's compareTo with the target is no
                    // longer negative, adding each promotion's gains to the list. A hero already
                    // at or past the target makes no pass and returns an empty list.
                    while (hero.getRarity().compareTo(target) < 0) {
                        HeroProgression.autoEquipAllSlots(myHero, player);
                        gained.addAll(HeroProgression.promoteHero(hero, player));
                    }
                    result = gained;
                    break;
                case VIEWED_CONSUMABLE_ITEM:
                    // Viewing a consumable marks the request's item as unlocked.
                    player.unlockItem(item);
                    break;
                case SET_FAVORITE_FRIEND:
                    // OTHER_USER is the friend's id, and FORCE decides the favorite state as a
                    // boolean.
                    ResourceHelper.setFavoriteFriend(player, Long.parseLong(params.get(ClientEventParam.OTHER_USER)), Boolean.parseBoolean(params.get(ClientEventParam.FORCE)));
                    break;
                case TOGGLE_FAVORITE_HERO:
                    ResourceHelper.toggleFavoriteHero(player, myHero);
                    break;
                case SET_GIFT_RECEIVER:
                    long targetID = Long.parseLong(params.get(ClientEventParam.OTHER_USER));
                    // PRODUCT_ID is passed as a raw string, with OTHER_USER as the recipient and
                    // ID as the third value.
                    AdNetwork.setUserEventGiftTarget(player, params.get(ClientEventParam.PRODUCT_ID), targetID, Long.parseLong(params.get(ClientEventParam.ID)));
                    break;
                case POST_HERO:
                    // A guild id of 0 means no guild, and posting fails with NOT_IN_GUILD.
                    if (player.getGuildId() == 0L) {
                        throw new ClientErrorException(ActionError.NOT_IN_GUILD);
                    }
                    HeroesForHire mercenaryBoard = SupportUtils.game.getCachedHeroesForHire();
                    // Without a cached board the command succeeds and posts nothing.
                    if (mercenaryBoard != null) {
                        // A player's posted heroes may only stay in the guild they were posted to
                        if (!(player.getUserExtra().mercenaryGuildId == 0 || player.getUserExtra().mercenaryGuildId == player.getGuildId() || mercenaryBoard.guildID != player.getUserExtra().mercenaryGuildId)) {
                            boolean postedHere = false;
                            for (MercenaryHeroData data3 : mercenaryBoard.mercenaries) {
                                if (data3.ownerID == player.getPlayerId()) {
                                    postedHere = true;
                                    break;
                                }
                            }
                            if (postedHere) {
                                throw new ClientErrorException(ActionError.MERCENARIES_AT_DIFFERENT_GUILD);
                            }
                        }
                        // Counts this player's posts on the board. A post of the same hero type
                        // fails at once with MERCENARY_ALREADY_POSTED.
                        int ownerCount = 0;
                        Iterator<MercenaryHeroData> iterator = mercenaryBoard.mercenaries.iterator();
                        while (iterator.hasNext()) {
                            MercenaryHeroData existing = iterator.next();
                            if (existing.ownerID == player.getPlayerId()) {
                                if (existing.programDataInProgram_heroData.unitType == myHero) {
                                    throw new ClientErrorException(ActionError.MERCENARY_ALREADY_POSTED);
                                }
                                ownerCount++;
                            }
                        }
                        // The VIP mercenary hall value caps the number of posts. For example, a
                        // value of 3 with 3 posts already fails with FEATURE_NOT_UNLOCKED, while 2
                        // posts allow a third.
                        if (ownerCount >= VIPStats.getValue(player.getVipLevel(), BonusType.MERCENARY_HALL_HEROES)) {
                            throw new ClientErrorException(ActionError.FEATURE_NOT_UNLOCKED);
                        }
                        MercenaryHeroData postData = new MercenaryHeroData();
                        postData.ownerID = player.getPlayerId();
                        postData.ownerName = player.getDisplayName2();
                        postData.postTime = TimeUtil.serverNow();
                        // The hero's unit data is converted to its network form and marked for
                        // hire before it is added to the board.
                        postData.programDataInProgram_heroData = MessageConverter.toNetworkUnitData(player.getUnitData(myHero));
                        postData.programDataInProgram_heroData.forHire = true;
                        mercenaryBoard.mercenaries.add(postData);
                        // The posting guild is recorded so the guild check above applies the next
                        // time this player posts.
                        player.getUserExtra().mercenaryGuildId = player.getGuildId();
                        player.incrementStringCounter("mercenary_post");
                        break;
                    }
                    break;
                case HIRE_HERO:
                    // COUNT is parsed as an int and passed on as the hire argument.
                    MercenaryHelper.hireMercenary(player, Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case HOW_TO_PLAY_VIEW:
                    // The feature named by TYPE is recorded as viewed in the user extra data.
                    player.getUserExtra().howToPlay.put(FeatureType.valueOf(params.get(ClientEventParam.TYPE)), Boolean.valueOf(true));
                    break;
                case REMOVE_FRIEND:
                // Removing and rejecting share one path: a found friend is set to NOT_FRIENDS, and
                // saveSocial runs either way.
                case REJECT_FRIEND:
                    Friend frienddata = SupportUtils.game.getChatManager().getFriend(Long.parseLong(params.get(ClientEventParam.ID)));
                    if (frienddata != null) {
                        frienddata.status = FriendStatus.NOT_FRIENDS;
                    }
                    SupportUtils.game.saveSocial();
                    break;
                case UPDATE_TIMEZONE:
                    // COUNT is parsed as an int offset and ID is passed as a raw string.
                    ResourceHelper.setTimeZone(player, Integer.parseInt(params.get(ClientEventParam.COUNT)), params.get(ClientEventParam.ID));
                    break;
                case THIRD_PARTY_QUEST_UPDATE:
                    int slot1 = Integer.parseInt(params.get(ClientEventParam.ID));
                    // ID is parsed as an int store slot. An unparsed platform leaves the store
                    // untouched but still succeeds.
                    StorePlatform plat = AdNetwork.tryValueOf(StorePlatform.class, params.get(ClientEventParam.TYPE));
                    if (plat != null) {
                        player.setOwnedStore(slot1, plat);
                        break;
                    }
                    break;
                case UNLOCK_PRESTIGE_ITEM:
                    // Unlock and set both take a PrestigeItemType from TYPE with DEFAULT as
                    // fallback, but call different SupportUtils methods.
                    SupportUtils.unlockPrestigeItem(player, myHero, AdNetwork.tryValueOf(PrestigeItemType.class, params.get(ClientEventParam.TYPE), PrestigeItemType.DEFAULT));
                    break;
                case SET_PRESTIGE_ITEM:
                    SupportUtils.unlockHeroPrestige(player, myHero, AdNetwork.tryValueOf(PrestigeItemType.class, params.get(ClientEventParam.TYPE), PrestigeItemType.DEFAULT));
                    break;
                case UPDATE_TIME:
                    // TYPE must be an exact TimestampKey name, and TIME gives the stored value.
                    player.setTimestamp(TimestampKey.valueOf(params.get(ClientEventParam.TYPE)), Long.parseLong(params.get(ClientEventParam.TIME)));
                    break;
                case USE_ITEM:
                    // The number used comes from COUNT, and the return of useItem is sent back as
                    // the result.
                    result = ItemUsage.useItem(player, localGuild, item, Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case UPGRADE_GUILD_PERK:
                    // Perk levels are applied again only when the upgrade returns a positive
                    // level. The cast requires localGuild to be a Guild.
                    int newLvl = SupportUtils.upgradeGuildPerk(player, localGuild, AdNetwork.tryValueOf(GuildPerk.class, params.get(ClientEventParam.TYPE)), Integer.valueOf(params.get(ClientEventParam.LEVEL)).intValue());
                    if (newLvl > 0) {
                        SupportUtils.applyPerkLevels((Guild) localGuild, null);
                    }
                    break;
                case ENCHANT_ITEM:
                    int times = Integer.parseInt(params.get(ClientEventParam.COUNT));
                    SlotNumber index = AdNetwork.tryValueOf(SlotNumber.class, params.get(ClientEventParam.SLOT));
                    LootItemKind eItem = AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.USE_ITEM), LootItemKind.DEFAULT);
                    // SLOT is a SlotNumber and USE_ITEM names the enchant material with DEFAULT as
                    // fallback. The hero's stats are recalculated right after each enchant.
                    RewardSource.enchantItem(player, player.getUnitData(myHero), index, times, eItem);
                    player.getUnitData(myHero).recalculate();
                    break;
                case ENCHANT_HERO_MAX:
                    RewardSource.enchantAllToMax(player, player.getUnitData(myHero));
                    player.getUnitData(myHero).recalculate();
                    break;
                case CLAIM_WELCOME_WEEK_REWARD:
                    WelcomeWeek.claimReward(player);
                    break;
                case UNLOCK_HERO:
                    HeroProgression.unlockHero(myHero, player);
                    break;
                case START_ROYAL_T_ATTACK:
                    RoyalTournament.addAttackPoint(player);
                    break;
                case CLAIM_ROYAL_T_REWARD:
                    long resultID = Long.parseLong(params.get(ClientEventParam.ID));
                    // The pending rank change keyed by ID is taken out of the map before the
                    // reward, so it can be claimed once from this cache.
                    RoyalTournamentResult tournID = (RoyalTournamentResult) SupportUtils.game.getPendingRankChanges().remove(Long.valueOf(resultID));
                    RoyalTournament.giveTournamentReward(player, tournID);
                    break;
                case CLAIM_GUILD_CHECKIN_REWARD:
                    int day = Integer.parseInt(params.get(ClientEventParam.INDEX));
                    // INDEX is the check-in day, and server now is passed as the claim time.
                    SupportUtils.claimGuildCheckin(player, localGuild, day, TimeUtil.serverNow());
                    break;
                case ACTIVATE_TIME_GUILD_PERK:
                    SupportUtils.activateTimedPerk(player, localGuild, AdNetwork.tryValueOf(GuildPerk.class, params.get(ClientEventParam.TYPE)));
                    break;
                case UPGRADE_SKILL:
                    HeroProgression.upgradeSkill(player.getUnitData(myHero), ItemRarity.valueOf(params.get(ClientEventParam.SKILL)), player, Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case KOREA_REVIVE_CRYPT_HERO:
                    // These two revive commands run only when DebugFlags is enabled. Otherwise
                    // they fail with the generic ERROR.
                    if (DebugFlags.isEnabled()) {
                        CryptBattles.reviveHero(player, myHero);
                        break;
                    }
                    throw new ClientErrorException(ActionError.ERROR);
                case KOREA_REVIVE_IN_BATTLE:
                    if (DebugFlags.isEnabled()) {
                        CombatHelper.chargeReviveCost(player, BattleMode.valueOf(params.get(ClientEventParam.TYPE)));
                        break;
                    }
                    throw new ClientErrorException(ActionError.ERROR);
                case RESET_DUNGEON:
                    BattleMode resetMode = AdNetwork.tryValueOf(BattleMode.class, params.get(ClientEventParam.MODE));
                    // The dungeon object for the chosen mode is fetched from the game and passed
                    // along, unlike the debug reset, which passes null.
                    DungeonHelper.resetDungeon(player, resetMode, SupportUtils.game.getDungeon(resetMode), false);
                    break;
                case WAR_ENTER_QUEUE:
                    // Queueing needs canQueueWar. The queue time and status are updated only when
                    // a war state exists.
                    if (!GuildPermissions.canQueueWar(player.getUserGuildRole())) {
                        throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
                    }
                    if (SupportUtils.game.getGuildWarState() != null) {
                        SupportUtils.game.getGuildWarState().queue.enteredQueueTime = TimeUtil.serverNow();
                        SupportUtils.game.getGuildWarState().queue.status = WarQueueStatus.QUEUED;
                    }
                    break;
                case WAR_CANCEL_QUEUE:
                    // Cancelling needs the same permission. It also clears the guild's queued flag
                    // and stamps enteredQueueTime with the cancel time.
                    if (GuildPermissions.canQueueWar(player.getUserGuildRole())) {
                        SupportUtils.game.getGuild().setWarQueued(false);
                        SupportUtils.game.getGuildWarState().queue.enteredQueueTime = TimeUtil.serverNow();
                        SupportUtils.game.getGuildWarState().queue.status = WarQueueStatus.NOT_QUEUED;
                        break;
                    }
                    throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
                case WAR_SET_NODE_BONUS:
                    // SLOT and TYPE must be exact enum names. The buff goes to the player's own
                    // team with the game's current war version.
                    WarLineupSlot bSlot = WarLineupSlot.valueOf(params.get(ClientEventParam.SLOT));
                    WarBuffType bType = WarBuffType.valueOf(params.get(ClientEventParam.TYPE));
                    WarStaminaUtil.assignAbility(player, localGuild, SupportUtils.game.getOwnTeam(), bSlot, bType, SupportUtils.game.getWarVersion());
                    break;
                case WAR_ASSIGN_LINEUP:
                    long memberId = Long.parseLong(params.get(ClientEventParam.ID));
                    // Members may move their own lineup. Moving someone else's needs
                    // canAssignLineup, and a false return from moveHero fails with ERROR.
                    if (!GuildPermissions.canAssignLineup(player.getUserGuildRole()) && memberId != player.getPlayerId()) {
                        throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
                    }
                    LineupType lType3 = LineupType.valueOf(params.get(ClientEventParam.TYPE));
                    WarLineupSlot warLineupSlot = WarLineupSlot.valueOf(params.get(ClientEventParam.SLOT));
                    // Assigning moves the hero from the DEFAULT slot into the chosen slot.
                    // Unassigning below uses the reverse pair.
                    if (!WarStaminaUtil.moveHero(SupportUtils.game.getOwnTeam(), memberId, lType3, WarLineupSlot.DEFAULT, warLineupSlot)) {
                        throw new ClientErrorException(ActionError.ERROR);
                    }
                    break;
                case WAR_UNASSIGN_LINEUP:
                    long memberId2 = Long.parseLong(params.get(ClientEventParam.ID));
                    // The same self-or-permission rule applies, checked through canUnassignLineup.
                    if (!GuildPermissions.canUnassignLineup(player.getUserGuildRole()) && memberId2 != player.getPlayerId()) {
                        throw new ClientErrorException(ActionError.GUILD_PERMISSION_ERROR);
                    }
                    LineupType lType2 = LineupType.valueOf(params.get(ClientEventParam.TYPE));
                    WarLineupSlot lineupSlot1 = WarLineupSlot.valueOf(params.get(ClientEventParam.SLOT));
                    if (!WarStaminaUtil.moveHero(SupportUtils.game.getOwnTeam(), memberId2, lType2, lineupSlot1, WarLineupSlot.DEFAULT)) {
                        throw new ClientErrorException(ActionError.ERROR);
                    }
                    break;
                case RESET_DIFFICULTY_MODE:
                    // TYPE must be an exact BattleMode name.
                    GameModes.resetMode(player, BattleMode.valueOf(params.get(ClientEventParam.TYPE)));
                    break;
                case VIEWED_CRYPT_RESULTS:
                    player.setAccountFlag(AccountFlag.VIEWED_CRYPT_RESULTS, true);
                    break;
                case GET_GUILD_CHECKIN_INFO:
                    // Fetch and UI-only commands like these make no local change and report
                    // success with a null result.
                    break;
                case GET_DUNGEON:
                    break;
                case GET_ROYAL_TOURNAMENT:
                    break;
                case GET_ROYAL_T_TOP_BRACKET:
                    break;
                case GET_TIER_WARS:
                    break;
                case REFRESH_SPECIAL_EVENTS:
                    break;
                case GUILD_SHOP_DONATE_GEAR:
                    // TYPE names the donated item with DEFAULT as fallback, and COUNT the amount
                    // given to the global guild shop.
                    LootItemKind donationType = AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.TYPE), LootItemKind.DEFAULT);
                    int donationAmount = Integer.parseInt(params.get(ClientEventParam.COUNT));
                    GuildShopHelper.donateItem(player, SupportUtils.game.getGuildShop(), donationType, donationAmount);
                    break;
                case DISBAND_GUILD:
                    break;
                case GET_ALL_DUNGEONS:
                    break;
                case LEAVE_HERO_WALL:
                    break;
                case GET_GUILD_SHOP_INFO:
                    break;
                case UNLOCK_GUILD_SHOP_BOOTH:
                    break;
                case CHAT_SILENCE:
                    break;
                case DISMISS_CHAT_REPORT:
                    break;
                case UPDATE_HOW_TO_PLAY:
                    break;
                case EDIT_CHAT:
                    break;
                case GET_GUILD_RANKINGS:
                    break;
                case TOGGLE_CHAT_STICKY:
                    break;
                case VIEW_TREASURE:
                    break;
                case GET_PLAYER_RANKINGS:
                    break;
                case AUTO_EQUIP_ESSENCES:
                    break;
                case REMOVE_CHAT:
                    break;
                case NAVIGATE_FROM_MAIL:
                    break;
                case RECORD_EVENT_CARD_ACTION:
                    break;
                case GET_PREVIOUS_FACTION_EVENT:
                    break;
                case GET_GUILD_CONTEST_RANKINGS:
                    break;
                case GET_CONTEST_RANKINGS:
                    break;
                case START_WAR_SPAR:
                    break;
                case GET_WAR_TIER_GUILDS:
                    break;
                case SELECT_FACTION_TASK:
                    // Select and abandon use the same keys as dismiss: MODE chooses the
                    // PortalLordsData and TYPE the task id.
                    WarStatsTracker.selectTask(player, player.getPortalLordsData(Long.parseLong(params.get(ClientEventParam.MODE))), Long.parseLong(params.get(ClientEventParam.TYPE)));
                    break;
                case ABANDON_FACTION_TASK:
                    WarStatsTracker.abandonQuest(player, player.getPortalLordsData(Long.parseLong(params.get(ClientEventParam.MODE))), Long.parseLong(params.get(ClientEventParam.TYPE)));
                    break;
                case REDEEM_DAILY_QUESTS:
                    // MODE is read as a boolean and passed to the weekly quest reward claim.
                    QuestManager.claimWeeklyQuestRewards(player, Boolean.parseBoolean(params.get(ClientEventParam.MODE)));
                    break;
                case VIEW_DAILY_QUESTS:
                    // Each available quest id not yet seen is added, so viewing again adds nothing
                    // new.
                    for (Integer quest : QuestManager.getAvailableQuests(player)) {
                        if (!player.hasSeenId(quest)) {
                            player.addSeenId(quest.intValue());
                        }
                    }
                    break;
                case RESET_ELITE_LEVEL:
                    // INDEX and LEVEL are both parsed as ints and passed to the elite reset.
                    CampaignManager.resetEliteLevel(player, Integer.parseInt(params.get(ClientEventParam.INDEX)), Integer.parseInt(params.get(ClientEventParam.LEVEL)));
                    break;
                case CREATE_GUILD:
                    // Only the creation charge is applied here. The guild itself is not built in
                    // this method.
                    GuildPermissions.chargeCreateGuild(player);
                    break;
                default:
                    // Unknown player commands are logged with a stack trace but return true and a
                    // null result.
                    Gdx.app.error(logTag, "No handling for command " + command, new Exception());
                    result = null;
                    break;
            }
            NetworkRequests.completeRequest(null);
        } catch (ClientErrorException error) {
            NetworkRequests.failRequest(error);
            if (callback != null) {
                callback.onResult(false, null);
            }
            return false;
        }
        if (callback != null) {
            callback.onResult(true, result);
        }
        return true;
    }

    /**
     * Maps a failed command's error code to the UI. Resource shortages open a purchase prompt or
     * dialog, and every other code goes to the screen notifier.
     */
    public static void handleCommandError(ClientErrorException error, ActionMessage message) {
        switch (error.getErrorCode()) {
            case NOT_ENOUGH_DIAMONDS:
                // A null message is allowed here and is labeled "something" in the prompt text.
                UiNavHelper.showResourcePrompt(ResourceType.DIAMONDS, "Failed " + (message == null ? "something" : message.command), null);
                return;
            case NOT_ENOUGH_GOLD:
                UiNavHelper.navigateToResource(ResourceType.GOLD);
                return;
            case NOT_ENOUGH_SKILL_POINTS:
                // The skill-point dialog opens only if the VIP level allows buying skill points or
                // the user holds a small or large refill. Otherwise the plain error is shown.
                if (VIPStats.getValue(SupportUtils.game.getUser().getVipLevel(), BonusType.BUY_SKILL_POINTS) > 0 || SupportUtils.game.getUser().getItemCount(LootItemKind.SKILL_POINT_REFILL_SMALL) > 0 || SupportUtils.game.getUser().getItemCount(LootItemKind.SKILL_POINT_REFILL_LARGE) > 0) {
                    new SkillPointsDialog(null).show();
                    return;
                } else {
                    SupportUtils.game.getScreenManager().getNotifier().showError(error);
                    return;
                }
            case NOT_ENOUGH_TORCHES:
                // Unlike the diamond case, this reads message.extra directly, so it needs a
                // non-null message whose MODE names a BattleMode for the dungeon whose torch panel
                // is shown.
                new DungeonTorchPanel(SupportUtils.game.getDungeon(BattleMode.valueOf(message.extra.get(ClientEventParam.MODE)))).show();
                return;
            default:
                // Any code without a special case is shown through the screen manager's notifier.
                SupportUtils.game.getScreenManager().getNotifier().showError(error);
                return;
        }
    }
}
