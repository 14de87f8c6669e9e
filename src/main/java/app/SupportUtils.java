package app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.Pair;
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
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.PlayArea;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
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
        // No hero (the debug floors' forge test): the reset is sent without one.
        if (hero != null) {
            action.extra.put(ClientEventParam.TYPE, hero.name());
        }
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
        if (GuildPerkStats.isTimedPerk(perk) || level != guild.getStat(perk) + 1) {
            throw new ClientErrorException(ActionError.ERROR);
        }
        guild.setInfluence(guild.getInfluence() - GuildPerkStats.getCost(perk, level));
        guild.setStat(perk, level);
        return level;
    }

    /**
     * @return the rewards each member of the player's guild gets when the guild starts the timed
     * perk, as the timed perk table lists them; none for other perks.
     */
    public static List<RewardDrop> getPerkRewards(Player player, GuildPerk perk) {
        return GuildPerkStats.getItemRewards(perk);
    }

    /**
     * @return the rewards each member of the guild gets when it starts the timed perk.
     */
    public static List<RewardDrop> getPerkRewards(Guild guild, GuildPerk perk) {
        return GuildPerkStats.getItemRewards(perk);
    }

    /**
     * Puts the perk levels into the guild's stats (a null map brings none; the stats the guild
     * holds stay in force) and marks the guild as changed now, for those who watch its update time.
     */
    public static void applyPerkLevels(Guild guild, Map<GuildPerk, Integer> levels) {
        if (levels != null) {
            for (Map.Entry<GuildPerk, Integer> level : levels.entrySet()) {
                guild.setStat(level.getKey(), level.getValue());
            }
        }
        guild.setLastUpdate(TimeUtil.serverNow());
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

    /*---------------------------------------------------------------------
     |                           Campaign map paths
     ---------------------------------------------------------------------*/

    /*
     * The campaign map layouts without a literal table in CampaignScreen.fillStatCurve: 19 points
     * each (x, y pairs, relative to the map), along the path in order, inside the bounds of the
     * literal tables there.
     */
    private static final float[] STAT_CURVE_1 = {0.026f, 0.528f, 0.089f, 0.465f, 0.128f, 0.502f, 0.184f, 0.512f, 0.238f, 0.594f, 0.29f, 0.542f, 0.322f, 0.549f, 0.351f, 0.618f, 0.393f, 0.643f, 0.448f, 0.609f, 0.485f, 0.533f, 0.532f, 0.613f, 0.571f, 0.608f, 0.63f, 0.66f, 0.693f, 0.595f, 0.736f, 0.652f, 0.8f, 0.66f, 0.831f, 0.66f, 0.888f, 0.573f};
    private static final float[] STAT_CURVE_2 = {0.019f, 0.471f, 0.072f, 0.546f, 0.111f, 0.514f, 0.171f, 0.483f, 0.211f, 0.557f, 0.265f, 0.571f, 0.322f, 0.53f, 0.357f, 0.442f, 0.403f, 0.488f, 0.464f, 0.46f, 0.509f, 0.454f, 0.548f, 0.413f, 0.584f, 0.437f, 0.638f, 0.478f, 0.672f, 0.444f, 0.72f, 0.368f, 0.766f, 0.455f, 0.812f, 0.529f, 0.843f, 0.443f};
    private static final float[] STAT_CURVE_3 = {0.028f, 0.5f, 0.072f, 0.561f, 0.128f, 0.59f, 0.193f, 0.572f, 0.244f, 0.496f, 0.287f, 0.421f, 0.323f, 0.446f, 0.361f, 0.399f, 0.395f, 0.405f, 0.428f, 0.363f, 0.464f, 0.302f, 0.525f, 0.265f, 0.574f, 0.306f, 0.633f, 0.304f, 0.696f, 0.284f, 0.755f, 0.282f, 0.786f, 0.292f, 0.849f, 0.294f, 0.881f, 0.284f};
    private static final float[] STAT_CURVE_4 = {0.048f, 0.392f, 0.084f, 0.409f, 0.124f, 0.412f, 0.159f, 0.416f, 0.2f, 0.361f, 0.228f, 0.375f, 0.283f, 0.411f, 0.332f, 0.459f, 0.375f, 0.45f, 0.436f, 0.44f, 0.476f, 0.441f, 0.525f, 0.447f, 0.587f, 0.443f, 0.635f, 0.355f, 0.685f, 0.313f, 0.726f, 0.4f, 0.791f, 0.459f, 0.846f, 0.453f, 0.885f, 0.499f};
    private static final float[] STAT_CURVE_5 = {0.011f, 0.315f, 0.056f, 0.322f, 0.107f, 0.266f, 0.135f, 0.273f, 0.178f, 0.232f, 0.237f, 0.204f, 0.285f, 0.212f, 0.347f, 0.269f, 0.377f, 0.355f, 0.436f, 0.338f, 0.492f, 0.249f, 0.519f, 0.294f, 0.565f, 0.265f, 0.619f, 0.312f, 0.653f, 0.371f, 0.703f, 0.287f, 0.759f, 0.329f, 0.814f, 0.29f, 0.856f, 0.258f};
    private static final float[] STAT_CURVE_6 = {0.017f, 0.498f, 0.058f, 0.435f, 0.109f, 0.446f, 0.152f, 0.386f, 0.188f, 0.392f, 0.229f, 0.359f, 0.288f, 0.414f, 0.331f, 0.482f, 0.371f, 0.564f, 0.417f, 0.548f, 0.456f, 0.569f, 0.528f, 0.509f, 0.591f, 0.547f, 0.628f, 0.597f, 0.671f, 0.584f, 0.72f, 0.552f, 0.773f, 0.598f, 0.82f, 0.643f, 0.872f, 0.66f};
    private static final float[] STAT_CURVE_7 = {0.014f, 0.54f, 0.053f, 0.542f, 0.089f, 0.478f, 0.119f, 0.407f, 0.152f, 0.464f, 0.2f, 0.534f, 0.246f, 0.562f, 0.309f, 0.611f, 0.353f, 0.66f, 0.389f, 0.613f, 0.454f, 0.561f, 0.485f, 0.627f, 0.527f, 0.66f, 0.586f, 0.649f, 0.627f, 0.607f, 0.694f, 0.531f, 0.751f, 0.514f, 0.792f, 0.588f, 0.855f, 0.534f};
    private static final float[] STAT_CURVE_8 = {0.016f, 0.418f, 0.064f, 0.364f, 0.093f, 0.404f, 0.145f, 0.455f, 0.19f, 0.534f, 0.233f, 0.531f, 0.27f, 0.52f, 0.308f, 0.547f, 0.368f, 0.48f, 0.429f, 0.549f, 0.484f, 0.597f, 0.519f, 0.548f, 0.554f, 0.53f, 0.594f, 0.528f, 0.653f, 0.591f, 0.715f, 0.626f, 0.751f, 0.579f, 0.801f, 0.66f, 0.842f, 0.66f};
    private static final float[] STAT_CURVE_9 = {0.043f, 0.398f, 0.093f, 0.356f, 0.141f, 0.367f, 0.212f, 0.417f, 0.262f, 0.333f, 0.333f, 0.339f, 0.371f, 0.345f, 0.403f, 0.421f, 0.453f, 0.457f, 0.492f, 0.417f, 0.534f, 0.438f, 0.566f, 0.51f, 0.602f, 0.591f, 0.651f, 0.639f, 0.685f, 0.569f, 0.728f, 0.546f, 0.784f, 0.542f, 0.826f, 0.511f, 0.87f, 0.558f};
    private static final float[] STAT_CURVE_10 = {0.025f, 0.559f, 0.057f, 0.488f, 0.123f, 0.415f, 0.159f, 0.411f, 0.213f, 0.377f, 0.251f, 0.403f, 0.298f, 0.367f, 0.356f, 0.337f, 0.428f, 0.25f, 0.462f, 0.176f, 0.51f, 0.16f, 0.546f, 0.16f, 0.609f, 0.228f, 0.647f, 0.234f, 0.687f, 0.203f, 0.753f, 0.195f, 0.787f, 0.243f, 0.856f, 0.31f, 0.899f, 0.236f};
    private static final float[] STAT_CURVE_11 = {0.032f, 0.434f, 0.097f, 0.418f, 0.153f, 0.466f, 0.205f, 0.423f, 0.259f, 0.376f, 0.317f, 0.376f, 0.349f, 0.359f, 0.39f, 0.292f, 0.42f, 0.335f, 0.455f, 0.401f, 0.519f, 0.46f, 0.57f, 0.489f, 0.606f, 0.483f, 0.646f, 0.536f, 0.691f, 0.484f, 0.723f, 0.411f, 0.783f, 0.358f, 0.827f, 0.364f, 0.858f, 0.311f};
    private static final float[] STAT_CURVE_12 = {0.022f, 0.473f, 0.077f, 0.414f, 0.115f, 0.466f, 0.15f, 0.481f, 0.18f, 0.51f, 0.212f, 0.528f, 0.253f, 0.587f, 0.311f, 0.599f, 0.375f, 0.66f, 0.42f, 0.59f, 0.452f, 0.504f, 0.505f, 0.439f, 0.573f, 0.44f, 0.604f, 0.48f, 0.659f, 0.555f, 0.729f, 0.466f, 0.772f, 0.378f, 0.826f, 0.356f, 0.889f, 0.385f};
    private static final float[] STAT_CURVE_13 = {0.02f, 0.417f, 0.056f, 0.419f, 0.111f, 0.33f, 0.163f, 0.385f, 0.227f, 0.343f, 0.268f, 0.282f, 0.314f, 0.285f, 0.379f, 0.233f, 0.434f, 0.16f, 0.472f, 0.16f, 0.528f, 0.16f, 0.573f, 0.16f, 0.605f, 0.16f, 0.637f, 0.16f, 0.685f, 0.16f, 0.725f, 0.222f, 0.763f, 0.236f, 0.819f, 0.255f, 0.857f, 0.167f};
    private static final float[] STAT_CURVE_14 = {0.046f, 0.538f, 0.102f, 0.602f, 0.153f, 0.66f, 0.195f, 0.628f, 0.235f, 0.58f, 0.282f, 0.572f, 0.331f, 0.631f, 0.389f, 0.658f, 0.419f, 0.66f, 0.449f, 0.66f, 0.499f, 0.609f, 0.537f, 0.621f, 0.586f, 0.608f, 0.627f, 0.66f, 0.656f, 0.626f, 0.713f, 0.634f, 0.748f, 0.658f, 0.787f, 0.66f, 0.842f, 0.66f};
    private static final float[] STAT_CURVE_15 = {0.037f, 0.458f, 0.1f, 0.512f, 0.128f, 0.498f, 0.182f, 0.549f, 0.221f, 0.605f, 0.252f, 0.66f, 0.292f, 0.605f, 0.324f, 0.609f, 0.359f, 0.533f, 0.421f, 0.547f, 0.478f, 0.542f, 0.519f, 0.559f, 0.564f, 0.564f, 0.613f, 0.536f, 0.652f, 0.472f, 0.684f, 0.439f, 0.728f, 0.49f, 0.786f, 0.45f, 0.848f, 0.533f};
    private static final float[] STAT_CURVE_16 = {0.042f, 0.429f, 0.089f, 0.475f, 0.151f, 0.533f, 0.18f, 0.513f, 0.24f, 0.593f, 0.286f, 0.566f, 0.342f, 0.626f, 0.372f, 0.66f, 0.428f, 0.66f, 0.459f, 0.66f, 0.5f, 0.66f, 0.554f, 0.66f, 0.609f, 0.619f, 0.653f, 0.62f, 0.692f, 0.633f, 0.736f, 0.639f, 0.778f, 0.559f, 0.816f, 0.516f, 0.856f, 0.539f};
    private static final float[] STAT_CURVE_17 = {0.018f, 0.53f, 0.077f, 0.616f, 0.128f, 0.66f, 0.163f, 0.62f, 0.21f, 0.645f, 0.276f, 0.654f, 0.318f, 0.66f, 0.352f, 0.66f, 0.411f, 0.609f, 0.456f, 0.547f, 0.493f, 0.467f, 0.543f, 0.501f, 0.609f, 0.441f, 0.66f, 0.507f, 0.698f, 0.534f, 0.728f, 0.499f, 0.774f, 0.57f, 0.814f, 0.496f, 0.882f, 0.443f};
    private static final float[] STAT_CURVE_18 = {0.04f, 0.385f, 0.101f, 0.442f, 0.147f, 0.386f, 0.174f, 0.419f, 0.236f, 0.471f, 0.3f, 0.488f, 0.345f, 0.468f, 0.399f, 0.512f, 0.452f, 0.443f, 0.483f, 0.402f, 0.538f, 0.467f, 0.584f, 0.416f, 0.638f, 0.372f, 0.665f, 0.307f, 0.708f, 0.313f, 0.743f, 0.39f, 0.805f, 0.326f, 0.834f, 0.328f, 0.862f, 0.399f};
    private static final float[] STAT_CURVE_19 = {0.004f, 0.351f, 0.045f, 0.356f, 0.095f, 0.33f, 0.16f, 0.399f, 0.225f, 0.485f, 0.266f, 0.478f, 0.303f, 0.46f, 0.351f, 0.443f, 0.416f, 0.466f, 0.455f, 0.405f, 0.494f, 0.322f, 0.538f, 0.28f, 0.603f, 0.292f, 0.643f, 0.264f, 0.679f, 0.204f, 0.723f, 0.213f, 0.773f, 0.296f, 0.81f, 0.376f, 0.869f, 0.33f};
    private static final float[] STAT_CURVE_20 = {0.01f, 0.409f, 0.068f, 0.382f, 0.099f, 0.335f, 0.144f, 0.303f, 0.183f, 0.34f, 0.244f, 0.328f, 0.305f, 0.248f, 0.341f, 0.304f, 0.402f, 0.334f, 0.434f, 0.409f, 0.47f, 0.422f, 0.531f, 0.394f, 0.57f, 0.447f, 0.632f, 0.483f, 0.679f, 0.497f, 0.729f, 0.516f, 0.789f, 0.492f, 0.842f, 0.452f, 0.881f, 0.368f};
    private static final float[] STAT_CURVE_21 = {0.022f, 0.469f, 0.06f, 0.438f, 0.129f, 0.445f, 0.198f, 0.36f, 0.242f, 0.281f, 0.278f, 0.277f, 0.312f, 0.359f, 0.369f, 0.3f, 0.431f, 0.236f, 0.48f, 0.285f, 0.543f, 0.331f, 0.584f, 0.333f, 0.629f, 0.374f, 0.669f, 0.345f, 0.701f, 0.296f, 0.732f, 0.264f, 0.799f, 0.225f, 0.836f, 0.238f, 0.871f, 0.283f};
    private static final float[] STAT_CURVE_22 = {0.04f, 0.305f, 0.076f, 0.289f, 0.131f, 0.341f, 0.169f, 0.405f, 0.202f, 0.453f, 0.246f, 0.392f, 0.312f, 0.365f, 0.355f, 0.285f, 0.409f, 0.265f, 0.467f, 0.309f, 0.519f, 0.266f, 0.554f, 0.351f, 0.607f, 0.308f, 0.661f, 0.307f, 0.699f, 0.315f, 0.732f, 0.319f, 0.762f, 0.357f, 0.817f, 0.358f, 0.88f, 0.414f};
    private static final float[] STAT_CURVE_23 = {0.029f, 0.42f, 0.09f, 0.367f, 0.153f, 0.294f, 0.217f, 0.298f, 0.271f, 0.377f, 0.316f, 0.344f, 0.352f, 0.319f, 0.39f, 0.384f, 0.437f, 0.411f, 0.495f, 0.46f, 0.542f, 0.37f, 0.573f, 0.435f, 0.613f, 0.523f, 0.662f, 0.502f, 0.698f, 0.558f, 0.76f, 0.491f, 0.801f, 0.446f, 0.834f, 0.522f, 0.897f, 0.472f};
    private static final float[] STAT_CURVE_24 = {0.019f, 0.558f, 0.051f, 0.567f, 0.11f, 0.527f, 0.139f, 0.566f, 0.2f, 0.641f, 0.239f, 0.578f, 0.289f, 0.556f, 0.327f, 0.552f, 0.365f, 0.627f, 0.413f, 0.66f, 0.472f, 0.615f, 0.522f, 0.641f, 0.556f, 0.66f, 0.604f, 0.66f, 0.655f, 0.58f, 0.717f, 0.565f, 0.757f, 0.639f, 0.816f, 0.598f, 0.859f, 0.66f};
    private static final float[] STAT_CURVE_25 = {0.038f, 0.357f, 0.074f, 0.349f, 0.11f, 0.38f, 0.169f, 0.321f, 0.22f, 0.301f, 0.278f, 0.349f, 0.321f, 0.431f, 0.372f, 0.368f, 0.412f, 0.369f, 0.445f, 0.368f, 0.49f, 0.357f, 0.525f, 0.425f, 0.57f, 0.337f, 0.611f, 0.395f, 0.645f, 0.455f, 0.684f, 0.432f, 0.744f, 0.478f, 0.804f, 0.528f, 0.864f, 0.512f};
    private static final float[] STAT_CURVE_26 = {0.006f, 0.335f, 0.068f, 0.259f, 0.109f, 0.25f, 0.165f, 0.212f, 0.196f, 0.208f, 0.253f, 0.205f, 0.291f, 0.233f, 0.343f, 0.172f, 0.381f, 0.25f, 0.435f, 0.174f, 0.489f, 0.228f, 0.553f, 0.212f, 0.588f, 0.205f, 0.63f, 0.22f, 0.691f, 0.201f, 0.742f, 0.196f, 0.773f, 0.281f, 0.804f, 0.298f, 0.854f, 0.307f};
    private static final float[] STAT_CURVE_27 = {0.013f, 0.368f, 0.069f, 0.384f, 0.111f, 0.437f, 0.179f, 0.453f, 0.219f, 0.455f, 0.286f, 0.406f, 0.354f, 0.394f, 0.415f, 0.361f, 0.457f, 0.343f, 0.524f, 0.304f, 0.574f, 0.39f, 0.604f, 0.397f, 0.652f, 0.381f, 0.703f, 0.456f, 0.749f, 0.473f, 0.779f, 0.538f, 0.815f, 0.593f, 0.854f, 0.66f, 0.897f, 0.619f};
    private static final float[] STAT_CURVE_28 = {0.033f, 0.428f, 0.075f, 0.513f, 0.135f, 0.426f, 0.165f, 0.465f, 0.195f, 0.498f, 0.23f, 0.43f, 0.269f, 0.487f, 0.305f, 0.464f, 0.342f, 0.538f, 0.389f, 0.626f, 0.438f, 0.615f, 0.476f, 0.66f, 0.536f, 0.599f, 0.599f, 0.548f, 0.662f, 0.614f, 0.716f, 0.66f, 0.778f, 0.624f, 0.832f, 0.609f, 0.894f, 0.595f};
    private static final float[] STAT_CURVE_29 = {0.036f, 0.36f, 0.084f, 0.29f, 0.137f, 0.242f, 0.191f, 0.16f, 0.221f, 0.16f, 0.257f, 0.242f, 0.294f, 0.315f, 0.337f, 0.227f, 0.389f, 0.293f, 0.436f, 0.348f, 0.477f, 0.428f, 0.52f, 0.481f, 0.578f, 0.443f, 0.641f, 0.484f, 0.696f, 0.41f, 0.734f, 0.424f, 0.764f, 0.48f, 0.814f, 0.403f, 0.842f, 0.343f};
    private static final float[] STAT_CURVE_30 = {0.047f, 0.324f, 0.08f, 0.365f, 0.12f, 0.402f, 0.159f, 0.446f, 0.186f, 0.427f, 0.241f, 0.424f, 0.283f, 0.475f, 0.331f, 0.41f, 0.381f, 0.385f, 0.441f, 0.313f, 0.497f, 0.336f, 0.543f, 0.298f, 0.582f, 0.344f, 0.63f, 0.26f, 0.665f, 0.333f, 0.697f, 0.332f, 0.749f, 0.318f, 0.809f, 0.242f, 0.867f, 0.205f};

    /**
     * Fills dest with the relative (x, y) of the point of the path; a point outside 0..18 gives
     * (0, 0), as in the literal tables.
     */
    private static void fillStatCurve(float[] curve, int point, Pair<Float, Float> dest) {
        if (point < 0 || point * 2 + 1 >= curve.length) {
            dest.setFirst(0f);
            dest.setSecond(0f);
            return;
        }
        dest.setFirst(curve[point * 2]);
        dest.setSecond(curve[point * 2 + 1]);
    }

    public static void fillStatCurve1(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_1, point, dest);
    }

    public static void fillStatCurve2(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_2, point, dest);
    }

    public static void fillStatCurve3(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_3, point, dest);
    }

    public static void fillStatCurve4(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_4, point, dest);
    }

    public static void fillStatCurve5(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_5, point, dest);
    }

    public static void fillStatCurve6(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_6, point, dest);
    }

    public static void fillStatCurve7(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_7, point, dest);
    }

    public static void fillStatCurve8(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_8, point, dest);
    }

    public static void fillStatCurve9(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_9, point, dest);
    }

    public static void fillStatCurve10(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_10, point, dest);
    }

    public static void fillStatCurve11(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_11, point, dest);
    }

    public static void fillStatCurve12(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_12, point, dest);
    }

    public static void fillStatCurve13(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_13, point, dest);
    }

    public static void fillStatCurve14(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_14, point, dest);
    }

    public static void fillStatCurve15(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_15, point, dest);
    }

    public static void fillStatCurve16(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_16, point, dest);
    }

    public static void fillStatCurve17(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_17, point, dest);
    }

    public static void fillStatCurve18(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_18, point, dest);
    }

    public static void fillStatCurve19(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_19, point, dest);
    }

    public static void fillStatCurve20(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_20, point, dest);
    }

    public static void fillStatCurve21(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_21, point, dest);
    }

    public static void fillStatCurve22(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_22, point, dest);
    }

    public static void fillStatCurve23(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_23, point, dest);
    }

    public static void fillStatCurve24(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_24, point, dest);
    }

    public static void fillStatCurve25(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_25, point, dest);
    }

    public static void fillStatCurve26(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_26, point, dest);
    }

    public static void fillStatCurve27(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_27, point, dest);
    }

    public static void fillStatCurve28(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_28, point, dest);
    }

    public static void fillStatCurve29(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_29, point, dest);
    }

    public static void fillStatCurve30(int point, Pair<Float, Float> dest) {
        fillStatCurve(STAT_CURVE_30, point, dest);
    }

    /*---------------------------------------------------------------------
     |                           Battle rewards and collisions
     ---------------------------------------------------------------------*/

    /**
     * @return the gold a defeated enemy of this level gives in the mode: the enemy gold value of
     * the level (CryptStats' formula), times the event's gold bonus for the mode; a hidden enemy
     * gives none.
     */
    public static int getDungeonGoldFor(BattleMode mode, UnitType enemy, int level, boolean visible, EventBonusManager eventBonuses) {
        if (!visible || enemy == null || enemy == UnitType.DEFAULT) {
            return 0;
        }
        return CryptStats.computeEnemyGoldValue(level) * eventBonuses.getDungeonDropCount(mode, ResourceType.GOLD);
    }

    /**
     * @return the gold the defeated hero gives in the mode, by its type and level.
     */
    public static int getDungeonGold(BattleMode mode, Hero hero, EventBonusManager eventBonuses) {
        return getDungeonGoldFor(mode, hero.getUnitType(), hero.getLevel(), true, eventBonuses);
    }

    /**
     * @param atCollisionCenter around the unit's collision center, else around its position
     * @return an octagon of the unit's hit radius in the x/z plane (x as x, z as y)
     */
    public static Polygon buildCollisionPolygon(GameEntity unit, boolean atCollisionCenter) {
        Vector3 center = GdxPools.obtainVector3();
        if (atCollisionCenter) {
            DisplayDataUtil.calculateCollisionCenter(unit, center);
        } else {
            center.set(unit.getPosition());
        }
        float[] vertices = new float[16];
        for (int i = 0; i < 8; i++) {
            float angle = i * MathUtils.PI2 / 8f;
            vertices[i * 2] = MathUtils.cos(angle) * unit.getHitRadius();
            vertices[i * 2 + 1] = MathUtils.sin(angle) * unit.getHitRadius();
        }
        Polygon polygon = new Polygon(vertices);
        polygon.setPosition(center.x, center.z);
        GdxPools.freeVector3(center);
        return polygon;
    }

    /**
     * @param units the units to test against; null for all the units of the target's battle
     * @param insideBoundsOnly only units inside the play area count
     * @return whether the target's hit circle overlaps that of another of the units
     */
    public static boolean collidesWithUnits(GameEntity target, Array<BattleUnit> units, boolean insideBoundsOnly) {
        if (units == null) {
            units = target.getOwner().getAllUnits();
        }
        for (int i = 0; i < units.size; i++) {
            BattleUnit unit = units.get(i);
            if (unit == target) {
                continue;
            }
            if (insideBoundsOnly && !PlayArea.bounds.contains(unit.getPosition().x, unit.getPosition().z)) {
                continue;
            }
            if (isColliding(target, unit)) {
                return true;
            }
        }
        return false;
    }
}
