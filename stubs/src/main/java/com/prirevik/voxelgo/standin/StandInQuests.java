/*
 * Stand-in for the game server's side of the quests and medals. The client completes a quest
 * itself (QuestManager.completeQuest, once its own requirements are met) and tells the server
 * without waiting (Action1 COMPLETE_QUEST with the quest's ID). The stand-in applies it as the
 * client did: the quest's REWARDS of quest_stats.tab ("500 GOLD", a resource or an item, commas
 * between several) given, its completions (UserExtra.intCounts, as PlayerData keeps them by quest
 * id) one more and its time kept, a daily quest counted into the week's WEEKLY_DAILY_QUESTS_COMPLETE
 * (as QuestManager.completeQuest counts it), so the next resync agrees. A daily quest already done today, or
 * any other quest already done, is not paid twice.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.collect.EnumParser;
import com.prirevik.voxelgo.game.objects.AccountFlag;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class StandInQuests {
    private static final Log LOG = LogFactory.getLog(StandInQuests.class);
    private static final String TABLE = "quest_stats.tab";

    private final File statsFolder;

    StandInQuests(final File statsFolder) {
        this.statsFolder = statsFolder;
    }

    /** Applies a quest the client completed. */
    void complete(final StandInPlayer player, final ActionMessage request, final long now) throws IOException {
        final int id = Integer.parseInt(request.extra.get(ClientEventParam.ID));
        String[] quest = null;
        String[] header = null;
        for (String line : Files.readAllLines(new File(this.statsFolder, TABLE).toPath(), StandardCharsets.UTF_8)) {
            final String[] cells = line.split("\t", -1);
            if (header == null) {
                header = cells;
            } else if (cells[0].trim().equals(Integer.toString(id))) {
                quest = cells;
            }
        }
        if (quest == null) {
            LOG.info("Player " + player.getId() + " completed quest " + id + ", which " + TABLE + " doesn't list");
            return;
        }
        final String type = cell(header, quest, "QUEST_TYPE");
        final int done = player.userExtra.intCounts.getOrDefault(id, 0);
        final Long last = player.userExtra.timedProperties.get(id);
        if ("DAILY_QUEST".equals(type) ? last != null && last.longValue() >= midnight(now) : done > 0) {
            LOG.info("Player " + player.getId() + " already completed quest " + id);
            return;
        }
        for (String reward : cell(header, quest, "REWARDS").split(",")) {
            final String[] parts = reward.trim().split("\\s+");
            if (parts.length == 2) {
                give(player, parts[1], Integer.parseInt(parts[0].replace(",", "")));
            }
        }
        player.userExtra.intCounts.put(id, done + 1);
        player.userExtra.timedProperties.put(id, now);
        if ("DAILY_QUEST".equals(type)) {
            player.userExtra.flagValues.merge(AccountFlag.WEEKLY_DAILY_QUESTS_COMPLETE.name(), 1, Integer::sum);
        }
        LOG.info("Player " + player.getId() + " completed " + type + " " + cell(header, quest, "KEY") + ": " + cell(header, quest, "REWARDS"));
    }

    private static void give(final StandInPlayer player, final String name, final int quantity) {
        final ResourceType resource = AdNetwork.tryValueOf(ResourceType.class, name, ResourceType.DEFAULT);
        if (resource == ResourceType.DIAMONDS) {
            player.userInfo.diamonds += quantity;
        } else if (resource != ResourceType.DEFAULT) {
            player.userExtra.resourceAmounts.merge(resource, (long) quantity, Long::sum);
        } else {
            final LootItemKind item = EnumParser.lookup(LootItemKind.class, name);
            if (item != null) {
                player.userExtra.items.merge(item, quantity, Integer::sum);
            }
        }
    }

    private static String cell(final String[] header, final String[] row, final String column) {
        for (int i = 0; i < header.length && i < row.length; i++) {
            if (header[i].trim().equals(column)) {
                return row[i].trim();
            }
        }
        return "";
    }

    /** The start of the day (UTC) of the time. */
    private static long midnight(final long now) {
        final Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
