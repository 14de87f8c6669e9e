/*
 * Stand-in for the game server's side of the hero and item commands that the client applies
 * itself and sends without waiting (CommandDispatcher.processPlayerCommand): the gear tab's equip,
 * auto-equip and promotions, the stats tab's level-ups, evolve and skill upgrades, a skin put on,
 * the Items screen's sale and use of an item, and a guild shop donation, and a booth's stocking,
 * purchase, refresh, upgrade and removal, a hero's or a friend's favourite mark, the guild wall's
 * last view (LAST_GUILD_WALL_VIEW) and the chat's rules viewed (viewedGlobalChatRules), a campaign
 * sweep (RaidCampaign1), a craft, the debug screen's
 * grants of items and resources, VIP level and sign-ins, a hero unlocked, an item enchanted and an
 * account flag set (SET_FLAG, kept in the record's UserExtra), the skill points bought, the arena's
 * reset of the day's attacks, its promotion reward's claim and its demotion cleared (ArenaRules, on
 * the record's arena state and counters), an elite level's reset (CampaignManager) and an ember shard
 * that the debug screen gives (turned into gold and hero XP by its tables, as AdNetwork.giveReward
 * turns it), and the debug screen's DEBUG_COMMANDs that CommandDispatcher applies to the player:
 * Complete Campaign (completeCampaign, its levels' counters kept as CampaignLevelStatus), and the
 * account flags, cooldowns, timers, daily values and epic gear that the others set (the heroes
 * kept as MessageConverter sends them), the items removed and a quest completed (QuestManager).
 * The Quests screen's weekly claim (REDEEM_DAILY_QUESTS: the week's daily quests turned into its reward
 * slots, claim_weekly_quest_rewards counted, by QuestManager.claimWeeklyQuestRewards) and a how-to-play
 * page's view (HOW_TO_PLAY_VIEW, kept in UserExtra.howToPlay) are applied alike, and so is a pick of
 * its reward dialog (ClaimWeeklyQuestReward1, by QuestManager.claimWeeklyQuestReward).
 * The stand-in runs the
 * client's own rules (the helpers that CommandDispatcher calls, from the same tables) on the
 * client's PlayerData built over its record (the heroes as MessageConverter converts a resync's,
 * the record's own UserExtra; the guild's shop as GuildShopInfoHandler wraps it), then keeps the
 * command's hero as MessageConverter sends one and the diamonds, stamina and VIP level that UserInfo carries,
 * so the next resync agrees. A command the rules refuse is logged; the client
 * refused it too.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.DebugCommands;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.combat.CampaignManager;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ArenaRules;
import com.prirevik.voxelgo.game.combat.HeroProgression;
import com.prirevik.voxelgo.game.combat.HeroRosterSync;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.combat.QuestManager;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.combat.RewardSource;
import com.prirevik.voxelgo.game.crafting.CraftingHelper;
import com.prirevik.voxelgo.game.data.guildshop.GuildShopHelper;
import com.prirevik.voxelgo.game.objects.counters.Counter;
import com.prirevik.voxelgo.game.objects.GuildWrapper;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.trackers.TrackerStoreImpl;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CampaignLevelStatus;
import com.prirevik.voxelgo.network.messages.ClaimWeeklyQuestReward;
import com.prirevik.voxelgo.network.messages.DebugEditHeroes;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.GuildShopStat;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.FeatureType;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.RaidCampaign;
import com.prirevik.voxelgo.network.messages.RaidOutcome;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ShopCategory;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

final class StandInHeroes {
    private static final Log LOG = LogFactory.getLog(StandInHeroes.class);
    static final Set<Command> COMMANDS = EnumSet.of(Command.EQUIP_ITEM, Command.AUTO_EQUIP_GEAR, Command.PROMOTE_HERO,
            Command.AUTO_PROMOTE, Command.MAX_AUTO_PROMOTE_HERO, Command.ADD_HERO_EXP, Command.BUY_MAX_HERO_EXP,
            Command.EVOLVE_HERO, Command.UPGRADE_SKILL, Command.SET_SKIN, Command.SELL_ITEM, Command.USE_ITEM,
            Command.GUILD_SHOP_DONATE_GEAR, Command.GUILD_SHOP_RESTOCK_ITEM, Command.GUILD_SHOP_BUY_ITEM, Command.REFRESH_GUILD_SHOP_BOOTH,
            Command.GUILD_SHOP_UPGRADE_BOOTH, Command.GUILD_SHOP_REMOVE_ITEM, Command.TOGGLE_FAVORITE_HERO, Command.SET_FAVORITE_FRIEND,
            Command.VIEWED_GUILD_WALL, Command.VIEWED_CHAT_RULES, Command.DEBUG_GIVE_ITEM, Command.DEBUG_GIVE_RESOURCE, Command.DEBUG_SET_VIP_LEVEL,
            Command.DEBUG_SET_SIGNINS, Command.AUTO_CRAFT_ITEM, Command.UNLOCK_HERO, Command.ENCHANT_ITEM, Command.SET_FLAG,
            Command.BUY_SKILL_POINTS, Command.RESET_ARENA_CHANCES, Command.CLAIM_BATTLE_ARENA_PROMOTION_REWARD, Command.CLEAR_BATTLE_ARENA_DEMOTION,
            Command.REDEEM_DAILY_QUESTS, Command.HOW_TO_PLAY_VIEW,
            Command.RESET_ELITE_LEVEL, Command.DEBUG_GIVE_EMBERSHARD, Command.DEBUG_COMMAND);

    private StandInHeroes() {
    }

    /** Applies the command to the player as CommandDispatcher applies it to the client's. */
    static void apply(final StandInPlayer player, final ActionMessage request, final StandInGuild guild) {
        final PlayerData data = playerData(player);
        // The guild shop's rules read the member's role, which the stand-in keeps in its basic info.
        data.setUserGuildRole(player.userInfo.basicInfo.guildRole);
        final UnitData hero = data.getUnitData(request.heroType);
        final Map<ClientEventParam, String> params = request.extra;
        try {
            switch (request.command) {
                case EQUIP_ITEM:
                    HeroProgression.equipItem(hero, request.itemType, SlotNumber.valueOf(params.get(ClientEventParam.SLOT)), data);
                    break;
                case AUTO_EQUIP_GEAR:
                    HeroProgression.autoEquipHero(request.heroType, data);
                    break;
                case AUTO_PROMOTE:
                    HeroProgression.autoEquipAllSlots(request.heroType, data);
                    HeroProgression.promoteHero(hero, data);
                    break;
                case MAX_AUTO_PROMOTE_HERO:
                    final RarityTier target = AdNetwork.tryValueOf(RarityTier.class, params.get(ClientEventParam.LEVEL), RarityTier.DEFAULT);
                    while (hero.getRarity().compareTo(target) < 0) {
                        HeroProgression.autoEquipAllSlots(request.heroType, data);
                        HeroProgression.promoteHero(hero, data);
                    }
                    break;
                case PROMOTE_HERO:
                    HeroProgression.promoteHero(hero, data);
                    break;
                case ADD_HERO_EXP:
                    HeroProgression.buyHeroExpMax(request.heroType, data, "buy hero exp");
                    break;
                case BUY_MAX_HERO_EXP:
                    HeroProgression.buyHeroLevels(request.heroType, data, "buy hero exp max");
                    break;
                case EVOLVE_HERO:
                    HeroProgression.evolveHero(hero, data);
                    break;
                case UPGRADE_SKILL:
                    HeroProgression.upgradeSkill(hero, ItemRarity.valueOf(params.get(ClientEventParam.SKILL)), data,
                            Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case SET_SKIN:
                    HeroProgression.setEquippedItem(data, request.heroType, request.itemType);
                    break;
                case SELL_ITEM:
                    ResourceHelper.sellItem(request.itemType, Integer.parseInt(params.get(ClientEventParam.COUNT)), data);
                    break;
                case GUILD_SHOP_DONATE_GEAR:
                    GuildShopHelper.donateItem(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.TYPE), LootItemKind.DEFAULT),
                            Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case GUILD_SHOP_UPGRADE_BOOTH:
                    GuildShopHelper.upgradeShopStat(data, new GuildWrapper(guild.toGuildInfo()), new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE), ShopCategory.DEFAULT),
                            AdNetwork.tryValueOf(GuildShopStat.class, params.get(ClientEventParam.SLOT), GuildShopStat.DEFAULT));
                    break;
                case GUILD_SHOP_BUY_ITEM:
                    GuildShopHelper.purchaseItem(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo), AdNetwork.tryValueOf(ShopCategory.class,
                            params.get(ClientEventParam.TYPE)), shopDrop(params), Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case GUILD_SHOP_REMOVE_ITEM:
                    GuildShopHelper.removeItem(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo), AdNetwork.tryValueOf(ShopCategory.class,
                            params.get(ClientEventParam.TYPE)), shopDrop(params));
                    break;
                case GUILD_SHOP_RESTOCK_ITEM:
                    GuildShopHelper.restockItem(data, new GuildWrapper(guild.toGuildInfo()), new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)), shopDrop(params),
                            Integer.parseInt(params.get(ClientEventParam.COUNT)),
                            AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.MODE), ResourceType.DEFAULT));
                    break;
                case REFRESH_GUILD_SHOP_BOOTH:
                    GuildShopHelper.refreshShop(data, new TrackerStoreImpl(guild.toShopInfo().shopInfo),
                            AdNetwork.tryValueOf(ShopCategory.class, params.get(ClientEventParam.TYPE)));
                    break;
                case TOGGLE_FAVORITE_HERO:
                    ResourceHelper.toggleFavoriteHero(data, request.heroType);
                    break;
                case SET_FAVORITE_FRIEND:
                    ResourceHelper.setFavoriteFriend(data, Long.parseLong(params.get(ClientEventParam.OTHER_USER)), Boolean.parseBoolean(params.get(ClientEventParam.FORCE)));
                    break;
                case VIEWED_GUILD_WALL:
                    data.setTimestamp(TimestampKey.LAST_GUILD_WALL_VIEW, TimeUtil.serverNow());
                    break;
                case VIEWED_CHAT_RULES:
                    data.setStringCounter("viewedGlobalChatRules", 1);
                    break;
                case REDEEM_DAILY_QUESTS:
                    QuestManager.claimWeeklyQuestRewards(data, Boolean.parseBoolean(params.get(ClientEventParam.MODE)));
                    break;
                case HOW_TO_PLAY_VIEW:
                    data.getUserExtra().howToPlay.put(FeatureType.valueOf(params.get(ClientEventParam.TYPE)), Boolean.valueOf(true));
                    break;
                case UNLOCK_HERO:
                    HeroProgression.unlockHero(request.heroType, data);
                    player.userExtra.heroes.put(request.heroType, MessageConverter.toNetworkUnitData(data.getUnitData(request.heroType)));
                    break;
                case ENCHANT_ITEM:
                    RewardSource.enchantItem(data, hero, AdNetwork.tryValueOf(SlotNumber.class, params.get(ClientEventParam.SLOT)),
                            Integer.parseInt(params.get(ClientEventParam.COUNT)),
                            AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.USE_ITEM), LootItemKind.DEFAULT));
                    hero.recalculate();
                    break;
                case DEBUG_GIVE_ITEM:
                    ResourceHelper.grantItem(data, request.itemType, Integer.parseInt(params.get(ClientEventParam.COUNT)), false, "debug");
                    break;
                case DEBUG_GIVE_RESOURCE:
                    final int amount = Integer.parseInt(params.get(ClientEventParam.COUNT));
                    final ResourceType resource = ResourceType.valueOf(params.get(ClientEventParam.TYPE));
                    if (amount > 0) {
                        ResourceHelper.earnResource(data, resource, amount, false, "debug_gift");
                    } else if (amount < 0 && resource == ResourceType.STAMINA) {
                        ResourceHelper.burnResource(data, (Guild) null, -amount, "debug_charge");
                    } else if (amount < 0) {
                        ResourceHelper.burnResource(data, resource, -amount, "debug_charge");
                    }
                    break;
                case DEBUG_SET_VIP_LEVEL:
                    data.setVipLevel(Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
                case DEBUG_SET_SIGNINS:
                    data.setSigninIndex(Integer.parseInt(params.get(ClientEventParam.INDEX)));
                    if (data.getSigninIndex() == 0) {
                        data.clearClaimables();
                    }
                    data.setLastMonthlySignin(Long.parseLong(params.get(ClientEventParam.TIME)));
                    data.setTimestamp(TimestampKey.LAST_MONTHLY_SERVER_SIGNIN, data.getLastMonthlySignin());
                    data.setTempCounter("daily_signin", data.getTempCounter("daily_signin") + 1);
                    data.setTempCounter("daily_signin_vip", data.getTempCounter("daily_signin_vip") + 1);
                    break;
                case AUTO_CRAFT_ITEM:
                    // The plan that the craft panel made on the client's player, made on the record with
                    // the player's guild and the events running now (a farming plan's raids read them).
                    final GuildWrapper craftGuild = guild == null ? null : new GuildWrapper(guild.toGuildInfo());
                    CraftingHelper.executePlan(data, craftGuild, CraftingHelper.planCraft(request.itemType, data, craftGuild, EventSchedules.getSecondaryConfig()));
                    player.userInfo.basicInfo.experience = player.userExtra.resourceAmounts.getOrDefault(ResourceType.TEAM_XP, 0L);
                    player.userInfo.basicInfo.teamLevel = player.userExtra.teamLevel;
                    break;
                case SET_FLAG:
                    final AccountFlag flag = AccountFlag.valueOf(params.get(ClientEventParam.TYPE));
                    data.setAccountFlag(flag, Integer.parseInt(params.get(ClientEventParam.COUNT)) != 0);
                    player.userExtra.flagSettings.put(flag.name(), data.hasAccountFlag(flag));
                    break;
                case BUY_SKILL_POINTS:
                    ResourceHelper.buySkillPoints(data);
                    break;
                case RESET_ARENA_CHANCES:
                    ArenaRules.resetAttempts(data, ArenaType.valueOf(params.get(ClientEventParam.TYPE)));
                    break;
                case CLAIM_BATTLE_ARENA_PROMOTION_REWARD:
                    ArenaRules.promote(data, ArenaType.valueOf(params.get(ClientEventParam.TYPE)));
                    break;
                case CLEAR_BATTLE_ARENA_DEMOTION:
                    data.getArenaTracker(ArenaType.valueOf(params.get(ClientEventParam.TYPE))).clearPrevAction();
                    break;
                case RESET_ELITE_LEVEL:
                    CampaignManager.resetEliteLevel(data, Integer.parseInt(params.get(ClientEventParam.INDEX)), Integer.parseInt(params.get(ClientEventParam.LEVEL)));
                    break;
                case DEBUG_GIVE_EMBERSHARD:
                    final EmberShardDataMessage shard = new EmberShardDataMessage();
                    shard.accountLevelSnapshot = -1;
                    shard.type = EmberShardType.valueOf(params.get(ClientEventParam.TYPE));
                    AdNetwork.giveReward(data, AdNetwork.emberShard(shard, Integer.parseInt(params.get(ClientEventParam.COUNT))), false, "debug");
                    break;
                case DEBUG_COMMAND:
                    final UnitType gearHero = AdNetwork.tryValueOf(UnitType.class, params.get(ClientEventParam.TYPE));
                    switch (params.get(ClientEventParam.ID)) {
                        case "completeCampaign":
                            final BattleMode mode = BattleMode.valueOf(params.get(ClientEventParam.TYPE));
                            DebugCommands.completeCampaignStages(data, mode, Integer.parseInt(params.get(ClientEventParam.LEVEL)));
                            keepCounters(player, data, mode, Integer.parseInt(params.get(ClientEventParam.LEVEL)));
                            break;
                        case "allHeroesEpic":
                            DebugCommands.maxOutGear(data);
                            break;
                        case "addPolish":
                        case "addShine":
                            DebugCommands.applyGearStatBonus(data, gearHero, AdNetwork.tryValueOf(GearRank.class, params.get(ClientEventParam.SLOT)),
                                    Integer.parseInt(params.get(ClientEventParam.COUNT)), "addPolish".equals(params.get(ClientEventParam.ID)));
                            break;
                        case "setEpicGearLevel":
                            DebugCommands.setGearLevel(data, gearHero, AdNetwork.tryValueOf(BaseIndex.class, params.get(ClientEventParam.SLOT)),
                                    Integer.parseInt(params.get(ClientEventParam.LEVEL)));
                            break;
                        case "giveHeroEpicItem":
                            DebugCommands.unlockGearSlot(data, gearHero, AdNetwork.tryValueOf(BaseIndex.class, params.get(ClientEventParam.SLOT)));
                            break;
                        case "maxDungeonDepth":
                            final BattleMode dungeon = AdNetwork.tryValueOf(BattleMode.class, params.get(ClientEventParam.MODE), BattleMode.DUNGEON_ENDLESS);
                            if (dungeon == BattleMode.DUNGEON_EPIC || dungeon == BattleMode.DUNGEON_ENDLESS) {
                                data.setAccountFlagValue(dungeon == BattleMode.DUNGEON_EPIC ? AccountFlag.DUNGEON_EPIC_MAX_DEPTH
                                        : AccountFlag.DUNGEON_ENDLESS_MAX_DEPTH, Integer.parseInt(params.get(ClientEventParam.COUNT)));
                            }
                            break;
                        case "unlockMaxExpedition":
                            data.setAccountFlagValue(AccountFlag.EXPEDITION_MAX_DIFFICULTY, 3);
                            break;
                        case "unlockCampaign":
                            data.setAccountFlag(AccountFlag.CAMPAIGN_UNLOCKED, true);
                            break;
                        case "clearCooldowns":
                            for (AttackType attack : AttackType.values()) {
                                data.setCurrency(attack, 0L);
                            }
                            data.setTimestamp(TimestampKey.LAST_RT_LINEUP_CHANGE, 0L);
                            break;
                        case "adjustFavorTimer":
                            DebugCommands.reduceDungeonRest(data, Long.parseLong(params.get(ClientEventParam.COUNT)));
                            break;
                        case "toggleSkipTraps":
                            data.setAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP, data.getAccountFlagValue(AccountFlag.DEBUG_SKIP_TRAP) > 0 ? 0 : 1);
                            break;
                        case "unlockBossDungeon":
                            DebugCommands.unlockDungeonBosses(data);
                            break;
                        case "advanceClientDay":
                            DebugCommands.resetDailyState(data);
                            break;
                        case "setDailyValue":
                            DebugCommands.grantItemFromMessage(data, params);
                            break;
                        case "removeAllItems":
                            DebugCommands.resetItemCounts(data);
                            break;
                        case "completeQuest":
                            // Without the guild, as DebugClaimListener sends it; the completions kept where StandInQuests keeps them.
                            final int quest = Integer.parseInt(params.get(ClientEventParam.COUNT));
                            QuestManager.completeQuest(quest, data, null, true);
                            player.userExtra.intCounts.put(quest, data.getQuestCompletions(quest));
                            break;
                        default:
                            break;
                    }
                    for (UnitData unit : data.getUnits()) {
                        player.userExtra.heroes.put(unit.getUnitType(), MessageConverter.toNetworkUnitData(unit));
                    }
                    break;
                default: // USE_ITEM
                    ItemUsage.useItem(data, null, request.itemType, Integer.parseInt(params.get(ClientEventParam.COUNT)));
                    break;
            }
        } catch (ClientErrorException e) {
            LOG.info(request.command + " refused for player " + player.getId() + ": " + e.getErrorCode());
        }
        if (hero != null) {
            player.userExtra.heroes.put(request.heroType, MessageConverter.toNetworkUnitData(hero));
        }
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        player.userInfo.basicInfo.vipLevel = data.getVipLevel();
        player.userInfo.basicInfo.stamina = player.userExtra.resourceAmounts.getOrDefault(ResourceType.STAMINA, 0L);
        LOG.info("Player " + player.getId() + " " + request.command + " " + request.heroType + " " + request.itemType
                + (hero != null ? ": level " + hero.getLevel() + " (" + hero.getExperience() + " XP), " + hero.getRarity() : ""));
    }

    /**
     * Applies the debug screen's hero edits (DebugEditHeroes1, built by HeroRosterSync and the hero
     * editor's listeners: a level, stars, skills, items, a hero added or removed) as
     * HeroRosterSync.applyHeroSync applies them to a player, on the record: its heroes kept as
     * MessageConverter sends them, a removed one gone; the lineups and flags that it sets are the
     * record's own. An edit that it refuses is logged, and what it applied before kept.
     */
    static void editHeroes(final StandInPlayer player, final DebugEditHeroes edit) {
        final PlayerData data = playerData(player);
        try {
            HeroRosterSync.applyHeroSync(data, edit);
        } catch (ClientErrorException e) {
            LOG.info("DebugEditHeroes1 refused for player " + player.getId() + ": " + e.getErrorCode());
        }
        player.userExtra.heroes.clear();
        for (UnitData unit : data.getUnits()) {
            player.userExtra.heroes.put(unit.getUnitType(), MessageConverter.toNetworkUnitData(unit));
        }
        player.userInfo.basicInfo.heroCount = player.userExtra.heroes.size();
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        LOG.info("Player " + player.getId() + " edited " + edit.heroes.size() + " heroes, has " + player.userExtra.heroes.size());
        for (HeroData edited : edit.heroes) {
            final HeroData kept = player.userExtra.heroes.get(edited.unitType);
            LOG.info("Player " + player.getId() + " edited " + edited.unitType + (kept == null ? ": none" : ": level " + kept.level + ", " + kept.stars
                    + " stars, " + kept.rarity));
        }
    }

    /**
     * Applies a weekly reward's pick (AlchemyScreen's claim, ClaimWeeklyQuestReward1) as
     * ServerRequests.claimRewardWithBonus applied it: the slot's choices rolled as the dialog rolled
     * them (QuestStats.getWeeklyRewards), so the record's seed moves on as the game's, then
     * QuestManager.claimWeeklyQuestReward pays the chosen reward and spends a slot. A pick that it
     * refuses is logged; the client refused it too.
     */
    static void claimWeeklyReward(final StandInPlayer player, final ClaimWeeklyQuestReward claim) {
        final PlayerData data = playerData(player);
        final List<RewardDrop> choices = QuestStats.getWeeklyRewards(data);
        try {
            QuestManager.claimWeeklyQuestReward(data, claim.rewardChosen);
        } catch (ClientErrorException e) {
            LOG.info("ClaimWeeklyQuestReward1 refused for player " + player.getId() + ": " + e.getErrorCode());
            return;
        }
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        LOG.info("Player " + player.getId() + " picked " + claim.rewardChosen + " of " + choices + ", " + QuestManager.getWeeklyRewardCount(data)
                + " weekly rewards left");
    }

    /** The campaign counters of the chapters given, kept as the record's CampaignLevelStatus (as PlayerData reads them). */
    private static void keepCounters(final StandInPlayer player, final PlayerData data, final BattleMode mode, final int chapters) {
        for (int chapter = 0; chapter < chapters; chapter++) {
            for (int level = 0; level <= CampaignStats.getMaxLevelCount(); level++) {
                final Counter counter = data.getCounter(mode, chapter, level);
                final int at = chapter;
                final int stage = level;
                if (counter.getRank() > 0 && player.userExtra.campaignLevels.stream().noneMatch(
                        held -> held.campaignType == mode && held.chapter == at && held.level == stage)) {
                    final CampaignLevelStatus status = new CampaignLevelStatus();
                    status.campaignType = mode;
                    status.chapter = chapter;
                    status.level = level;
                    status.stars = counter.getLevel();
                    status.totalWins = counter.getRank();
                    status.winsAtCurrentStars = counter.getScore();
                    status.lastWinTime = TimeUtil.serverNow();
                    player.userExtra.campaignLevels.add(status);
                }
            }
        }
    }

    /** The guild shop's item or resource that the command names in SLOT, as CommandDispatcher reads it. */
    private static RewardDrop shopDrop(final Map<ClientEventParam, String> params) {
        final RewardDrop drop = new RewardDrop();
        drop.itemType = AdNetwork.tryValueOf(LootItemKind.class, params.get(ClientEventParam.SLOT), LootItemKind.DEFAULT);
        drop.resourceType = AdNetwork.tryValueOf(ResourceType.class, params.get(ClientEventParam.SLOT), ResourceType.DEFAULT);
        return drop;
    }

    /**
     * Applies a campaign sweep (RaidCampaign1) as the client applied it: CampaignSweepHandler.claim's
     * CampaignManager.performRaid (tickets, stamina, team XP), then buildRewards' sweepCampaignLevel
     * with the loot of the sweep's outcomes (gold, raid tickets, hero XP, the loot, the level's
     * counters), under the events running now; the record keeps what UserInfo and the level's
     * CampaignLevelStatus carry.
     */
    static void raid(final StandInPlayer player, final RaidCampaign raid, final StandInGuild guild) {
        final PlayerData data = playerData(player);
        final GuildWrapper wrapper = guild == null ? null : new GuildWrapper(guild.toGuildInfo());
        final EventBonusManager events = EventSchedules.getSecondaryConfig();
        final List<RewardDrop> loot = new ArrayList<>();
        for (RaidOutcome outcome : raid.outcomes) {
            AdNetwork.mergeRewards(loot, outcome.loot);
        }
        try {
            CampaignManager.performRaid(data, wrapper, raid.campaignType, raid.chapter, raid.level, raid.outcomes.size(), events);
        } catch (ClientErrorException e) {
            LOG.info("RaidCampaign1 refused for player " + player.getId() + ": " + e.getErrorCode());
            return;
        }
        CampaignManager.sweepCampaignLevel(data, wrapper, data.getLootRandom(LootSource.LOOT), raid.campaignType, raid.chapter, raid.level,
                raid.outcomes.size(), loot, events);
        data.resetSeed(LootSource.LOOT);
        final Counter counter = data.getCounter(raid.campaignType, raid.chapter, raid.level);
        for (CampaignLevelStatus status : player.userExtra.campaignLevels) {
            if (status.campaignType == raid.campaignType && status.chapter == raid.chapter && status.level == raid.level) {
                status.totalWins = counter.getRank();
                status.winsAtCurrentStars = counter.getScore();
                status.lastWinTime = TimeUtil.serverNow();
            }
        }
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        player.userInfo.basicInfo.stamina = player.userExtra.resourceAmounts.getOrDefault(ResourceType.STAMINA, 0L);
        player.userInfo.basicInfo.experience = player.userExtra.resourceAmounts.getOrDefault(ResourceType.TEAM_XP, 0L);
        player.userInfo.basicInfo.teamLevel = player.userExtra.teamLevel;
        LOG.info("Player " + player.getId() + " swept " + raid.campaignType + " " + raid.chapter + "-" + raid.level + " x" + raid.outcomes.size()
                + ": stamina " + player.userInfo.basicInfo.stamina + ", gold " + player.userExtra.resourceAmounts.getOrDefault(ResourceType.GOLD, 0L));
    }

    /**
     * The client's PlayerData over the player's record: the heroes as MessageConverter converts a
     * resync's, the record's own UserExtra.
     */
    static PlayerData playerData(final StandInPlayer player) {
        // Not marked loaded, as the client's player is while it loads: its setters tell no screen.
        final PlayerData data = new PlayerData() {
            /** No faction task counts these commands (StandInPortalLords), as with no guild event. */
            @Override
            public long getPortalLordsEventId() {
                return 0L;
            }
        };
        data.setPlayerId(player.getId());
        data.setShardId(player.getShardId());
        data.setVipLevel(player.userInfo.basicInfo.vipLevel);
        data.setResource(ResourceType.DIAMONDS, player.userInfo.diamonds);
        for (HeroData hero : player.userExtra.heroes.values()) {
            data.addUnit(MessageConverter.toBattleUnitData(hero));
        }
        data.loadFromExtra(player.userExtra, "stand-in");
        return player.withContests(data);
    }
}
