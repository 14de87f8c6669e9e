/*
 * Holds the rules for guild roles: which permissions each role holds, how roles rank against each
 * other, and the time gates on leaving, rejoining and role changes. The static initializer builds
 * a rank list from MEMBER up to RULER and a permission list per role. Each permission is granted
 * at one role and flows to that role and every role ranked above it. The public checks read these
 * shared lists, and promote, demote and kick also compare rank positions so an actor can only act
 * on lower ranks. Guild size, name-change cost and the creation charge come from stat and resource
 * helpers.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.misc.UserValueKey;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class GuildPermissions {
   /**
    * Per-role cooldowns read by getRoleCooldownMillis, rising in 7-day steps from CHAMPION (7
    * days) down the ranks to MEMBER (35 days).
    */
   private static final long ROLE_COOLDOWN_CHAMPION = TimeUnit.DAYS.toMillis(7L);
   private static final long ROLE_COOLDOWN_WAR_CHIEF = TimeUnit.DAYS.toMillis(14L);
   private static final long ROLE_COOLDOWN_OFFICER = TimeUnit.DAYS.toMillis(21L);
   private static final long ROLE_COOLDOWN_VETERAN = TimeUnit.DAYS.toMillis(28L);
   private static final long ROLE_COOLDOWN_MEMBER = TimeUnit.DAYS.toMillis(35L);
   /**
    * Both waits are set to 24 hours in the static block below.
    */
   private static final long LEAVE_WAIT_MILLIS;
   private static final long REJOIN_WAIT_MILLIS;
   /**
    * Mutable per-role lists, each also registered in PERMISSIONS_BY_ROLE, so a grant made through
    * either reference lands in the same list.
    */
   private static List<GuildPermission> RULER_PERMISSIONS;
   private static List<GuildPermission> CHAMPION_PERMISSIONS;
   private static List<GuildPermission> WAR_CHIEF_PERMISSIONS;
   private static List<GuildPermission> OFFICER_PERMISSIONS;
   private static List<GuildPermission> VETERAN_PERMISSIONS;
   private static List<GuildPermission> MEMBER_PERMISSIONS;
   /**
    * Has an entry for every role including NONE, which maps to an immutable empty list so that
    * permission lookups for NONE come back false.
    */
   private static Map<GuildRole, List<GuildPermission>> PERMISSIONS_BY_ROLE;
   /**
    * Ranks from lowest (MEMBER, index 0) to highest (RULER, index 5); the indexes are compared
    * directly to decide who may act on whom.
    */
   private static List<GuildRole> ROLE_ORDER;

   /**
    * Adds the permission to the given role and every role after it in ROLE_ORDER, so a grant at
    * OFFICER reaches OFFICER, WAR_CHIEF, CHAMPION and RULER. Roles outside ROLE_ORDER, such as
    * NONE, are rejected with an exception, which keeps the empty list for NONE untouched.
    */
   private static void grantPermission(GuildRole role, GuildPermission permission) {
      assert permission != null;

      int idx = ROLE_ORDER.indexOf(role);
      if (idx < 0) {
         throw new IllegalArgumentException("Can't add permissions to unknown guild role " + role.name());
      } else {
         int size = ROLE_ORDER.size();

         // Duplicates are not filtered; a permission granted twice appears twice, which contains()
         // still answers the same way.
         while (idx < size) {
            GuildRole r = ROLE_ORDER.get(idx);
            PERMISSIONS_BY_ROLE.get(r).add(permission);
            ++idx;
         }

      }
   }

   /**
    * Read from the user value stats on every call; nothing is kept here.
    */
   public static int getGuildNameChangeCost() {
      return UserValueStats.getInt(UserValueKey.GUILD_NAME_CHANGE_COST);
   }

   public static void chargeCreateGuild(Player player) {
      // Burns a fixed 2000 gold through ResourceHelper, tagged with the reason "create guild".
      ResourceHelper.burnResource(player, ResourceType.GOLD, 2000L, new String[]{"create guild"});
   }

   public static boolean isInGuild(Player player) {
      // A guild id of 0 or below counts as no guild.
      return player.getGuildId() > 0L;
   }

   public static int getMaxGuildSize(GuildInfo info) {
      // A MAX_SIZE perk missing from the map counts as rank 0; GuildPerkStats then turns the rank
      // into a size.
      Integer base = info.perks.get(GuildPerk.MAX_SIZE);
      return GuildPerkStats.getIntValue(GuildPerk.MAX_SIZE, base != null ? base : 0);
   }

   /**
    * Same lookup as the GuildInfo overload, but the perk rank comes from the guild's own stats.
    */
   public static int getMaxGuildSize(Guild guild) {
      int basePerkRank = guild.getStat(GuildPerk.MAX_SIZE);
      return GuildPerkStats.getIntValue(GuildPerk.MAX_SIZE, basePerkRank);
   }

   /**
    * Returns the role one rank up, e.g. OFFICER gives WAR_CHIEF; NONE and RULER at the top give
    * null.
    */
   public static GuildRole getNextRole(GuildRole currentRole) {
      if (currentRole == GuildRole.NONE) {
         return null;
      } else {
         int list_idx = ROLE_ORDER.indexOf(currentRole);
         return list_idx == ROLE_ORDER.size() - 1 ? null : ROLE_ORDER.get(list_idx + 1);
      }
   }

   /**
    * Mirror of getNextRole, e.g. OFFICER gives VETERAN; NONE and MEMBER at the bottom give null.
    */
   public static GuildRole getPreviousRole(GuildRole currentRole) {
      if (currentRole == GuildRole.NONE) {
         return null;
      } else {
         int list_idx = ROLE_ORDER.indexOf(currentRole);
         return list_idx == 0 ? null : ROLE_ORDER.get(list_idx - 1);
      }
   }

   /**
    * The rank is the ROLE_ORDER index, so MEMBER and NONE both give 0 and RULER gives 5.
    */
   public static int getRoleRank(GuildRole currentRole) {
      return currentRole == GuildRole.NONE ? 0 : ROLE_ORDER.indexOf(currentRole);
   }

   /**
    * Null and NONE short-circuit to false before the map lookup.
    */
   private static boolean hasPermission(GuildRole role, GuildPermission permission) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(permission) : false;
   }

   /**
    * Granted at CHAMPION, so only CHAMPION and RULER pass; the same holds for the portal lord and
    * the guild chat sticky and delete checks below.
    */
   public static boolean canManageStorefront(GuildRole role) {
      return hasPermission(role, GuildPermission.GUILD_SHOP_STOREFRONT);
   }

   public static boolean canSelectPortalLord(GuildRole role) {
      return hasPermission(role, GuildPermission.SELECT_PORTAL_LORD);
   }

   public static boolean canStickGuildChat(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.GUILD_CHAT_STICKY) : false;
   }

   public static boolean canDeleteGuildChatPost(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.GUILD_CHAT_DELETE_POST) : false;
   }

   public static boolean canDeleteGuildWallChat(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.GUILD_WALL_CHAT_DELETE) : false;
   }

   /**
    * Granted at WAR_CHIEF, so WAR_CHIEF, CHAMPION and RULER pass, as they do for the war bank, war
    * donate, war sticky and war delete checks.
    */
   public static boolean canPostLeaderChat(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.LEADER_CHAT_POST) : false;
   }

   public static boolean canUseWarBankPoints(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_USE_BANK_POINTS) : false;
   }

   public static boolean canDonateWarToMembers(GuildRole role) {
      return role != null && role != GuildRole.NONE
         ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_DONATE_TO_MEMBERS)
         : false;
   }

   /**
    * Granted at MEMBER, so every role except NONE passes.
    */
   public static boolean canPostWarChat(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_CHAT_POST) : false;
   }

   public static boolean canStickWarChat(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_CHAT_STICKY) : false;
   }

   public static boolean canDeleteWarChat(GuildRole role) {
      return role != null && role != GuildRole.NONE ? PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_CHAT_DELETE) : false;
   }

   /**
    * RULER may promote any target that has a next role. Other roles need PROMOTE_LOWER, held from
    * OFFICER up, and must sit at least two ranks above the target so the new role stays below
    * them. For example, OFFICER (2) can lift MEMBER (0) to VETERAN since 2 - 1 > 0, but cannot
    * lift VETERAN (1), since 1 > 1 fails.
    */
   public static boolean canPromote(GuildRole role, GuildRole otherRole) {
      // Null here means the target is NONE or already RULER, leaving no role to promote to.
      GuildRole newRole = getNextRole(otherRole);
      if (newRole == null) {
         return false;
      } else if (role == GuildRole.RULER) {
         return true;
      } else {
         boolean tmp = PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.PROMOTE_LOWER);
         return tmp && ROLE_ORDER.indexOf(role) - 1 > ROLE_ORDER.indexOf(otherRole);
      }
   }

   /**
    * RULER may demote any target that has a lower role to drop to. Others need DEMOTE_LOWER, held
    * from OFFICER up, and a strictly higher rank, so OFFICER (2) can demote VETERAN (1) to MEMBER
    * but cannot demote another OFFICER.
    */
   public static boolean canDemote(GuildRole role, GuildRole otherRole) {
      // Null here means the target is NONE or already MEMBER.
      GuildRole newRole = getPreviousRole(otherRole);
      if (newRole == null) {
         return false;
      } else if (role == GuildRole.RULER) {
         return true;
      } else {
         boolean tmp = PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.DEMOTE_LOWER);
         return tmp && ROLE_ORDER.indexOf(role) > ROLE_ORDER.indexOf(otherRole);
      }
   }

   /**
    * Needs KICK_LOWER, held from WAR_CHIEF up, and a strictly higher rank than the target. Unlike
    * the guarded checks, this looks the role up directly, and EnumMap.get returns null for a null
    * key, so role must not be null; the same holds for every other check that skips the null test.
    */
   public static boolean canKick(GuildRole role, GuildRole otherRole) {
      boolean tmp = PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.KICK_LOWER);
      return tmp && ROLE_ORDER.indexOf(role) > ROLE_ORDER.indexOf(otherRole);
   }

   /**
    * Granted at OFFICER, so OFFICER and every rank above it pass; NONE gets false from its empty
    * list.
    */
   public static boolean canAcceptNewMember(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.ACCEPT_NEW_MEMBER);
   }

   /**
    * Among the grants in the static block only EDIT_ALL appears, at CHAMPION, so this is true for
    * CHAMPION and RULER.
    */
   public static boolean canEditName(GuildRole role) {
      if (role != null && role != GuildRole.NONE) {
         List<GuildPermission> permissionsList = PERMISSIONS_BY_ROLE.get(role);
         return permissionsList.contains(GuildPermission.EDIT_ALL) || permissionsList.contains(GuildPermission.EDIT_NAME);
      } else {
         return false;
      }
   }

   public static boolean canEditEmblem(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_ALL)
         || PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_EMBLEM);
   }

   public static boolean canEditDescription(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_ALL)
         || PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_DESCRIPTION);
   }

   /**
    * canEditEverything, canEditProfile and canEditSetup all test the same EDIT_ALL permission.
    */
   public static boolean canEditEverything(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_ALL);
   }

   public static boolean canEditProfile(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_ALL);
   }

   public static boolean canEditSetup(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_ALL);
   }

   /**
    * Lower roles wait longer, e.g. MEMBER waits 35 days against 7 for CHAMPION; RULER and NONE
    * fall to the default and get -1 rather than a duration.
    */
   public static long getRoleCooldownMillis(GuildRole role) {
      switch(role) {
         case CHAMPION:
            return ROLE_COOLDOWN_CHAMPION;
         case OFFICER:
            return ROLE_COOLDOWN_OFFICER;
         case VETERAN:
            return ROLE_COOLDOWN_VETERAN;
         case WAR_CHIEF:
            return ROLE_COOLDOWN_WAR_CHIEF;
         case MEMBER:
            return ROLE_COOLDOWN_MEMBER;
         default:
            return -1L;
      }
   }

   /**
    * Same pattern as canEditEmblem: either EDIT_ALL or the specific crypt permission.
    */
   public static boolean canEditCryptDifficulty(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_ALL)
         || PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.EDIT_CRYPT_DIFFICULTY);
   }

   /**
    * A stored leave time of 0 means the player has never left, so there is no wait. Otherwise
    * strictly more than 24 hours must pass, so at exactly 24 hours this is still false.
    */
   public static boolean isLeaveCooldownOver(Player player) {
      long timeNow = TimeUtil.serverNow();
      long lastLeaveMillis = player.getTimestamp(TimestampKey.GUILD_LEAVE_TIME);
      if (lastLeaveMillis == 0L) {
         return true;
      } else {
         long leaveMillisDelta = timeNow - lastLeaveMillis;
         return leaveMillisDelta > LEAVE_WAIT_MILLIS;
      }
   }

   /**
    * Normally the player must wait more than 24 hours after leaving. An active faction event on
    * the player's shard can cut that short: once the event's end time has passed, any part of the
    * wait running past that end is waived. With no event the end time stays Long.MAX_VALUE, which
    * the current time does not reach, so only the normal rule applies.
    */
   public static boolean isRejoinAllowed(Player player, long epochSeconds) {
      long timeNow = TimeUtil.serverNow();
      long lastLeaveMillis = player.getTimestamp(TimestampKey.GUILD_LEAVE_TIME);
      if (lastLeaveMillis == 0L) {
         return true;
      } else {
         SpecialEvent<EventType> event = EventSchedules.findActiveFactionEvent(epochSeconds, player.getShardId());
         long factionBlockEndTime = Long.MAX_VALUE;
         if (event != null) {
            factionBlockEndTime = EventSchedules.getEndTime(event, player.getShardId());
         }

         // Example: the player leaves at 10:00, the event ends at 20:00 and the wait would end at
         // 10:00 the next day; from 20:00 on the first test holds and rejoining is allowed 14
         // hours early.
         return REJOIN_WAIT_MILLIS + lastLeaveMillis > factionBlockEndTime && TimeUtil.serverNow() >= factionBlockEndTime
            ? true
            : timeNow - lastLeaveMillis > REJOIN_WAIT_MILLIS;
      }
   }

   public static boolean canStartSpar(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_START_SPAR);
   }

   public static boolean canUpgradePerk(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.UPGRADE_PERK);
   }

   /**
    * canQueueWar and canManageWarQueue test the same WAR_QUEUEING permission, granted at
    * WAR_CHIEF.
    */
   public static boolean canQueueWar(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_QUEUEING);
   }

   public static boolean canManageWarQueue(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_QUEUEING);
   }

   public static boolean canAssignLineup(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_ASSIGN_LINEUP);
   }

   public static boolean canUnassignLineup(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_UNASSIGN_LINEUP);
   }

   public static boolean canFlagTower(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_FLAG_TOWER);
   }

   public static boolean canSetWarBonuses(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_SET_BONUSES);
   }

   public static boolean canSurrenderWar(GuildRole role) {
      return PERMISSIONS_BY_ROLE.get(role).contains(GuildPermission.WAR_SURRENDER);
   }

   /**
    * True for the four guild channels listed and false for any other channel.
    */
   public static boolean isGuildChatChannel(ChatChannel channel) {
      switch(channel) {
         case GUILD:
         case GUILD_LEADER:
         case GUILD_WALL:
         case GUILD_WAR:
            return true;
         default:
            return false;
      }
   }

   static {
      LEAVE_WAIT_MILLIS = TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS);
      REJOIN_WAIT_MILLIS = TimeUnit.MILLISECONDS.convert(24L, TimeUnit.HOURS);
      RULER_PERMISSIONS = new ArrayList<>();
      CHAMPION_PERMISSIONS = new ArrayList<>();
      WAR_CHIEF_PERMISSIONS = new ArrayList<>();
      OFFICER_PERMISSIONS = new ArrayList<>();
      VETERAN_PERMISSIONS = new ArrayList<>();
      MEMBER_PERMISSIONS = new ArrayList<>();
      PERMISSIONS_BY_ROLE = new EnumMap<>(GuildRole.class);
      PERMISSIONS_BY_ROLE.put(GuildRole.RULER, RULER_PERMISSIONS);
      PERMISSIONS_BY_ROLE.put(GuildRole.CHAMPION, CHAMPION_PERMISSIONS);
      PERMISSIONS_BY_ROLE.put(GuildRole.WAR_CHIEF, WAR_CHIEF_PERMISSIONS);
      PERMISSIONS_BY_ROLE.put(GuildRole.OFFICER, OFFICER_PERMISSIONS);
      PERMISSIONS_BY_ROLE.put(GuildRole.VETERAN, VETERAN_PERMISSIONS);
      PERMISSIONS_BY_ROLE.put(GuildRole.MEMBER, MEMBER_PERMISSIONS);
      PERMISSIONS_BY_ROLE.put(GuildRole.NONE, Collections.<GuildPermission>emptyList());
      // ROLE_ORDER and PERMISSIONS_BY_ROLE must both be filled before the first grantPermission
      // call, which finds the role's index here and adds to the map's lists.
      ROLE_ORDER = new ArrayList<>();
      ROLE_ORDER.add(GuildRole.MEMBER);
      ROLE_ORDER.add(GuildRole.VETERAN);
      ROLE_ORDER.add(GuildRole.OFFICER);
      ROLE_ORDER.add(GuildRole.WAR_CHIEF);
      ROLE_ORDER.add(GuildRole.CHAMPION);
      ROLE_ORDER.add(GuildRole.RULER);
      // Each grant also reaches every higher role, so RULER ends up with every permission granted
      // below, while MEMBER holds only WAR_CHAT_POST.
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
      grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_START_SPAR);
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
      grantPermission(GuildRole.WAR_CHIEF, GuildPermission.WAR_DONATE_TO_MEMBERS);
      grantPermission(GuildRole.OFFICER, GuildPermission.PROMOTE_LOWER);
      grantPermission(GuildRole.OFFICER, GuildPermission.DEMOTE_LOWER);
      grantPermission(GuildRole.OFFICER, GuildPermission.ACCEPT_NEW_MEMBER);
      grantPermission(GuildRole.MEMBER, GuildPermission.WAR_CHAT_POST);
      // CLAIM_LEADER is added straight to three lists instead of through grantPermission, so it
      // does not flow upward: CHAMPION, WAR_CHIEF and OFFICER hold it, while RULER, VETERAN and
      // MEMBER do not.
      CHAMPION_PERMISSIONS.add(GuildPermission.CLAIM_LEADER);
      WAR_CHIEF_PERMISSIONS.add(GuildPermission.CLAIM_LEADER);
      OFFICER_PERMISSIONS.add(GuildPermission.CLAIM_LEADER);
   }
}
