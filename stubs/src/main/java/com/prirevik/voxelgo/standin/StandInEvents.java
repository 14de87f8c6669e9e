/*
 * Stand-in for the game server's special events: the events running now, one per row of
 * special_events.tab (a login event for the devotion tree, a contest), as the client's
 * SpecialEventRegistry parses them (formatVersion 1: one object per component). Each event runs
 * from the start of the stand-in's current day (UTC) for the row's DAYS, on the player's shard.
 * A login event gives the row's RESOURCE and QUANTITY on each day, and DAYS times as much as its
 * bonus; a contest scores the row's TASK for TASK_POINTS a time, gives its first rank the reward and
 * its progress tier at DAYS times the points; a faction event is led by the row's PORTAL_LORD, for
 * the guilds to choose (CHOOSE_FACTION), and runs in turns: the first from the stand-in's first day
 * for DAYS (or from its start for the minutes of the system property standin.factionMinutes), then each next one (the
 * row's id plus 1000 a turn) is announced as the one before starts, so that guilds vote and choose
 * it (ChooseFactionScreen) while that one runs, and runs as long from a turn's length after that
 * one's end (when none runs, FactionScreen shows the ended one); a MODES_OPEN event opens the game modes of its row's
 * MODES (the endless dungeon: DungeonHelper.hasEndlessDungeonAccess opens it to such an event). The
 * resync carries them, and REFRESH_SPECIAL_EVENTS is answered with them as a SpecialEventsRaw. A devotion tree claim (DEVOTION_TREE_CLAIM_REWARD, sent
 * without waiting) is applied as the client's DevotionTreeRewards.claimReward applies it: the day's
 * reward (or the bonus, once every day is claimed) is kept in the player's login event data and
 * paid, so the next resync agrees; a day claimed twice or not today is left unchanged.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonValue.ValueType;
import com.badlogic.gdx.utils.JsonWriter.OutputType;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.LoginEventStateData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SpecialEventRaw;
import com.prirevik.voxelgo.network.messages.SpecialEventsRaw;

final class StandInEvents {
    private static final String TABLE = "special_events.tab";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** A faction event's turn: the row's id plus this for each turn after the first. */
    static final long FACTION_TURN_ID = 1000L;

    private final File statsFolder;
    /** A faction event's length when the system property standin.factionMinutes gives one (fractions too), else 0: its DAYS. */
    private final long factionLength = (long) (60000 * Double.parseDouble(System.getProperty("standin.factionMinutes", "0")));
    /** Where the faction events' turns begin: the start of the stand-in's first day, or its start with standin.factionMinutes. */
    private final long firstDay;

    StandInEvents(final File statsFolder) {
        this.statsFolder = statsFolder;
        final long now = System.currentTimeMillis();
        this.firstDay = this.factionLength > 0 ? now : now - now % DAY_MILLIS;
    }

    /** The events running at the time on the player's shard, one per row of the table. */
    SpecialEventsRaw forPlayer(final StandInPlayer player, final long now) throws IOException {
        final SpecialEventsRaw raw = new SpecialEventsRaw();
        final File file = new File(this.statsFolder, TABLE);
        if (!file.isFile()) {
            return raw;
        }
        final long start = now - now % DAY_MILLIS;
        final List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        for (String line : lines.subList(1, lines.size())) {
            final String[] cells = line.split("\t", -1);
            if (cells.length < 9) {
                continue;
            }
            final SpecialEventRaw event = new SpecialEventRaw();
            event.eventID = Long.parseLong(cells[0].trim());
            final JsonValue json = toJson(cells, player.getShardId(), start);
            if ("FACTION_EVENT".equals(cells[1].trim())) {
                // The turns to come, the coming one first (ChooseFactionScreen times its list by the
                // first event still to come), then the one running or ended last: each its id,
                // announced from visibleAfter, running from start to its end.
                final JsonValue range = json.get("visibility").get("timeRanges").get(0);
                range.addChild("visibleAfter", new JsonValue(0L));
                range.get("end").get("kind").set("TIME");
                range.get("end").addChild("endTime", new JsonValue(0L));
                for (int before = -2; before <= 0; before++) {
                    final long[] turn = factionTurn(cells, now, before);
                    final SpecialEventRaw faction = new SpecialEventRaw();
                    faction.eventID = turn[0];
                    json.get("id").set(turn[0], null);
                    range.get("start").set(turn[2], null);
                    range.get("visibleAfter").set(turn[1], null);
                    range.get("end").get("endTime").set(turn[3], null);
                    faction.jsonString = json.toJson(OutputType.json);
                    raw.events.add(faction);
                }
                continue;
            }
            event.jsonString = json.toJson(OutputType.json);
            raw.events.add(event);
        }
        raw.changed = true;
        return raw;
    }

    /**
     * Applies a devotion tree claim: INDEX is the day (1 is today, the event's first; -1 the
     * bonus), TYPE the login event's id.
     */
    void claimDevotion(final StandInPlayer player, final ActionMessage request) throws IOException {
        final int day = Integer.parseInt(request.extra.get(ClientEventParam.INDEX));
        final long eventId = Long.parseLong(request.extra.get(ClientEventParam.TYPE));
        final String[] row = row(eventId);
        final LoginEventStateData state = player.loginEvents(eventId);
        if (row == null || !"LOGIN_EVENT".equals(row[1].trim()) || state.extra.rewardsClaimed.containsKey(day)
                || (day != -1 && day != 1) || (day == -1 && state.extra.rewardsClaimed.size() < Integer.parseInt(row[2].trim()))) {
            return;
        }
        final RewardDrop drop = new RewardDrop();
        drop.resourceType = ResourceType.valueOf(row[7].trim());
        drop.quantity = Integer.parseInt(row[8].trim()) * (day == -1 ? Integer.parseInt(row[2].trim()) : 1);
        state.extra.rewardsClaimed.put(day, drop);
        if (drop.resourceType == ResourceType.DIAMONDS) {
            player.userInfo.diamonds += drop.quantity;
        } else {
            player.userExtra.resourceAmounts.merge(drop.resourceType, (long) drop.quantity, Long::sum);
        }
    }

    /**
     * The faction event's turn at the time (the one running, or ended last), or the one so many
     * turns before it (after it, for a negative before): its id, the time it is announced, its
     * start and its end. The first turn starts on the first day; each later one is announced as
     * the one before starts, and starts a turn's length after that one's end.
     */
    long[] factionTurn(final String[] row, final long now, final int before) {
        final long length = this.factionLength > 0 ? this.factionLength : Integer.parseInt(row[2].trim()) * DAY_MILLIS;
        final long turn = Math.max(0L, Math.max(0L, now - this.firstDay) / (2 * length) - before);
        final long start = this.firstDay + turn * 2 * length;
        return new long[] { Long.parseLong(row[0].trim()) + turn * FACTION_TURN_ID, turn == 0 ? start : start - 2 * length, start, start + length };
    }

    /**
     * The faction event shown at the time (before 0), or the one so many turns before it: its id,
     * its PORTAL_LORD and its end; null without a faction event row.
     */
    String[] faction(final long now, final int before) throws IOException {
        final File file = new File(this.statsFolder, TABLE);
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                final String[] cells = line.split("\t", -1);
                if (cells.length > 9 && "FACTION_EVENT".equals(cells[1].trim())) {
                    final long[] turn = factionTurn(cells, now, before);
                    return new String[] { Long.toString(turn[0]), cells[9].trim(), Long.toString(turn[3]) };
                }
            }
        }
        return null;
    }

    /** The faction event that ended last (as faction gives it), or null when none has. */
    String[] previousFaction(final long now) throws IOException {
        final String[] shown = faction(now, 0);
        final String[] previous = shown != null && Long.parseLong(shown[2]) <= now ? shown : faction(now, 1);
        return previous != null && Long.parseLong(previous[2]) <= now ? previous : null;
    }

    /**
     * The faction events announced and not ended at the time, as the client's
     * EventSchedules.getUpcomingFactionEvents keeps them (from visibleAfter to the end).
     */
    List<Long> upcomingFactions(final long now) throws IOException {
        final List<Long> upcoming = new ArrayList<>();
        final File file = new File(this.statsFolder, TABLE);
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                final String[] cells = line.split("\t", -1);
                for (int before = -1; before <= 0 && cells.length > 9 && "FACTION_EVENT".equals(cells[1].trim()); before++) {
                    final long[] turn = factionTurn(cells, now, before);
                    if (turn[1] <= now && now < turn[3]) {
                        upcoming.add(turn[0]);
                    }
                }
            }
        }
        return upcoming;
    }

    /** The table's row of the event, or null. */
    private String[] row(final long eventId) throws IOException {
        final File file = new File(this.statsFolder, TABLE);
        if (file.isFile()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                final String[] cells = line.split("\t", -1);
                if (cells.length >= 9 && cells[0].trim().equals(Long.toString(eventId))) {
                    return cells;
                }
            }
        }
        return null;
    }

    private static JsonValue toJson(final String[] row, final int shardId, final long start) {
        final String kind = row[1].trim();
        final int days = Integer.parseInt(row[2].trim());
        final JsonValue event = new JsonValue(ValueType.object);
        event.addChild("kind", new JsonValue(kind));
        event.addChild("id", new JsonValue(Long.parseLong(row[0].trim())));
        event.addChild("formatVersion", new JsonValue(1L));

        final JsonValue end = new JsonValue(ValueType.object);
        end.addChild("kind", new JsonValue("DURATION"));
        end.addChild("days", new JsonValue(days));
        end.addChild("hours", new JsonValue("00:00"));
        final JsonValue range = new JsonValue(ValueType.object);
        range.addChild("serverFilter", new JsonValue(Integer.toString(shardId)));
        range.addChild("start", new JsonValue(start));
        range.addChild("end", end);
        final JsonValue visibility = new JsonValue(ValueType.object);
        visibility.addChild("timeRanges", array(range));
        event.addChild("visibility", visibility);

        final JsonValue display = new JsonValue(ValueType.object);
        display.addChild("sortIndex", new JsonValue(Integer.parseInt(row[3].trim())));
        display.addChild("hidden", new JsonValue(false));
        display.addChild("title", new JsonValue(row[4].trim()));
        display.addChild("summary", new JsonValue(row[4].trim()));
        event.addChild("eventCardDisplay", display);

        final String resource = row[7].trim();
        final int quantity = Integer.parseInt(row[8].trim());
        if ("LOGIN_EVENT".equals(kind)) {
            final JsonValue items = new JsonValue(ValueType.array);
            for (int day = 1; day <= days; day++) {
                final JsonValue item = new JsonValue(ValueType.object);
                item.addChild("index", new JsonValue(day));
                item.addChild("rewardItem", array(reward(resource, quantity)));
                items.addChild(item);
            }
            final JsonValue login = new JsonValue(ValueType.object);
            login.addChild("bonus", array(reward(resource, quantity * days)));
            login.addChild("rewardItems", items);
            event.addChild("login_event", login);
        } else if ("CONTEST".equals(kind)) {
            final int points = Integer.parseInt(row[6].trim());
            final JsonValue taskItem = new JsonValue(ValueType.object);
            taskItem.addChild("type", new JsonValue(row[5].trim()));
            taskItem.addChild("countNeeded", new JsonValue(1));
            final JsonValue task = new JsonValue(ValueType.object);
            task.addChild("pointsEarned", new JsonValue(points));
            task.addChild("taskItem", taskItem);
            final JsonValue rank = new JsonValue(ValueType.object);
            rank.addChild("kind", new JsonValue("RANK"));
            rank.addChild("rank", new JsonValue(1));
            rank.addChild("rewarditem", group(resource, quantity));
            final JsonValue tier = new JsonValue(ValueType.object);
            tier.addChild("pointsRequired", new JsonValue((long) points * days));
            tier.addChild("rewarditem", group(resource, quantity));
            final JsonValue contest = new JsonValue(ValueType.object);
            contest.addChild("tasks", array(task));
            contest.addChild("rankRewards", array(rank));
            contest.addChild("progressRewards", array(tier));
            event.addChild("contest", contest);
        } else if ("FACTION_EVENT".equals(kind) && row.length > 9) {
            // A faction event led by the row's PORTAL_LORD, with no tasks of its own.
            final JsonValue faction = new JsonValue(ValueType.object);
            faction.addChild("portalLord", new JsonValue(row[9].trim()));
            faction.addChild("eventTaskTypes", new JsonValue(ValueType.array));
            event.addChild("factionEvent", faction);
        } else if ("PREMIUM_PASS".equals(kind)) {
            event.addChild("premiumPassData", StandInPremiumPass.data(resource, quantity, days));
        } else if ("MODES_OPEN".equals(kind)) {
            // The modes that the row's MODES names (comma-separated) open while the event runs.
            final JsonValue include = new JsonValue(ValueType.array);
            for (String mode : (row.length > 10 ? row[10] : "").trim().split(",")) {
                final JsonValue entry = new JsonValue(ValueType.object);
                entry.addChild("gameMode", new JsonValue(mode.trim()));
                include.addChild(entry);
            }
            final JsonValue filter = new JsonValue(ValueType.object);
            filter.addChild("include", include);
            final JsonValue modes = new JsonValue(ValueType.object);
            modes.addChild("gameModeFilter", filter);
            event.addChild("modesOpen", modes);
        }
        return event;
    }

    private static JsonValue reward(final String resource, final int quantity) {
        final JsonValue reward = new JsonValue(ValueType.object);
        reward.addChild("kind", new JsonValue("RESOURCE"));
        reward.addChild("resourceType", new JsonValue(resource));
        reward.addChild("quantity", new JsonValue(quantity));
        return reward;
    }

    /** A reward group for every player, of the one reward. */
    private static JsonValue group(final String resource, final int quantity) {
        final JsonValue target = new JsonValue(ValueType.object);
        target.addChild("kind", new JsonValue("EVERYONE"));
        final JsonValue group = new JsonValue(ValueType.object);
        group.addChild("rewardTarget", target);
        group.addChild("rewards", array(reward(resource, quantity)));
        return group;
    }

    private static JsonValue array(final JsonValue element) {
        final JsonValue array = new JsonValue(ValueType.array);
        array.addChild(element);
        return array;
    }
}
