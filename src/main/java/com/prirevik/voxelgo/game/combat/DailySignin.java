/*
 * Tracks a shared, atomically replaced schedule of monthly sign-in reward windows and decides, for
 * each player, which day's reward may be claimed and whether as a normal claim, a VIP claim or
 * both. Callers install the schedule with setCurrentState; until then the getters fall back to 0,
 * UnitType.DEFAULT or a new SigninReward. getCurrentWindow picks last, this or next month from the
 * player's local time. getClaimStatus combines that window with the player's signin index, the
 * "daily_signin" and "daily_signin_vip" temp counters and the VIP level. claimReward first resets
 * an expired streak, then checks the status, grants the reward once or twice, and updates counters
 * and timestamps.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.util.ModeHolder;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SigninReward;
import com.prirevik.voxelgo.network.messages.SigninRewards;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DailySignin {
   /**
    * Set to 60 seconds in the static block; outside mode four it is subtracted from the window
    * end, so claims close one minute before endTime.
    */
   private static long resetWindowMs;
   /**
    * Each reader calls get() once and works on that snapshot, so a concurrent setCurrentState
    * cannot mix two schedules inside one method.
    */
   private static final AtomicReference<SigninRewards> currentState;

   /**
    * Replaces the schedule for all later reads; passing null makes every getter fall back to its
    * default.
    */
   public static void setCurrentState(SigninRewards newState) {
      currentState.set(newState);
   }

   public static long getWindowEnd() {
      SigninRewards curState = currentState.get();
      return curState == null?0L:curState.thisMonth.endTime;
   }

   public static UnitType getWindowKind() {
      SigninRewards curState = currentState.get();
      return curState == null?UnitType.DEFAULT:curState.thisMonth.signinHero;
   }

   /**
    * Returns true only if some signinHeroes entry has a key, read as a Long timestamp, later than
    * server now and a value equal to kind; no schedule gives false.
    */
   public static boolean hasUpcomingEvent(UnitType kind) {
      SigninRewards curState = currentState.get();
      if(curState == null) {
         return false;
      } else {
         long serverNow = TimeUtil.serverNow();

         for(Map.Entry entry : curState.signinHeroes.entrySet()) {
            if(serverNow < (Long)entry.getKey() && entry.getValue() == kind) {
               return true;
            }
         }

         return false;
      }
   }

   public static List<RewardDrop> getRewardList(Player player) {
      return getCurrentWindow(player).rewards;
   }

   /**
    * Negative or too-large indexes yield a fresh RewardDrop instead of throwing
    * IndexOutOfBoundsException.
    */
   public static RewardDrop getRewardAt(Player player, int index) {
      List<RewardDrop> rewardList = getRewardList(player);
      if(index >= rewardList.size() || index < 0) {
         return new RewardDrop();
      }
      return rewardList.get(index);
   }

   /**
    * Gives the VIP level that unlocks a day's bonus claim, or -1 for days without one. Days come
    * in blocks of five worth 3 levels each; offsets 0, 2 and 4 add 1, 2 and 3, and offsets 1 and 3
    * return -1. Example: day 7 is block 1, offset 2, so 1*3+2 = 5; day 24 gives 4*3+3 = 15; day 30
    * would give 19 but is capped at 15.
    */
   public static int getDayBonusLevel(int dayIndex) {
      int bonusLevel = dayIndex / 5 * 3;
      switch(dayIndex % 5) {
      case 0:
         ++bonusLevel;
         break;
      case 2:
         bonusLevel += 2;
         break;
      case 4:
         bonusLevel += 3;
         break;
      default:
         return -1;
      }
      return Math.min(bonusLevel, 15);
   }

   /**
    * Restarts the streak when the last claim predates the window start or the index has run past
    * the window's rewards; an index of 0 skips the lookup. Clearing claimables means
    * getStoredClaimStatus no longer sees per-day statuses from the old window.
    */
   public static void resetSigninIfExpired(Player player) {
      if(player.getSigninIndex() != 0) {
         SigninReward currentWindow = getCurrentWindow(player);
         long signinTime = player.getLastMonthlySignin();
         if(signinTime < currentWindow.startTime || player.getSigninIndex() > currentWindow.rewards.size()) {
            player.setSigninIndex(0);
            player.clearClaimables();
         }

      }
   }

   public static int getCurrentDayIndex(Player player) {
      int todayIndex = player.getSigninIndex();
      // After today's claim the signin index already points at the next day, so step back one.
      // The result is clamped to the last reward; an empty list gives -1.
      if(player.getTempCounter("daily_signin") == 0) {
         --todayIndex;
      }
      // Example: signin index 5 with the counter at 0 steps back to 4; with only three rewards
      // that becomes 2.
      return todayIndex >= getRewardList(player).size()?getRewardList(player).size() - 1:todayIndex;
   }

   /**
    * Today's slot is the signin index; slots before it read stored or late-VIP statuses, and slots
    * after it are never claimable yet.
    */
   public static ClaimableStatus getClaimStatus(Player player, int rewardIndex) {
      int todayIndex = player.getSigninIndex();
      SigninReward reward = getCurrentWindow(player);
      long now = TimeUtil.serverNow();
      long localTimeNow = TimeUtil.toPlayerTime(player, now);
      boolean inSigninWindow = false;
      // Mode four keeps the full window; other modes stop resetWindowMs before endTime, both
      // measured in player local time.
      if(ModeHolder.isModeFour()) {
         if(localTimeNow >= reward.startTime && localTimeNow < reward.endTime) {
            inSigninWindow = true;
         }
      } else if(localTimeNow >= reward.startTime && localTimeNow < reward.endTime - resetWindowMs) {
         inSigninWindow = true;
      }

      if(!inSigninWindow) {
         return ClaimableStatus.UNCLAIMABLE_TODAY;
      }

      int dayIndexBonusLevel = getDayBonusLevel(rewardIndex);
      // A daily counter of 0 means today's normal claim is used up; otherwise a positive bonus
      // level the player's VIP level reaches makes it BOTH_CLAIMABLE.
      if(rewardIndex == todayIndex) {
         if(player.getTempCounter("daily_signin") == 0) {
            return ClaimableStatus.UNCLAIMABLE_TODAY;
         }

         return player.getVipLevel() >= dayIndexBonusLevel && dayIndexBonusLevel > 0?ClaimableStatus.BOTH_CLAIMABLE:ClaimableStatus.NORMAL_CLAIMABLE;
      } else if(rewardIndex == todayIndex - 1) {
         long lastSigninTime = player.getLastMonthlySignin();
         boolean validVip = player.getTempCounter("daily_signin") <= 0
                 && TimeUtil.sameDayWithShift(player, TimeUtil.fromPlayerTime(player, lastSigninTime), now, TimeUnit.MILLISECONDS.convert(5L, TimeUnit.HOURS));
         return validVip && (player.getTempCounter("daily_signin_vip") != 0 && dayIndexBonusLevel > 0)?(player.getVipLevel() < dayIndexBonusLevel?ClaimableStatus.UNCLAIMABLE_REQUIRES_VIP:ClaimableStatus.VIP_CLAIMABLE):getStoredClaimStatus(player, rewardIndex);
      } else if(rewardIndex < todayIndex) {
         return getStoredClaimStatus(player, rewardIndex);
      } else {
         return ClaimableStatus.UNCLAIMABLE_TODAY;
      }
   }

   /**
    * A day with no stored status counts as already claimed.
    */
   private static ClaimableStatus getStoredClaimStatus(Player player, int rewardIndex) {
      ClaimableStatus res = player.getClaimable(rewardIndex);
      return res == null?ClaimableStatus.UNCLAIMABLE_ALREADY_CLAIMED:res;
   }

   public static boolean isClaimable(Player player, int rewardIndex) {
      return isClaimableStatus(getClaimStatus(player, rewardIndex));
   }

   /**
    * Only the three claimable statuses return true; every unclaimable status falls through to
    * false.
    */
   private static boolean isClaimableStatus(ClaimableStatus status) {
      switch(status) {
         case VIP_CLAIMABLE:
         case BOTH_CLAIMABLE:
         case NORMAL_CLAIMABLE:
            return true;
         case UNCLAIMABLE_TODAY:
         case UNCLAIMABLE_REQUIRES_VIP:
         case UNCLAIMABLE_ALREADY_CLAIMED:
         case UNCLAIMABLE_ALREADY_VIP_CLAIMED:
      }
      return false;
   }

   /**
    * Returns the status it acted on, so callers know whether the normal half, the VIP half or both
    * were granted. An unclaimable status throws CANT_CLAIM_REWARD before any reward is given,
    * though the expiry reset may already have run.
    */
   public static ClaimableStatus claimReward(Player player, int rewardIndex) throws ClientErrorException {
      // Runs first so an expired streak is cleared before the index feeds getClaimStatus.
      resetSigninIfExpired(player);
      long localPlayerTime = TimeUtil.playerLocalTime(player);
      ClaimableStatus claimableStatus = getClaimStatus(player, rewardIndex);
      if(!isClaimableStatus(claimableStatus)) {
         throw new ClientErrorException(ActionError.CANT_CLAIM_REWARD);
      }
      RewardDrop giveReward = AdNetwork.copy(getRewardAt(player, rewardIndex));
      // BOTH_CLAIMABLE runs this block and the VIP block below, granting the same drop twice. A
      // drop that is none of item, resource or ember shard grants nothing, but the counter is
      // still spent.
      if(claimableStatus == ClaimableStatus.NORMAL_CLAIMABLE || claimableStatus == ClaimableStatus.BOTH_CLAIMABLE) {
         if(AdNetwork.isItem(giveReward)) {
            ResourceHelper.grantItem(player, giveReward.itemType, giveReward.quantity, false, "signin reward");
         } else if(AdNetwork.isResource(giveReward)) {
            ResourceHelper.earnResource(player, giveReward.resourceType, giveReward.quantity, false, "signin reward");
         } else if(AdNetwork.isEmberShard(giveReward)) {
            AdNetwork.giveReward(player, giveReward, false, "signin reward");
         }

         // With the counter at 0, getClaimStatus reports UNCLAIMABLE_TODAY for this slot and
         // allows the late-VIP check on the slot before it.
         player.decrementTempCounter("daily_signin");
         player.markSigninChanged();
      }

      if(claimableStatus == ClaimableStatus.VIP_CLAIMABLE || claimableStatus == ClaimableStatus.BOTH_CLAIMABLE) {
         if(AdNetwork.isItem(giveReward)) {
            ResourceHelper.grantItem(player, giveReward.itemType, giveReward.quantity, false, "signin vip reward");
         } else if(AdNetwork.isResource(giveReward)) {
            ResourceHelper.earnResource(player, giveReward.resourceType, giveReward.quantity, false, "signin vip reward");
         } else if(AdNetwork.isEmberShard(giveReward)) {
            AdNetwork.giveReward(player, giveReward, false, "signin vip reward");
         }

         player.decrementTempCounter("daily_signin_vip");
         // Later lookups through getStoredClaimStatus then see this day as VIP-claimed.
         player.setClaimable(rewardIndex, ClaimableStatus.UNCLAIMABLE_ALREADY_VIP_CLAIMED);
      }

      // Local time feeds the window and same-day checks; the server timestamp is stored separately
      // under LAST_MONTHLY_SERVER_SIGNIN.
      player.setLastMonthlySignin(localPlayerTime);
      player.setTimestamp(TimestampKey.LAST_MONTHLY_SERVER_SIGNIN, TimeUtil.serverNow());
      return claimableStatus;
   }

   /**
    * Before thisMonth.startTime gives lastMonth, after endTime gives nextMonth, and endTime itself
    * still counts as this month.
    */
   private static SigninReward getCurrentWindow(Player player) {
      SigninRewards curState = currentState.get();
      if(curState == null) {
         return new SigninReward();
      }
      long localPlayerTime = TimeUtil.playerLocalTime(player);
      if (localPlayerTime < curState.thisMonth.startTime) {
         return curState.lastMonth;
      } else if (localPlayerTime > curState.thisMonth.endTime) {
         return curState.nextMonth;
      } else {
         return curState.thisMonth;
      }
   }

   /**
    * True when the slot from getCurrentDayIndex has no claimable status, including when its index
    * is -1.
    */
   public static boolean isTodayUnclaimable(Player player) {
      return !isClaimable(player, getCurrentDayIndex(player));
   }

   static {
      resetWindowMs = TimeUnit.MILLISECONDS.convert(60L, TimeUnit.SECONDS);
      currentState = new AtomicReference();
   }
}
