/*
 * Answers guild rules through static lookups: what each role may do, how roles rank, the maximum
 * guild size, leave cooldowns and rejoin timing. A static initializer builds one mutable
 * permission list per role, keyed in an EnumMap, and sets up the MEMBER-to-RULER rank order. It
 * then grants each permission to a starting role and to every role ranked above it. Most can*
 * checks read that map and compare rank indexes in that order. The timing checks compare server
 * time with the player's stored GUILD_LEAVE_TIME timestamp.
 */
package com.prirevik.voxelgo.game.logic;

import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class GuildHelper {
    /**
     * Cooldowns in milliseconds, returned by getLeaveCooldown: 7, 14 and 21 days, so 7 days is
     * 604,800,000 ms.
     */
    private static final long championLeaveCooldown = TimeUnit.DAYS.toMillis(7L);
    private static final long warChiefLeaveCooldown = TimeUnit.DAYS.toMillis(14L);
    private static final long officerLeaveCooldown = TimeUnit.DAYS.toMillis(21L);
    /**
     * Both grace periods are 24 hours, or 86,400,000 ms. leaveGracePeriod gates canLeaveGuild and
     * rejoinGracePeriod gates isLeaveCooldownOver.
     */
    private static final long leaveGracePeriod = TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS);
    private static final long rejoinGracePeriod = TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS);
    /**
     * The map stores these lists by reference, so grantPermission's adds through rolePermissions
     * and the direct CLAIM_LEADER adds all land in the same lists.
     */
    private static List<GuildPermission> rulerPermissions = new ArrayList<>();
    private static List<GuildPermission> championPermissions = new ArrayList<>();
    private static List<GuildPermission> warChiefPermissions = new ArrayList<>();
    private static List<GuildPermission> officerPermissions = new ArrayList<>();
    private static List<GuildPermission> veteranPermissions = new ArrayList<>();
    private static List<GuildPermission> memberPermissions = new ArrayList<>();
    /**
     * EnumMap.get(null) returns null, so the can* methods without a guard throw
     * NullPointerException on a null role, while NONE maps to an empty list and yields false.
     */
    private static Map<GuildRole, List<GuildPermission>> rolePermissions = new EnumMap<>(GuildRole.class);
    // Roles ordered from lowest to highest rank
    private static List<GuildRole> roleOrder;

    public static int getGuildNameChangeCost() {
        return UserValueStats.getInt(UserValueKey.GUILD_NAME_CHANGE_COST);
    }

    /**
     * Calls ResourceHelper.burnResource rather than any grant call, for a fixed 2000 GOLD, with
     * "create guild" as the reason text.
     */
    public static void grantCreateGuildGold(Player profile) {
        ResourceHelper.burnResource(profile, ResourceType.GOLD, 2000, "create guild");
    }

    /**
     * Tests only that the guild id is positive and reads no timestamp, so an id of 0 or below
     * gives false.
     */
    public static boolean hasLeaveTimeSet(Player profile) {
        return profile.getGuildId() > 0L;
    }

    public static int getMaxGuildSizeFromInfo(GuildInfo guild) {
        Integer perkLevel = guild.perks.get(GuildPerk.MAX_SIZE);
        // A guild whose perks map has no MAX_SIZE entry is looked up at level 0 instead of
        // unboxing a null.
        if (perkLevel == null) {
            perkLevel = 0;
        }

        return GuildPerkStats.getIntValue(GuildPerk.MAX_SIZE, perkLevel);
    }

    public static int getMaxGuildSizeFromObject(Guild guild) {
        int perkLevel = guild.getStat(GuildPerk.MAX_SIZE);
        return GuildPerkStats.getIntValue(GuildPerk.MAX_SIZE, perkLevel);
    }

    /**
     * Steps one place up roleOrder, so OFFICER at index 2 gives WAR_CHIEF at 3. NONE and RULER,
     * the last entry, give null, which is how canPromote finds a role that cannot rise.
     */
    public static GuildRole getNextRole(GuildRole currentRole) {
        return currentRole != GuildRole.NONE && roleOrder.indexOf(currentRole) != roleOrder.size() - 1 ? roleOrder.get(roleOrder.indexOf(currentRole) + 1) : null;
    }

    /**
     * CHAMPION at 4 gives WAR_CHIEF at 3, while NONE and MEMBER at index 0 give null, which
     * canDemote treats as not demotable.
     */
    public static GuildRole getPreviousRole(GuildRole currentRole) {
        return currentRole != GuildRole.NONE && roleOrder.indexOf(currentRole) != 0 ? roleOrder.get(roleOrder.indexOf(currentRole) - 1) : null;
    }

    /**
     * Rank is the roleOrder index, from MEMBER 0 to RULER 5. NONE also reports 0, so this value
     * alone can't tell a non-member from a MEMBER.
     */
    public static int getRoleRank(GuildRole currentRole) {
        return currentRole == GuildRole.NONE ? 0 : roleOrder.indexOf(currentRole);
    }

    /**
     * Null-safe test used by the storefront and portal lord checks: null or NONE gives false
     * without reading the map.
     */
    private static boolean roleHasPermission(GuildRole role, GuildPermission permission) {
        return role != null && role != GuildRole.NONE ? rolePermissions.get(role).contains(permission) : false;
    }

    public static boolean hasShopStorefront(GuildRole role) {
        return roleHasPermission(role, GuildPermission.GUILD_SHOP_STOREFRONT);
    }

    public static boolean canSelectPortalLord(GuildRole role) {
        return roleHasPermission(role, GuildPermission.SELECT_PORTAL_LORD);
    }

    /**
     * Repeats roleHasPermission's null-safe pattern inline, as do the chat, war chat and bank
     * point checks below.
     */
    public static boolean canStickyGuildChat(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.GUILD_CHAT_STICKY) : false;
    }

    public static boolean canDeleteGuildChatPosts(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.GUILD_CHAT_DELETE_POST) : false;
    }

    public static boolean canDeleteWallChat(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.GUILD_WALL_CHAT_DELETE) : false;
    }

    public static boolean canPostLeaderChat(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.LEADER_CHAT_POST) : false;
    }

    public static boolean canUseWarBankPoints(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.WAR_USE_BANK_POINTS) : false;
    }

    public static boolean canPostWarChat(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.WAR_CHAT_POST) : false;
    }

    public static boolean canStickyWarChat(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.WAR_CHAT_STICKY) : false;
    }

    public static boolean canDeleteWarChat(GuildRole currentRole) {
        return currentRole != null && currentRole != GuildRole.NONE ? rolePermissions.get(currentRole).contains(GuildPermission.WAR_CHAT_DELETE) : false;
    }

    /**
     * A RULER may promote anyone who has a higher role to move to, including a CHAMPION to RULER.
     * Anyone else needs PROMOTE_LOWER and a recipient at least two ranks below, so the new role
     * stays strictly under the actor.
     */
    public static boolean canPromote(GuildRole currentRole, GuildRole recipientCurrentRole) {
        if (getNextRole(recipientCurrentRole) == null) {
            return false;
        } else if (currentRole == GuildRole.RULER) {
            return true;
        } else {
            // For example, WAR_CHIEF at 3 may promote VETERAN at 1, since 3 - 1 > 1, but not
            // OFFICER at 2, which would reach the actor's own rank.
            boolean out = rolePermissions.get(currentRole).contains(GuildPermission.PROMOTE_LOWER) && roleOrder.indexOf(currentRole) - 1 > roleOrder.indexOf(recipientCurrentRole);
            return out;
        }
    }

    /**
     * MEMBER and NONE can't be demoted. A RULER may demote any other role, another RULER included,
     * and anyone else needs DEMOTE_LOWER and a strictly higher rank: OFFICER at 2 may demote
     * VETERAN at 1 but not another OFFICER.
     */
    public static boolean canDemote(GuildRole currentRole, GuildRole recipientCurrentRole) {
        if (getPreviousRole(recipientCurrentRole) == null) {
            return false;
        } else if (currentRole == GuildRole.RULER) {
            return true;
        } else {
            boolean out = rolePermissions.get(currentRole).contains(GuildPermission.DEMOTE_LOWER) && roleOrder.indexOf(currentRole) > roleOrder.indexOf(recipientCurrentRole);
            return out;
        }
    }

    /**
     * No RULER shortcut is needed because RULER also receives KICK_LOWER. Equal ranks can't kick
     * each other because the test is strictly greater.
     */
    public static boolean canKick(GuildRole currentRole, GuildRole recipientCurrentRole) {
        boolean out = rolePermissions.get(currentRole).contains(GuildPermission.KICK_LOWER) && roleOrder.indexOf(currentRole) > roleOrder.indexOf(recipientCurrentRole);
        return out;
    }

    /**
     * There is no null guard: NONE reaches its empty list and gives false, while null throws. The
     * edit, perk and war checks below behave the same way.
     */
    public static boolean canAcceptNewMembers(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.ACCEPT_NEW_MEMBER);
    }

    /**
     * EDIT_NAME, EDIT_DESCRIPTION, EDIT_EMBLEM and EDIT_CRYPT_DIFFICULTY are never granted in the
     * static block, so these edit checks pass only through EDIT_ALL, which CHAMPION and RULER
     * hold.
     */
    public static boolean canEditName(GuildRole currentRole) {
        boolean out;
        if (currentRole != null && currentRole != GuildRole.NONE) {
            List<GuildPermission> permissions = rolePermissions.get(currentRole);
            out = permissions.contains(GuildPermission.EDIT_ALL) || permissions.contains(GuildPermission.EDIT_NAME);
        } else {
            out = false;
        }

        return out;
    }

    public static boolean canEditEmblem(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.EDIT_ALL) || rolePermissions.get(currentRole).contains(GuildPermission.EDIT_EMBLEM);
    }

    public static boolean canEditDescription(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.EDIT_ALL) || rolePermissions.get(currentRole).contains(GuildPermission.EDIT_DESCRIPTION);
    }

    /**
     * canFullyEdit, canEditAllSettings and canEditAllFields all test EDIT_ALL and always agree.
     */
    public static boolean canFullyEdit(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.EDIT_ALL);
    }

    public static boolean canEditAllSettings(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.EDIT_ALL);
    }

    public static boolean canEditAllFields(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.EDIT_ALL);
    }

    /**
     * Only CHAMPION, WAR_CHIEF and OFFICER have a duration. Every other role, RULER and MEMBER
     * included, gets -1, which no real duration equals.
     */
    public static long getLeaveCooldown(GuildRole currentRole) {
        return currentRole == GuildRole.CHAMPION ? championLeaveCooldown : (currentRole == GuildRole.WAR_CHIEF ? warChiefLeaveCooldown : (currentRole == GuildRole.OFFICER ? officerLeaveCooldown : -1L));
    }

    public static boolean canEditCryptDifficulty(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.EDIT_ALL) || rolePermissions.get(currentRole).contains(GuildPermission.EDIT_CRYPT_DIFFICULTY);
    }

    public static boolean canLeaveGuild(Player player) {
        long curTime = TimeUtil.serverNow();
        long lastLeaveTime = player.getTimestamp(TimestampKey.GUILD_LEAVE_TIME);

        // A timestamp of 0 means no leave was recorded, so leaving is allowed at once. After a
        // leave at T, leaving stays blocked at exactly T + 86,400,000 ms and is allowed one
        // millisecond later.
        return lastLeaveTime == 0L || curTime > lastLeaveTime + leaveGracePeriod;
    }

    public static boolean isLeaveCooldownOver(Player player, long guildSeconds) {
        long curTime = TimeUtil.serverNow();
        long lastLeaveTime = player.getTimestamp(TimestampKey.GUILD_LEAVE_TIME);

        // With no recorded leave time, the cooldown is already over.
        if (lastLeaveTime == 0L) {
            return true;
        } else {
            // guildSeconds is used only here, to find the active event for the player's shard.
            SpecialEvent<EventType> guildContext = EventSchedules.findActiveFactionEvent(guildSeconds, player.getShardId());
            // With no active event this stays Long.MAX_VALUE, so in practice the event branch of
            // the return can't pass and only the 24-hour check decides.
            long veryEndTime = Long.MAX_VALUE;
            if (guildContext != null) {
                // For example, a player who left at 10:00 while the event ends at 20:00 would have
                // a grace period running to 10:00 the next day, past the end, so they are clear
                // from 20:00.
                veryEndTime = EventSchedules.getEndTime(guildContext, player.getShardId());
            }

            // The cooldown also ends once the event has ended, if that comes first
            return (rejoinGracePeriod + lastLeaveTime) > veryEndTime && TimeUtil.serverNow() >= veryEndTime || curTime > lastLeaveTime + rejoinGracePeriod;
        }
    }

    public static boolean canUpgradePerk(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.UPGRADE_PERK);
    }

    public static boolean canQueueWar(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.WAR_QUEUEING);
    }

    /**
     * Checks the same WAR_QUEUEING permission as canQueueWar, so both always agree.
     */
    public static boolean canQueueWarTeams(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.WAR_QUEUEING);
    }

    public static boolean canAssignWarLineup(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.WAR_ASSIGN_LINEUP);
    }

    public static boolean canUnassignWarLineup(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.WAR_UNASSIGN_LINEUP);
    }

    public static boolean canFlagWarTower(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.WAR_FLAG_TOWER);
    }

    public static boolean canSetWarBonuses(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.WAR_SET_BONUSES);
    }

    public static boolean canSurrenderWar(GuildRole currentRole) {
        return rolePermissions.get(currentRole).contains(GuildPermission.WAR_SURRENDER);
    }

    /**
     * Four channels count as guild rooms and any other value gives false. A null channel throws
     * when the switch reads it.
     */
    public static boolean isGuildChatRoom(ChatChannel roomType) {
        switch(roomType) {
            case GUILD:
            case GUILD_WALL:
            case GUILD_LEADER:
            case GUILD_WAR:
                return true;
            default:
                return false;
        }
    }

    // Grants the permission to the given role and every role ranked above it
    private static void grantPermission(GuildRole role, GuildPermission permission) {
        assert permission != null;
        int index = roleOrder.indexOf(role);
        // indexOf gives -1 for roles outside roleOrder, such as NONE, so those roles are rejected
        // and NONE's list stays empty.
        if (index < 0) {
            throw new IllegalArgumentException("Can't add permissions to unknown guild role " + role.name());
        }
        // Starting at OFFICER, index 2, the loop adds to OFFICER, WAR_CHIEF, CHAMPION and RULER. A
        // second grant of the same permission stores a duplicate, which contains still handles.
        int size = roleOrder.size();
        for (; index < size; index++) {
            GuildRole higherRole = roleOrder.get(index);
            rolePermissions.get(higherRole).add(permission);
        }
    }

    static {
        // The map entries and roleOrder must both exist before the first grantPermission call,
        // because it reads both; a grant placed above these lines would throw on the null
        // roleOrder.
        rolePermissions.put(GuildRole.RULER, rulerPermissions);
        rolePermissions.put(GuildRole.CHAMPION, championPermissions);
        rolePermissions.put(GuildRole.WAR_CHIEF, warChiefPermissions);
        rolePermissions.put(GuildRole.OFFICER, officerPermissions);
        rolePermissions.put(GuildRole.VETERAN, veteranPermissions);
        rolePermissions.put(GuildRole.MEMBER, memberPermissions);
        // Collections.emptyList() rejects adds, so NONE can never hold a permission.
        rolePermissions.put(GuildRole.NONE, Collections.emptyList());
        // These indexes define rank everywhere in the class: MEMBER 0, VETERAN 1, OFFICER 2,
        // WAR_CHIEF 3, CHAMPION 4, RULER 5.
        roleOrder = new ArrayList<>();
        roleOrder.add(GuildRole.MEMBER);
        roleOrder.add(GuildRole.VETERAN);
        roleOrder.add(GuildRole.OFFICER);
        roleOrder.add(GuildRole.WAR_CHIEF);
        roleOrder.add(GuildRole.CHAMPION);
        roleOrder.add(GuildRole.RULER);
        // The resulting sets: RULER holds every grant, CHAMPION lacks MAKE_LEADER and
        // DISBAND_GUILD, and WAR_CHIEF also lacks the guild chat, EDIT_ALL, portal lord and
        // storefront grants. OFFICER keeps promote, demote, accept and WAR_CHAT_POST, while
        // VETERAN and MEMBER hold only WAR_CHAT_POST.
        grantPermission(GuildRole.RULER, GuildPermission.MAKE_LEADER);
        grantPermission(GuildRole.RULER, GuildPermission.DISBAND_GUILD);
        grantPermission(GuildRole.CHAMPION, GuildPermission.GUILD_CHAT_STICKY);
        grantPermission(GuildRole.CHAMPION, GuildPermission.GUILD_WALL_CHAT_DELETE);
        grantPermission(GuildRole.CHAMPION, GuildPermission.GUILD_CHAT_DELETE_POST);
        grantPermission(GuildRole.CHAMPION, GuildPermission.GUILD_CHAT_POST);
        grantPermission(GuildRole.CHAMPION, GuildPermission.EDIT_ALL);
        grantPermission(GuildRole.CHAMPION, GuildPermission.SELECT_PORTAL_LORD);
        grantPermission(GuildRole.CHAMPION, GuildPermission.GUILD_SHOP_STOREFRONT);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.KICK_LOWER);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_QUEUEING);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_FLAG_TOWER);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_ASSIGN_LINEUP);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_UNASSIGN_LINEUP);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_SET_BONUSES);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_CHAT_STICKY);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_CHAT_DELETE);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_SURRENDER);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.UPGRADE_PERK);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.LEADER_CHAT_VIEW);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.LEADER_CHAT_POST);
        grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_USE_BANK_POINTS);
        grantPermission(GuildRole.OFFICER, GuildPermission.PROMOTE_LOWER);
        grantPermission(GuildRole.OFFICER, GuildPermission.DEMOTE_LOWER);
        grantPermission(GuildRole.OFFICER, GuildPermission.ACCEPT_NEW_MEMBER);
        grantPermission(GuildRole.MEMBER, GuildPermission.WAR_CHAT_POST);
        // These direct adds bypass grantPermission, so CLAIM_LEADER does not spread upward:
        // CHAMPION, WAR_CHIEF and OFFICER hold it but RULER does not.
        championPermissions.add(GuildPermission.CLAIM_LEADER);
        warChiefPermissions.add(GuildPermission.CLAIM_LEADER);
        officerPermissions.add(GuildPermission.CLAIM_LEADER);
    }

    /**
     * A new constant belongs to no role until the static block grants it. Declaration order plays
     * no part in rank, since the checks only call List.contains.
     */
    public static enum GuildPermission {
        PROMOTE_LOWER, DEMOTE_LOWER, CLAIM_LEADER, KICK_LOWER, ACCEPT_NEW_MEMBER, MAKE_LEADER, UPGRADE_PERK, EDIT_NAME, EDIT_DESCRIPTION, EDIT_EMBLEM, EDIT_CRYPT_DIFFICULTY, EDIT_ALL, DISBAND_GUILD, WAR_QUEUEING, WAR_ASSIGN_LINEUP, WAR_UNASSIGN_LINEUP, WAR_FLAG_TOWER, WAR_SET_BONUSES, WAR_SURRENDER, WAR_USE_BANK_POINTS, LEADER_CHAT_VIEW, LEADER_CHAT_POST, WAR_CHAT_POST, WAR_CHAT_STICKY, WAR_CHAT_DELETE, GUILD_CHAT_POST,
        GUILD_CHAT_STICKY, GUILD_WALL_CHAT_DELETE, GUILD_CHAT_DELETE_POST, SELECT_PORTAL_LORD, GUILD_SHOP_STOREFRONT
    }
}
