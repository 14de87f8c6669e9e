/*
 * Tracks and grants welcome-week daily rewards. The number of days claimed lives in an account
 * flag value, and the last claim time in a player timestamp. Claims require eligibility, free gold
 * chest rolls above zero, days remaining and an expired cooldown. The instance part separately
 * holds a shared data map, optional extra data and a per-instance session id.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.errors.ActionError;
import com.prirevik.voxelgo.game.data.misc.WelcomeWeekStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.RewardSource;
import com.prirevik.voxelgo.network.messages.TimestampKey;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WelcomeWeek {

    public static int getClaimedDays(Player player) {
        return player.getAccountFlagValue(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED);
    }

    public static boolean canClaim(Player player) {
        if (!player.hasAccountFlag(AccountFlag.WELCOME_WEEK_ELIGIBLE)) {
            return false;
        }

        // A player with no free gold chest rolls left cannot claim, even while still eligible.
        if (player.getAccountFlagValue(AccountFlag.FREE_GOLD_CHEST_ROLLS) <= 0) {
            return false;
        }

        if (getClaimedDays(player) >= TutorialStats.getConstants().WELCOME_WEEK_DAYS) {
            return false;
        }

        return true;
    }

    public static boolean isClaimable(Player player) {
        return canClaim(player) && getCooldownRemaining(player) <= 0;
    }

    public static long getCooldownRemaining(Player player) {
        // At exactly one claimed day, the wait follows the free gold chest cooldown instead of the
        // daily timer.
        if (getClaimedDays(player) == 1) {
            return ChestHelper.getFreeChestCooldown(player, RewardSource.GOLD);
        }

        long lastClaim = player.getTimestamp(TimestampKey.LAST_WELCOME_WEEK_REWARD);
        // A zero timestamp means no recorded claim, so there is no wait.
        if (lastClaim == 0) {
            return 0;
        }
        // Waits until a day after the last claim, clamped at zero. For example, a claim 20 hours
        // ago leaves 4 hours.
        return Math.max(0, (lastClaim + TimeUtil.DAY_MILLIS) - TimeUtil.serverNow());
    }

    public static List<RewardDrop> getRewards(Player player) {
        if (getClaimedDays(player) >= TutorialStats.getConstants().WELCOME_WEEK_DAYS) {
            return Collections.emptyList();
        }
        return WelcomeWeekStats.generateRewards(player);
    }

    public static void claimReward(Player player) throws ClientErrorException {
        int claimedDays = getClaimedDays(player);

        // This method rejects a count of exactly 1 with a generic error, so it never advances the
        // count from 1 to 2.
        if (claimedDays == 1) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (claimedDays >= TutorialStats.getConstants().WELCOME_WEEK_DAYS) {
            throw new ClientErrorException(ActionError.ERROR);
        }

        if (getCooldownRemaining(player) > 0) {
            throw new ClientErrorException(ActionError.CANT_CLAIM_WELCOME_WEEK_REWARD);
        }

        // Rewards are granted before the counter and timestamp change. The reward set and label
        // therefore use the pre-increment count, and a failure here leaves the state untouched.
        AdNetwork.giveRewards(player, getRewards(player), false, "welcome week reward", Integer.toString(claimedDays));

        claimedDays += 1;

        player.setAccountFlagValue(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED, claimedDays);
        player.setTimestamp(TimestampKey.LAST_WELCOME_WEEK_REWARD, TimeUtil.serverNow());

        // Claiming the final day clears eligibility, so canClaim returns false from then on.
        if (claimedDays == TutorialStats.getConstants().WELCOME_WEEK_DAYS) {
            player.setAccountFlag(AccountFlag.WELCOME_WEEK_ELIGIBLE, false);
        }
    }

    /**
     * The copy constructor reuses this same map instance rather than duplicating it.
     */
    public final Map<String, String> data;
    private String sessionId;
    private Map<String, String> extraData;

    /**
     * Each new instance gets a fresh random session id, and extraData stays null until set.
     */
    public WelcomeWeek(Map<String, String> data) {
        this.data = data;
        this.sessionId = UUID.randomUUID().toString();
    }

    /**
     * Shares the source's data and extraData maps but draws a new session id instead of copying
     * the source's.
     */
    public WelcomeWeek(WelcomeWeek copyMe) {
        this.data = copyMe.data;
        this.sessionId = UUID.randomUUID().toString();
        this.extraData = copyMe.extraData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Map<String, String> getExtraData() {
        return extraData;
    }

    public void setExtraData(Map<String, String> extraData) {
        this.extraData = extraData;
    }
}
