/*
 * Caches the latest leaderboard data per ranking category in static maps and derives the local
 * player's power figures. applyStats stores a player leaderboard and then recomputes the current
 * user's totals from their heroes. applyRank stores a guild leaderboard and, for three categories,
 * copies the guild's own value and rank into the shared guild info. The getters fall back to empty
 * lists or -1 for categories not yet received, and clearAll drops everything.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.GuildInfo;
import com.prirevik.voxelgo.network.messages.GuildRankings;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.PlayerRankings;
import com.prirevik.voxelgo.network.messages.PlayerRow;
import com.prirevik.voxelgo.network.messages.RankingCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import app.SupportUtils;

public abstract class PowerRankings {
    /**
     * Static, so the cache is shared by all callers and each apply call overwrites only its own
     * category.
     */
    private static Map<RankingCategory, List<PlayerRow>> statEntries = new EnumMap<>(RankingCategory.class);
    private static Map<RankingCategory, Integer> statValues = new EnumMap<>(RankingCategory.class);
    private static Map<RankingCategory, List<GuildRow>> rankEntries = new EnumMap<>(RankingCategory.class);
    private static Map<RankingCategory, Integer> rankValues = new EnumMap<>(RankingCategory.class);

    public static List<PlayerRow> getStatEntries(RankingCategory rankingType) {
        List<PlayerRow> result = statEntries.get(rankingType);
        if (result == null) {
            result = Collections.emptyList();
        }
        return result;
    }

    public static List<GuildRow> getRankEntries(RankingCategory rankingType) {
        List<GuildRow> result = rankEntries.get(rankingType);
        if (result == null) {
            result = Collections.emptyList();
        }
        return result;
    }

    /**
     * -1 means no player leaderboard has been applied for this category.
     */
    public static int getStatValue(RankingCategory rankingType) {
        Integer result = statValues.get(rankingType);
        if (result == null) {
            result = -1;
        }
        return result;
    }

    public static void applyStats(PlayerRankings input) {
        RankingCategory type = input.rankType;
        // The read-only wrapper keeps getStatEntries callers from altering the cache; it is a
        // view, so changes to the message's list still show through.
        statEntries.put(type, Collections.unmodifiableList(input.topPlayers));
        statValues.put(type, input.yourPlayerValue);
        // The user's totals are recomputed from their heroes on every player leaderboard update,
        // not taken from the received values.
        computePower(SupportUtils.game.getUser());
    }

    public static void applyRank(GuildRankings input) {
        RankingCategory type = input.rankType;
        rankEntries.put(type, Collections.unmodifiableList(input.topGuilds));
        rankValues.put(type, input.yourGuildRank);
        GuildInfo guild = SupportUtils.game.getGuildInfo();
        // Only these three categories update the guild info; any other category is cached and
        // leaves it unchanged.
        switch (input.rankType) {
            case TEAM_POWER:
                guild.teamPower = input.yourGuildValue;
                guild.teamPowerRank = input.yourGuildRank;
                break;
            case TOTAL_POWER:
                guild.totalPower = input.yourGuildValue;
                guild.totalPowerRank = input.yourGuildRank;
                break;
            case TOTAL_STARS:
                guild.totalStars = input.yourGuildValue;
                guild.totalStarsRank = input.yourGuildRank;
                break;
            default:
        }
    }

    public static void clearAll() {
        statEntries.clear();
        statValues.clear();
        rankEntries.clear();
        rankValues.clear();
    }

    public static void computePower(com.prirevik.voxelgo.game.objects.Player player) {
        // The capacities match the caps passed to insertTopValue below.
        ArrayList<Integer> topFive = new ArrayList<>(5);
        ArrayList<Integer> topFifteen = new ArrayList<>(15);
        int totalPower = 0;
        int totalStars = 0;
        for (com.prirevik.voxelgo.game.objects.Hero hero : player.getHeroes()) {
            int power = UnitStats.getHeroPower(hero);
            totalPower += power;
            totalStars += hero.getStars();
            insertTopValue(topFive, 5, power);
            insertTopValue(topFifteen, 15, power);
        }

        // The five strongest heroes, or all heroes when fewer than five: powers 10, 40 and 30 give
        // 80.
        int teamPower = 0;
        for (int i = 0; i < topFive.size(); i++) {
            teamPower += topFive.get(i);
        }

        // Same rule with fifteen heroes, so roster power never exceeds total power.
        int rosterPower = 0;
        for (int i = 0; i < topFifteen.size(); i++) {
            rosterPower += topFifteen.get(i);
        }

        player.setTotalPower(totalPower);
        player.setTeamPower(teamPower);
        player.setTotalStars(totalStars);
        player.setRosterPower(rosterPower);
    }

    // Keeps topValues sorted ascending, holding at most size of the largest values seen.
    private static void insertTopValue(ArrayList<Integer> topValues, int size, int value) {
        // While below capacity, inserts before the first value that is not smaller, keeping
        // ascending order; a tie goes before the equal value.
        if (topValues.size() < size) {
            int i = 0;
            while (i < topValues.size() && topValues.get(i) < value) {
                i++;
            }
            topValues.add(i, value);
        } else if (topValues.get(0) < value) {
            int i = 0;
            // Finds the last index whose successor is still smaller, then shifts the entries
            // before it down one place, dropping the old minimum: [10, 20, 30] with 25 gives i =
            // 1, then [20, 20, 30], then [20, 25, 30].
            while (i < topValues.size() - 1 && topValues.get(i + 1) < value) {
                i++;
            }
            for (int j = 0; j < i; j++) {
                topValues.set(j, topValues.get(j + 1));
            }
            topValues.set(i, value);
        }
    }
}
