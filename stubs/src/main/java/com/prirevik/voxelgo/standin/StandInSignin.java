/*
 * Stand-in for the game server's monthly sign-in. Every resync (and the REFRESH_SPECIAL_EVENTS
 * answer) carries the sign-in windows as SigninRewards: last, this and next month (UTC), each a
 * reward a day, the rows of signin_rewards.tab in turn (RESULT, a resource, and QUANTITY). A claim
 * (Action1 CLAIM_SIGNIN_REWARD, sent without waiting once the client's DailySignin.claimReward
 * let it through) is applied by the client's DailySignin.claimReward on its PlayerData over the
 * record (StandInHeroes.playerData), in the windows the resyncs give: the normal half while the
 * day's daily_signin lasts (the track moved on to the next day), the VIP half when the VIP level
 * meets the day's bonus level and daily_signin_vip lasts (today's, or yesterday's once the VIP
 * level is raised the same day; the day kept as claimed in UserExtra.claimables), the claim's time
 * kept (LAST_MONTHLY_SIGNIN, LAST_MONTHLY_SERVER_SIGNIN). A claim the client refuses changes nothing.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.voxelgo.ClientErrorException;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClaimableStatus;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SigninReward;
import com.prirevik.voxelgo.network.messages.SigninRewards;

final class StandInSignin {
    private static final Log LOG = LogFactory.getLog(StandInSignin.class);
    private static final String TABLE = "signin_rewards.tab";

    private final File statsFolder;

    StandInSignin(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** The sign-in windows around the time. */
    SigninRewards windows(final long now) throws IOException {
        final SigninRewards rewards = new SigninRewards();
        rewards.lastMonth = window(now, -1);
        rewards.thisMonth = window(now, 0);
        rewards.nextMonth = window(now, 1);
        return rewards;
    }

    /** Applies the day's claim as the client's DailySignin.claimReward applies it, unless it refuses. */
    void claim(final StandInPlayer player, final ActionMessage request, final long now) throws IOException {
        final int index = Integer.parseInt(request.extra.get(ClientEventParam.INDEX));
        DailySignin.setCurrentState(windows(now));
        final PlayerData data = StandInHeroes.playerData(player);
        final ClaimableStatus status;
        try {
            status = DailySignin.claimReward(data, index);
        } catch (ClientErrorException e) {
            LOG.info("Player " + player.getId() + " can't claim sign-in day " + index);
            return;
        }
        player.userInfo.diamonds = (int) data.getResource(ResourceType.DIAMONDS);
        final RewardDrop reward = DailySignin.getRewardAt(data, index);
        LOG.info("Player " + player.getId() + " claimed sign-in day " + index + " (" + status + "): " + reward.quantity + " " + reward.resourceType);
    }

    /** The month (UTC) that many months from the time's, a reward for each of its days. */
    private SigninReward window(final long now, final int months) throws IOException {
        final Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.setTimeInMillis(now);
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.MONTH, months);
        final SigninReward window = new SigninReward();
        window.startTime = start.getTimeInMillis();
        final int days = start.getActualMaximum(Calendar.DAY_OF_MONTH);
        start.add(Calendar.MONTH, 1);
        window.endTime = start.getTimeInMillis();
        final List<String[]> rows = new ArrayList<>();
        final File file = new File(this.statsFolder, TABLE);
        final List<String> lines = file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : java.util.Collections.singletonList("");
        for (String line : lines.subList(1, lines.size())) {
            if (!line.trim().isEmpty()) {
                rows.add(line.split("\t", -1));
            }
        }
        for (int day = 0; day < days && !rows.isEmpty(); day++) {
            final String[] row = rows.get(day % rows.size());
            final RewardDrop reward = new RewardDrop();
            reward.resourceType = AdNetwork.tryValueOf(ResourceType.class, row[1].trim(), ResourceType.GOLD);
            reward.quantity = Integer.parseInt(row[2].trim());
            window.rewards.add(reward);
        }
        return window;
    }
}
