/*
 * Stand-in for the game server's premium pass: a PREMIUM_PASS row of special_events.tab is an
 * event (StandInEvents) whose premiumPassData carries the config that the client's PremiumPassStats
 * parses: a drop table of one node per day of the row's DAYS (DAY_1..), each the row's RESOURCE and
 * QUANTITY, its root the player's day of the pass (the table's UserDay). RequestPremiumPassEventInfos1
 * is answered with each such event's tiers (PremiumPassRewardsResponse1, a PremiumPassRewards per
 * day, indexed from 1 as the table's nodes). A day's claim (ClaimDailyPremiumPass1) needs the
 * passes that buying the pass gives; the store refuses every purchase (StandInStore), so no player
 * of the stand-in holds one and a claim is refused, as the client's PremiumPassHelper refuses it.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.prirevik.voxelgo.network.messages.ClaimDailyPremiumPassMessage;
import com.prirevik.voxelgo.network.messages.PremiumPassEventInfo;
import com.prirevik.voxelgo.network.messages.PremiumPassRewards;
import com.prirevik.voxelgo.network.messages.PremiumPassRewardsResponse;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class StandInPremiumPass {
    private static final Log LOG = LogFactory.getLog(StandInPremiumPass.class);
    private static final String TABLE = "special_events.tab";
    /** The pass's icon: the calendar of the store's pass card (DailyRewardPanel). */
    private static final String ICON = "common/common/icon_calendar";

    private final File statsFolder;

    StandInPremiumPass(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** The event's premiumPassData: its config, a drop table of a node per day of the pass. */
    static JsonValue data(final String resource, final int quantity, final int days) {
        final StringBuilder config = new StringBuilder("ID\tNODE\tWEIGHT\tQUANTITY\tRESULT\tBEHAVIOR\n1\tROOT\t1\t1\t<DAY_$UserDay$>\t\n");
        for (int day = 1; day <= days; day++) {
            config.append(day + 1).append("\tDAY_").append(day).append("\t1\t").append(quantity).append('\t').append(resource).append("\t\n");
        }
        final JsonValue data = new JsonValue(ValueType.object);
        data.addChild("config", new JsonValue(config.toString()));
        return data;
    }

    /** Each premium pass event of the table with its tiers. */
    PremiumPassRewardsResponse infos() throws IOException {
        final PremiumPassRewardsResponse response = new PremiumPassRewardsResponse();
        final File file = new File(this.statsFolder, TABLE);
        final List<String> lines = file.isFile() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of("");
        for (String line : lines.subList(1, lines.size())) {
            final String[] cells = line.split("\t", -1);
            if (cells.length < 9 || !"PREMIUM_PASS".equals(cells[1].trim())) {
                continue;
            }
            final PremiumPassEventInfo info = new PremiumPassEventInfo();
            info.eventID = Long.parseLong(cells[0].trim());
            info.eventTitle = cells[4].trim();
            info.eventDescription = cells[4].trim();
            info.eventIcon = ICON;
            for (int day = 1; day <= Integer.parseInt(cells[2].trim()); day++) {
                final RewardDrop drop = new RewardDrop();
                drop.resourceType = ResourceType.valueOf(cells[7].trim());
                drop.quantity = Integer.parseInt(cells[8].trim());
                final PremiumPassRewards tier = new PremiumPassRewards();
                tier.index = day;
                tier.rewards.add(drop);
                info.rewards.add(tier);
            }
            response.events.add(info);
        }
        return response;
    }

    /** A day's claim: refused, as the player holds no pass (none is sold). */
    static void claim(final StandInPlayer player, final ClaimDailyPremiumPassMessage claim) {
        LOG.info("ClaimDailyPremiumPass1 refused for player " + player.getId() + ", event " + claim.eventID + ": no pass bought.");
    }
}
