/*
 * Stand-in for the game server's welcome week: a new player is eligible for its gift, which the
 * main menu offers once the first free gold chest is rolled. A claim (CLAIM_WELCOME_WEEK_REWARD,
 * sent without waiting) is applied as the client's WelcomeWeek.claimReward applies it: the day's
 * reward of welcome_week_rewards.tab (the row of node "Day" + the days claimed), one more day
 * claimed, the time of the claim, and the end of eligibility after the last day
 * (tutorial_constants.tab's WELCOME_WEEK_DAYS). The next resync carries it.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TimestampKey;

final class StandInWelcomeWeek {
    private static final String REWARDS_TABLE = "welcome_week_rewards.tab";
    private static final String CONSTANTS_TABLE = "tutorial_constants.tab";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final File statsFolder;

    StandInWelcomeWeek(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** A new player is eligible for the welcome week. */
    static void enrol(final StandInPlayer player) {
        player.userExtra.flagSettings.put(AccountFlag.WELCOME_WEEK_ELIGIBLE.name(), Boolean.TRUE);
    }

    /** Applies the claim when the client's own checks let it through; else nothing changes. */
    void claim(final StandInPlayer player, final long now) throws IOException {
        final int days = value(player, AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED);
        final int weekDays = Integer.parseInt(cell(CONSTANTS_TABLE, "WELCOME_WEEK_DAYS", 1, "7"));
        final Long last = player.userExtra.timestamps.get(TimestampKey.LAST_WELCOME_WEEK_REWARD);
        if (!Boolean.TRUE.equals(player.userExtra.flagSettings.get(AccountFlag.WELCOME_WEEK_ELIGIBLE.name()))
                || days == 1 || days >= weekDays || (last != null && last.longValue() + DAY_MILLIS > now)) {
            return;
        }
        final String result = cell(REWARDS_TABLE, "Day" + days, 4, "");
        ResourceType type = null;
        for (ResourceType each : ResourceType.values()) {
            if (each.name().equals(result)) {
                type = each;
            }
        }
        final long quantity = Long.parseLong(cell(REWARDS_TABLE, "Day" + days, 3, "0"));
        if (type == ResourceType.DIAMONDS) {
            player.userInfo.diamonds += quantity;
        } else if (type != null) {
            final Long held = player.userExtra.resourceAmounts.get(type);
            player.userExtra.resourceAmounts.put(type, (held == null ? 0L : held.longValue()) + quantity);
        }
        player.userExtra.flagValues.put(AccountFlag.WELCOME_WEEK_REWARDS_CLAIMED.name(), days + 1);
        player.userExtra.timestamps.put(TimestampKey.LAST_WELCOME_WEEK_REWARD, now);
        if (days + 1 == weekDays) {
            player.userExtra.flagSettings.put(AccountFlag.WELCOME_WEEK_ELIGIBLE.name(), Boolean.FALSE);
        }
    }

    private static int value(final StandInPlayer player, final AccountFlag flag) {
        final Integer value = player.userExtra.flagValues.get(flag.name());
        return value == null ? 0 : value.intValue();
    }

    /** The cell of the table's first row whose first or second cell is the key, or the fallback. */
    private String cell(final String table, final String key, final int column, final String fallback) throws IOException {
        final File file = new File(this.statsFolder, table);
        if (file.isFile()) {
            final List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                final String[] cells = line.split("\t", -1);
                if ((cells[0].equals(key) || (cells.length > 1 && cells[1].equals(key))) && cells.length > column) {
                    return cells[column].trim();
                }
            }
        }
        return fallback;
    }
}
