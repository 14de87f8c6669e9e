/*
 * Tracks a player's daily claims in a day-based event, where each day's reward is open only on
 * that day and a bonus (day -1) opens once every daily reward is claimed. Claims are keys in the
 * player's item map for the event ID. The day count runs from the event's start time in steps of
 * fixed 24-hour days, compared with server time. claimReward checks the claim the same way
 * getClaimStatus reports it, then records it and grants the reward.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.specialevent.SpecialEvent;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.objects.ItemMapHolder;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public final class DevotionTreeRewards {

    /**
     * Fixed length of one event day (86,400,000 ms); day boundaries move in steps of this from the
     * start time.
     */
    private static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    /** Returns the event day the player is on, counting from 1. */
    public static int countMissedDays(Player player, SpecialEvent<EventType> event) {
        // The start time depends on the player's shard.
        long startTime = EventSchedules.getStartTime(event, player.getShardId());
        long nextDayStart = startTime + DAY_MILLIS;
        long curTime = TimeUtil.serverNow();
        int daysMissed = 1; // They always have today available
        // Example: start at 0 and now at 2.5 days gives boundaries 1d and 2d, both passed, so the
        // result is 3. A boundary equal to now counts as not yet passed.
        while (nextDayStart < curTime) {
            nextDayStart += DAY_MILLIS;
            daysMissed++;
        }
        return daysMissed;
    }

    /** Returns how long until the next day of the event starts. This will only return up to 24 hours. */
    public static long timeUntilNextDay(SpecialEvent<EventType> event) {
        long startTime = EventSchedules.getPlayerStartTime(event);
        long nextDayStart = startTime + DAY_MILLIS;
        long curTime = TimeUtil.serverNow();
        // Example: start at 0 and now at 2.5 days stops at the 3d boundary and returns half a day.
        while (nextDayStart < curTime) {
            nextDayStart += DAY_MILLIS;
        }
        return nextDayStart - curTime;
    }

    /**
     * A day counts as claimed when its number is a key in the event's item map; the bonus uses key
     * -1.
     */
    public static boolean hasClaimedReward(Player player, long eventID, int day) {
        return player.getItemMap(eventID).getItems().containsKey(day);
    }

    /**
     * Checks run in order: already claimed, then unknown event, then missed day, so a claimed day
     * reports as claimed even after it has passed.
     */
    public static ClaimableStatus getClaimStatus(Player player, long eventID, int day) {
        if (hasClaimedReward(player, eventID, day)) {
            return ClaimableStatus.UNCLAIMABLE_ALREADY_CLAIMED;
        }

        SpecialEvent<EventType> event = EventSchedules.getEventById(eventID);
        // An event ID with no schedule is reported as a missed day, not as an error.
        if (event == null) {
            return ClaimableStatus.UNCLAIMABLE_MISSED_DAY;
        }

        // The bonus (-1) skips the day check. Example: on event day 3, day 2 is missed, while days
        // 3 and later report as claimable.
        if (day != -1 && countMissedDays(player, event) > day) {
            // If they have missed the day, then they cannot claim it
            return ClaimableStatus.UNCLAIMABLE_MISSED_DAY;
        }

        return ClaimableStatus.NORMAL_CLAIMABLE;
    }

    /**
     * Returns true when every day from 1 to day is claimed and the bonus is not; for day 0 or
     * below the loop never runs, so only the bonus check applies.
     */
    public static boolean hasClaimedAllPrior(Player player, long eventID, int day) {
        ItemMapHolder itemMap = player.getItemMap(eventID);
        if (itemMap.getItems().containsKey(-1)) {
            // The bonus has already been claimed
            return false;
        }

        for (int i = 1; i <= day; i++) {
            if (!itemMap.getItems().containsKey(i)) {
                return false;
            }
        }
        return true;
    }

    public static void claimReward(Player player, long eventID, int day, int numDaily, RewardDrop rewardDrop) throws ClientErrorException {
        ItemMapHolder itemMap = player.getItemMap(eventID);
        if (hasClaimedReward(player, eventID, day)) {
            throw new ClientErrorException(ActionError.DEVOTION_TREE_REWARD_ALREADY_CLAIMED);
        }

        SpecialEvent<EventType> event = EventSchedules.getEventById(eventID);
        if (event == null) {
            throw new ClientErrorException(ActionError.INVALID_EVENT);
        }

        // A daily reward is accepted only on the current event day; both past and future days get
        // the expired error.
        if (day != -1 && day != countMissedDays(player, event)) {
            throw new ClientErrorException(ActionError.DEVOTION_TREE_REWARD_EXPIRED);
        }

        // The bonus needs days 1 through numDaily claimed; numDaily comes from the caller and is
        // not checked against the event length.
        if (day == -1) {
            for (int i = 1; i <= numDaily; i++) {
                if (!itemMap.getItems().containsKey(i)) {
                    throw new ClientErrorException(ActionError.CANNOT_CLAIM_DEVOTION_TREE_BONUS);
                }
            }
        }

        // The claim is recorded before the reward is granted. The last argument labels the grant
        // "bonus" or the day number.
        itemMap.putItem(day, rewardDrop);
        AdNetwork.giveReward(player, rewardDrop, false, "Tree of Devotion", Long.toString(eventID), (day == -1) ? "bonus" : Integer.toString(day));
    }

}
