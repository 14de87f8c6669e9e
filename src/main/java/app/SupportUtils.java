package app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.common.cache.Environment2;
import com.prirevik.common.parse.ParseException;
import com.prirevik.common.stats.IBinaryStats;
import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.GameClient;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.combat.GuildPermissions;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.slots.SlotEntryView;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.embershards.EmberShardStats;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BonusType;
import com.prirevik.voxelgo.network.messages.GearRank;
import com.prirevik.voxelgo.network.messages.SlotNumber;
import com.prirevik.voxelgo.network.messages.BaseIndex;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.EmberShardDataMessage;
import com.prirevik.voxelgo.network.messages.EmberShardType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroEssenceData;
import com.prirevik.voxelgo.network.messages.HeroRole;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.network.messages.PowerType;
import com.prirevik.voxelgo.network.messages.PrestigeItemType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.GdxPools;
import com.prirevik.voxelgo.util.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Random;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.apache.commons.logging.LogFactory;

/**
 * The static hub through which the code reaches the running game and the shared helpers.
 */
public final class SupportUtils {

    /** The running game. */
    public static GameClient game;

    private SupportUtils() {
    }

    /*---------------------------------------------------------------------
     |                           Debug commands to the server
     ---------------------------------------------------------------------*/

    /**
     * Sends a named debug command.
     */
    public static void sendDebugCommand(String id) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, id);
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, game.getUser(), game.getGuild(), action.extra, null);
    }

    /**
     * Sends a debug request message as it is (hero edits and the like).
     */
    public static void sendDebugCommand(Message request) {
        game.getNetwork().send(request);
    }

    /**
     * Gives (positive amount) or takes (negative amount) a resource.
     */
    public static void giveResource(ResourceType resource, long amount) {
        Map<ClientEventParam, String> params = new HashMap<ClientEventParam, String>();
        params.put(ClientEventParam.TYPE, resource.name());
        params.put(ClientEventParam.COUNT, Long.toString(amount));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_GIVE_RESOURCE, null, null, game.getUser(), game.getGuild(), params, null);
    }

    public static void giveItem(LootItemKind item, int count) {
        Map<ClientEventParam, String> params = new HashMap<ClientEventParam, String>();
        params.put(ClientEventParam.COUNT, Integer.toString(count));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_GIVE_ITEM, null, item, game.getUser(), null, params, null);
    }

    public static void setVipLevel(int level) {
        Map<ClientEventParam, String> params = new HashMap<ClientEventParam, String>();
        params.put(ClientEventParam.COUNT, Integer.toString(level));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_SET_VIP_LEVEL, null, null, game.getUser(), null, params, null);
    }

    public static void setTeamLevel(int level) {
        Map<ClientEventParam, String> params = new HashMap<ClientEventParam, String>();
        params.put(ClientEventParam.COUNT, Integer.toString(level));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_SET_TEAM_LEVEL, null, null, game.getUser(), null, params, null);
    }

    /**
     * Sets the monthly sign-in count and the time of the last monthly sign-in.
     */
    public static void setSignIns(int count, long lastSignIn) {
        Map<ClientEventParam, String> params = new HashMap<ClientEventParam, String>();
        params.put(ClientEventParam.INDEX, Integer.toString(count));
        params.put(ClientEventParam.TIME, Long.toString(lastSignIn));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_SET_SIGNINS, null, null, game.getUser(), null, params, null);
    }

    /**
     * Unlocks the hero's epic gear item in this slot.
     */
    public static void giveHeroEpicItem(UnitType hero, BaseIndex slot) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "giveHeroEpicItem");
        action.extra.put(ClientEventParam.TYPE, hero.name());
        action.extra.put(ClientEventParam.SLOT, slot.name());
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, game.getUser(), game.getGuild(), action.extra, null);
    }

    /**
     * Sets the level of the hero's epic gear item in this slot.
     */
    public static void setEpicGearLevel(UnitType hero, BaseIndex slot, int level) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "setEpicGearLevel");
        action.extra.put(ClientEventParam.TYPE, hero.name());
        action.extra.put(ClientEventParam.SLOT, slot.name());
        action.extra.put(ClientEventParam.LEVEL, Integer.toString(level));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, game.getUser(), game.getGuild(), action.extra, null);
    }

    /**
     * Sets the enchantment stars of the hero's skill slot.
     */
    public static void enchantItem(UnitType hero, SlotNumber slot, int stars) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "enchantItem");
        action.extra.put(ClientEventParam.TYPE, hero.name());
        action.extra.put(ClientEventParam.SLOT, slot.name());
        action.extra.put(ClientEventParam.LEVEL, Integer.toString(stars));
        game.getNetwork().send(action);
    }

    /**
     * Sets the bonus that the star of this rank on the hero's epic gear gives.
     */
    public static void setEpicGearStarBonus(UnitType hero, GearRank rank, BonusType bonus) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "setEpicGearStarBonus");
        action.extra.put(ClientEventParam.TYPE, hero.name());
        action.extra.put(ClientEventParam.SLOT, rank.name());
        action.extra.put(ClientEventParam.MODE, bonus.name());
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, hero, null, game.getUser(), game.getGuild(), action.extra, null);
    }

    /**
     * Adds polish to the star of this rank on the hero's epic gear.
     */
    public static void addPolish(UnitType hero, GearRank rank, int amount) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "addPolish");
        action.extra.put(ClientEventParam.TYPE, hero.name());
        action.extra.put(ClientEventParam.SLOT, rank.name());
        action.extra.put(ClientEventParam.COUNT, Integer.toString(amount));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, game.getUser(), game.getGuild(), action.extra, null);
    }

    /**
     * Adds shine to the star of this rank on the hero's epic gear.
     */
    public static void addShine(UnitType hero, GearRank rank, int amount) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "addShine");
        action.extra.put(ClientEventParam.TYPE, hero.name());
        action.extra.put(ClientEventParam.SLOT, rank.name());
        action.extra.put(ClientEventParam.COUNT, Integer.toString(amount));
        com.prirevik.voxelgo.game.CommandDispatcher.processPlayerCommand(Command.DEBUG_COMMAND, null, null, game.getUser(), game.getGuild(), action.extra, null);
    }

    /**
     * Resets the dungeon of the mode to the floor, for the hero and difficulty.
     *
     * @param reason  why, for the server's log
     * @param reason2 more on why, for the server's log
     */
    public static void resetDungeon(BattleMode mode, int floor, UnitType hero, ModeDifficulty difficulty, String reason, String reason2) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "resetDungeon");
        action.extra.put(ClientEventParam.MODE, mode.name());
        action.extra.put(ClientEventParam.INDEX, Integer.toString(floor));
        action.extra.put(ClientEventParam.TYPE, hero.name());
        action.extra.put(ClientEventParam.LEVEL, difficulty.name());
        action.extra.put(ClientEventParam.REASON, reason);
        action.extra.put(ClientEventParam.REASON_2, reason2);
        game.getNetwork().send(action);
    }

    /**
     * Reveals the whole of the mode's current dungeon floor.
     */
    public static void revealDungeon(BattleMode mode) {
        ActionMessage action = debugAction(Command.DEBUG_COMMAND);
        action.extra.put(ClientEventParam.ID, "revealDungeon");
        action.extra.put(ClientEventParam.MODE, mode.name());
        game.getNetwork().send(action);
    }

    private static ActionMessage debugAction(Command command) {
        ActionMessage action = new ActionMessage();
        action.command = command;
        return action;
    }

    /*---------------------------------------------------------------------
     |                           Rule arguments
     ---------------------------------------------------------------------*/

    /**
     * Reports to the environment when the argument at this index is not a whole number.
     */
    public static void validateIntArg(String[] args, int index, Environment2 environment) {
        try {
            Integer.parseInt(args[index].trim());
        } catch (NumberFormatException e) {
            environment.error("Argument " + index + " must be a whole number: " + args[index]);
        }
    }

    /**
     * Reports to the environment when the argument at this index is not a number.
     */
    public static void validateFloatArg(String[] args, int index, Environment2 environment) {
        try {
            Float.parseFloat(args[index].trim());
        } catch (NumberFormatException e) {
            environment.error("Argument " + index + " must be a number: " + args[index]);
        }
    }

    /**
     * Reports to the environment when the argument at this index is neither true nor false.
     */
    public static void validateBooleanArg(String[] args, int index, Environment2 environment) {
        String value = args[index].trim();
        if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value)) {
            environment.error("Argument " + index + " must be true or false: " + args[index]);
        }
    }

    /*---------------------------------------------------------------------
     |                           Small helpers
     ---------------------------------------------------------------------*/

    /**
     * @return whether any of the rewards gives something.
     */
    public static boolean hasPositiveReward(Collection<RewardDrop> rewards) {
        if (rewards == null) {
            return false;
        }
        for (RewardDrop reward : rewards) {
            if (reward.quantity > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return one of the units, each as likely as the others.
     */
    public static UnitType pickRandomUnit(Random random, Set<UnitType> units) {
        int index = random.nextInt(units.size());
        Iterator<UnitType> iterator = units.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    /**
     * @return the bytes as a buffer read little-endian, the order of the stats files.
     */
    public static ByteBuffer wrapLittleEndian(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Reads gzipped data to its end and unpacks it.
     *
     * @return the unpacked bytes, read little-endian.
     */
    public static ByteBuffer readGzipBuffer(InputStream in) throws IOException {
        GZIPInputStream gzip = new GZIPInputStream(in);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = gzip.read(chunk)) > 0) {
                out.write(chunk, 0, read);
            }
            return wrapLittleEndian(out.toByteArray());
        } finally {
            gzip.close();
        }
    }

    /**
     * The level of a guild's perk that is in force: a timed perk counts as level 1 until its end
     * time (the guild's long stat) has passed, any other perk has the level the guild bought.
     */
    private static int getActivePerkLevel(Guild guild, GuildPerk perk) {
        if (GuildPerkStats.isTimedPerk(perk)) {
            return guild.getLongStat(perk) > TimeUtil.serverNow() ? 1 : 0;
        }
        return guild.getStat(perk);
    }

    /**
     * @return the value of the guild's perk at the level in force; 0 where the perk is not bought.
     */
    public static float getPerkValue(Guild guild, GuildPerk perk) {
        return GuildPerkStats.getValue(perk, getActivePerkLevel(guild, perk));
    }

    /**
     * @param secondValue read the perk's second value instead of its first
     * @return the value of the guild's perk at the level in force, rounded to a whole number
     */
    public static int getPerkLevelValue(Guild guild, GuildPerk perk, boolean secondValue) {
        return Math.round(GuildPerkStats.getValue(perk, getActivePerkLevel(guild, perk), secondValue));
    }

    /**
     * @return whether raids cost the guild's members no tickets while the guild's perk is active.
     */
    public static boolean hasRaidTicketPerk(Guild guild) {
        return guild != null && getActivePerkLevel(guild, GuildPerk.NO_RAID_TICKET_COST) > 0;
    }

    /**
     * @return whether the guild bought the last level of the perk.
     */
    public static boolean hasMaxedPerk(Guild guild, GuildPerk perk) {
        return guild.getStat(perk) >= GuildPerkStats.getMaxLevel(perk);
    }

    /**
     * @return the influence cost of the perk's next level for the guild; -1 where it cannot be bought.
     */
    public static int getNextPerkCost(Guild guild, GuildPerk perk) {
        if (GuildPerkStats.isTimedPerk(perk)) {
            return GuildPerkStats.getCost(perk, 1);
        }
        return GuildPerkStats.getCost(perk, guild.getStat(perk) + 1);
    }

    /**
     * @return why the player cannot buy the perk's next level for the guild (or start the timed
     * perk) now, or null where nothing stands in the way
     */
    public static ActionError getPerkUpgradeError(PlayerData player, Guild guild, GuildPerk perk) {
        if (guild == null || player.getGuildId() == 0L) {
            return ActionError.NOT_IN_GUILD;
        }
        if (!GuildPermissions.canUpgradePerk(player.getUserGuildRole())) {
            return ActionError.GUILD_PERMISSION_ERROR;
        }
        int nextLevel;
        if (GuildPerkStats.isTimedPerk(perk)) {
            // A timed perk is bought again only once its time has run out.
            if (guild.getLongStat(perk) > TimeUtil.serverNow()) {
                return ActionError.TIMED_PERK_COOLDOWN;
            }
            nextLevel = 1;
        } else {
            if (hasMaxedPerk(guild, perk)) {
                return ActionError.PERK_AT_MAX_LEVEL;
            }
            nextLevel = guild.getStat(perk) + 1;
        }
        if (guild.getGuildLevel() < GuildPerkStats.getRequiredGuildLevel(perk, nextLevel)) {
            return ActionError.INSUFFICIENT_GUILD_LEVEL;
        }
        int cost = getNextPerkCost(guild, perk);
        if (cost < 0) {
            return ActionError.PERK_AT_MAX_LEVEL;
        }
        if (guild.getInfluence() < cost) {
            return ActionError.NOT_ENOUGH_INFLUENCE;
        }
        return null;
    }

    /**
     * Buys the level of the perk for the guild with the guild's influence.
     *
     * @return the perk's new level
     * @throws ClientErrorException where {@link #getPerkUpgradeError} names a reason it cannot be bought
     */
    public static int upgradeGuildPerk(PlayerData player, Guild guild, GuildPerk perk, int level) throws ClientErrorException {
        ActionError error = getPerkUpgradeError(player, guild, perk);
        if (error != null) {
            throw new ClientErrorException(error);
        }
        guild.setInfluence(guild.getInfluence() - GuildPerkStats.getCost(perk, level));
        guild.setStat(perk, level);
        return level;
    }

    /**
     * Starts the guild's timed perk with the guild's influence; it runs for the perk's duration from now.
     *
     * @throws ClientErrorException where {@link #getPerkUpgradeError} names a reason it cannot be bought
     */
    public static void activateTimedPerk(PlayerData player, Guild guild, GuildPerk perk) throws ClientErrorException {
        ActionError error = getPerkUpgradeError(player, guild, perk);
        if (error != null) {
            throw new ClientErrorException(error);
        }
        guild.setInfluence(guild.getInfluence() - getNextPerkCost(guild, perk));
        guild.setLongStat(perk, TimeUtil.serverNow() + GuildPerkStats.getDuration(perk));
    }

    /**
     * @return how much of the influence the guild can still take: the amount, cut to the room left
     * under the most influence its level holds; 0 without a guild.
     */
    public static int getInfluenceGrantable(Guild guild, int amount) {
        if (guild == null) {
            return 0;
        }
        int room = GuildPerkStats.getMaxInfluence(guild.getGuildLevel()) - guild.getInfluence();
        return Math.max(0, Math.min(amount, room));
    }

    /**
     * Gives the guild influence that the player earned for it; nothing without a guild.
     *
     * @param capped cut the amount to what the guild can still take (see
     *               {@link #getInfluenceGrantable}); otherwise the amount is given whole
     * @param logging why, for the log
     */
    public static void grantInfluence(Player player, Guild guild, long amount, boolean capped, String... logging) {
        if (guild == null || amount <= 0L) {
            return;
        }
        int given = amount > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) amount;
        if (capped) {
            given = getInfluenceGrantable(guild, given);
        }
        guild.setInfluence(guild.getInfluence() + given);
        LogFactory.getLog(SupportUtils.class).debug("Player " + player.getId() + " gave " + given + " influence to guild " + guild.getGuildId() + ": " + java.util.Arrays.toString(logging));
    }

    /**
     * @return the daily reset (5 am, server time zone) that opened the day holding time: the
     * latest reset at or before it.
     */
    public static long getDailyResetTime(long time) {
        Calendar cal = Calendar.getInstance(TimeUtil.getServerTimeZone());
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 5);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Before 5:00 the day still belongs to yesterday's reset.
        if (cal.getTimeInMillis() > time) {
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        return cal.getTimeInMillis();
    }

    /**
     * @return whether the player's last guild check-in lies in the day holding now.
     */
    public static boolean hasClaimedGuildCheckin(Player player, long now) {
        return player.getTimestamp(TimestampKey.LAST_GUILD_CHECKIN) >= SupportUtils.getDailyResetTime(now);
    }

    /**
     * @return whether the player is in a guild and has not checked in with it today.
     */
    public static boolean canClaimGuildCheckin(Player player, long now) {
        return player.getGuildId() != 0L && !SupportUtils.hasClaimedGuildCheckin(player, now);
    }

    /**
     * @return the first check-in reward level above the count, or the highest level once the count
     * has passed them all.
     */
    public static int getNextGuildCheckinLevel(int checkins) {
        NavigableSet<Integer> levels = GuildCheckinStats.getInfluenceLevels();
        if (levels.isEmpty()) {
            return checkins;
        }
        Integer next = levels.higher(checkins);
        return next != null ? next : levels.last();
    }

    /**
     * @return the first check-in reward level above the count, or 0 where the count has passed them
     * all or the player is in no guild.
     */
    public static int getNextCheckinLevelFor(Guild guild, int checkins) {
        if (guild == null) {
            return 0;
        }
        Integer next = GuildCheckinStats.getInfluenceLevels().higher(checkins);
        return next != null ? next : 0;
    }

    /**
     * @return the highest check-in reward level the count has reached, or 0 before the first.
     */
    public static int getPrevGuildCheckinLevel(int checkins) {
        Integer prev = GuildCheckinStats.getInfluenceLevels().floor(checkins);
        return prev != null ? prev : 0;
    }

    /**
     * Gives the player the check-in reward of one level (scaled by the guild's check-in perk).
     *
     * @return the reward given
     */
    public static RewardDrop giveGuildCheckinReward(Player player, Guild guild, int influenceLevel) {
        RewardDrop reward = GuildCheckinStats.getReward(influenceLevel, guild);
        AdNetwork.giveReward(player, reward, false, "guild checkin", Integer.toString(influenceLevel));
        return reward;
    }

    /**
     * Unlocks the prestige item for the hero: the player owns it for that hero from now on.
     */
    public static void unlockPrestigeItem(PlayerData player, UnitType hero, PrestigeItemType item) {
        player.setUnitTalent(hero, item);
    }

    /**
     * Puts the prestige item on the hero (DEFAULT takes it off); nothing for a hero the player
     * doesn't have.
     */
    public static void unlockHeroPrestige(PlayerData player, UnitType hero, PrestigeItemType item) {
        UnitData data = player.getUnitData(hero);
        if (data != null) {
            data.setStance(item);
        }
    }

    /**
     * @return a new hero essence of this aspect, role and rarity, with no experience yet; it
     * belongs to no player's essences.
     */
    public static SlotEntryView giveHeroEssence(PowerType aspect, HeroRole role, RarityTier rarity) {
        HeroEssenceData essence = new HeroEssenceData();
        essence.aspect = aspect;
        essence.heroRole = role;
        essence.rarity = rarity;
        essence.exp = 0;
        return new SlotEntryView(essence);
    }

    /**
     * Claims the check-in reward of one level later in the day, once enough of the guild checked
     * in: the player must have checked in today and not have claimed that level yet.
     *
     * @return the reward given
     * @throws ClientErrorException NOT_CHECKED_IN before today's check-in,
     *                              ALREADY_CLAIMED_GUILD_CHECKIN_REWARD for a level already claimed
     */
    public static RewardDrop claimGuildCheckin(PlayerData player, Guild guild, int influenceLevel, long now) throws ClientErrorException {
        if (!hasClaimedGuildCheckin(player, now)) {
            throw new ClientErrorException(ActionError.NOT_CHECKED_IN);
        }
        if (!player.getClaimedCheckinRewards().add(influenceLevel)) {
            throw new ClientErrorException(ActionError.ALREADY_CLAIMED_GUILD_CHECKIN_REWARD);
        }
        return giveGuildCheckinReward(player, guild, influenceLevel);
    }

    /**
     * @return the name of the binary form of a stats file: the text file's name with "b" appended.
     */
    public static String appendSuffixB(String fileName) {
        return fileName + "b";
    }

    /**
     * Checks that a binary stats file holds data before its stats are taken from it.
     *
     * @throws ParseException if the unpacked file is empty
     */
    public static void validateBinaryStats(String fileName, IBinaryStats stats, ByteBuffer buffer) {
        if (buffer == null || !buffer.hasRemaining()) {
            throw new ParseException("Binary stat file " + fileName + " for " + stats.getClass().getName() + " is empty");
        }
    }

    /**
     * Expands ember shards into the gold and hero XP they give, scaled by the account level the
     * shard was earned at and by its type.
     *
     * @param count how many shards of the kind
     */
    public static List<RewardDrop> getEmberShardRewards(EmberShardDataMessage shard, int count) {
        List<RewardDrop> rewards = new ArrayList<RewardDrop>(2);
        int level = shard.accountLevelSnapshot;
        int gold = EmberShardStats.getGold(level, shard.type) * count;
        if (gold > 0) {
            RewardDrop drop = new RewardDrop();
            drop.resourceType = ResourceType.GOLD;
            drop.quantity = gold;
            rewards.add(drop);
        }
        int heroXp = EmberShardStats.getHeroXp(level, shard.type) * count;
        if (heroXp > 0) {
            RewardDrop drop = new RewardDrop();
            drop.resourceType = ResourceType.HERO_XP;
            drop.quantity = heroXp;
            rewards.add(drop);
        }
        return rewards;
    }

    /**
     * @return the ember shard type that a perk variation stands for, in the order of the type's constants.
     */
    public static EmberShardType getEmberShardType(int variation) {
        return EmberShardType.getAllValues()[variation];
    }

    /**
     * @return the ember shard type a quest gives at the guild's ember reward perk level: a fragment
     * below level 1, as without a guild, else the type that level stands for.
     */
    public static EmberShardType getEmberShardDrop(int perkLevel) {
        return perkLevel <= 0 ? EmberShardType.FRAGMENT : getEmberShardType(perkLevel);
    }

    /**
     * @return the player's facts that go with a report or a help request to the support desk; the
     * caller may add to the map.
     */
    public static Map<String, String> buildUserReportParams(Player player) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", Long.toString(player.getId()));
        params.put("TeamLevel", Integer.toString(player.getTeamLevelRaw()));
        params.put("VipLevel", Integer.toString(player.getVipLevel()));
        params.put("GuildID", Long.toString(player.getGuildId()));
        return params;
    }

    /**
     * @return whether the device has a network connection up.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * @return whether some app on the device can open the URI.
     */
    public static boolean canOpenUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * @return whether the file at the path exists and can be read.
     */
    public static boolean canReadFile(String path) {
        return path != null && new File(path).canRead();
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * @return the size in bytes as text in the largest unit that keeps it at 1 or more, e.g. 1.5 MB.
     */
    public static String formatFileSize(double bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (bytes >= 1024.0 && unit < units.length - 1) {
            bytes /= 1024.0;
            unit++;
        }
        return unit == 0 ? String.format("%.0f %s", bytes, units[unit]) : String.format("%.1f %s", bytes, units[unit]);
    }

    /**
     * @param depth 0 for the class that calls this method, 1 for its caller, and so on.
     * @return the name of that class.
     */
    public static String getCallerClassName(int depth) {
        // 0 is getStackTrace and 1 is this method
        return Thread.currentThread().getStackTrace()[depth + 2].getClassName();
    }

    /**
     * @param offsetSeconds the server's clock lead over this device's, in seconds (as the support
     *                      SDK keeps its "server_time_delta"); null for none.
     * @return the current time in milliseconds on the server's clock.
     */
    public static long currentTimeWithOffset(Float offsetSeconds) {
        long now = System.currentTimeMillis();
        if (offsetSeconds != null) {
            now += (long) (offsetSeconds.floatValue() * 1000.0f);
        }
        return now;
    }

    public static void logError(String tag, String message) {
        LogFactory.getLog(tag).error(message);
    }

    public static void logError(String tag, String message, Throwable error) {
        LogFactory.getLog(tag).error(message, error);
    }

    /**
     * Logs the message with each extra detail appended as key=value, then the error's trace.
     */
    public static void logError(String tag, String message, Throwable error, com.helpshift.logging.model.LogEntry[] entries) {
        StringBuilder text = new StringBuilder(message);
        if (entries != null) {
            for (com.helpshift.logging.model.LogEntry entry : entries) {
                text.append(' ').append(entry);
            }
        }
        LogFactory.getLog(tag).error(text.toString(), error);
    }

    public static void logWarn(String tag, String message) {
        LogFactory.getLog(tag).warn(message);
    }

    public static void logDebug(String tag, String message) {
        LogFactory.getLog(tag).debug(message);
    }

    /**
     * @return true when the two entities' hit circles overlap in the x/z plane.
     */
    public static boolean isColliding(GameEntity a, GameEntity b) {
        Vector2 direction = GdxPools.obtainVector2();
        float overlap = getOverlapDistance(a, b, direction);
        GdxPools.freeVector2(direction);
        return overlap > 0.0f;
    }

    /**
     * Measures how far the hit circles of two entities overlap in the x/z plane, from their
     * collision centers.
     *
     * @param direction receives the x/z direction from b's center to a's center (x as x, z as y),
     *                  the way a has to move to get clear of b.
     * @return the sum of both hit radii minus the distance between the centers; 0 or less when
     * they don't overlap.
     */
    public static float getOverlapDistance(GameEntity a, GameEntity b, Vector2 direction) {
        Vector3 centerA = DisplayDataUtil.calculateCollisionCenter(a, GdxPools.obtainVector3());
        Vector3 centerB = DisplayDataUtil.calculateCollisionCenter(b, GdxPools.obtainVector3());
        direction.set(centerA.x - centerB.x, centerA.z - centerB.z);
        GdxPools.freeVector3(centerA);
        GdxPools.freeVector3(centerB);
        float distance = direction.len();
        if (distance == 0.0f) {
            // Two units on the same spot are parted along the x axis.
            direction.set(1.0f, 0.0f);
        }
        return a.getHitRadius() + b.getHitRadius() - distance;
    }
}
