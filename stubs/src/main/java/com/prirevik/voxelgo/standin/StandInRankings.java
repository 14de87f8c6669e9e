/*
 * Stand-in for the game server's rankings: the players that the stand-in keeps and the
 * computer-made opponents of StandInOpponents, and the guilds that players created. A player's
 * power and stars are counted from its heroes as StandInOpponents counts them (the client's
 * UnitStats.getHeroPower): total power over every hero, team power over the five strongest (the
 * client's team), stars over every hero. The stand-in keeps no dungeon depth, cosmetic points,
 * hero stamps or ascended heroes: those rankings list everyone at 0. A guild's value is the sum of
 * its members'. Contests: a player stands at its points in the contest asked for (ID), as its
 * resync carries them; guilds at 0 points, and the computer-made opponents at their power.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.ContestData;
import com.prirevik.voxelgo.network.messages.ContestRankingRow;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.GuildContestRankingRow;
import com.prirevik.voxelgo.network.messages.GuildContestRankings;
import com.prirevik.voxelgo.network.messages.GuildRankings;
import com.prirevik.voxelgo.network.messages.GuildRow;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.PlayerRankings;
import com.prirevik.voxelgo.network.messages.PlayerRow;
import com.prirevik.voxelgo.network.messages.RankingCategory;

final class StandInRankings {
    /** The commands answered here. */
    static final Set<Command> COMMANDS = EnumSet.of(Command.GET_PLAYER_RANKINGS, Command.GET_GUILD_RANKINGS,
            Command.GET_CONTEST_RANKINGS, Command.GET_GUILD_CONTEST_RANKINGS);
    /** Heroes that make a team, as PowerRankings counts the team power. */
    static final int TEAM_SIZE = 5;

    private final Collection<StandInPlayer> players;
    private final Map<Long, StandInGuild> guilds;
    private final StandInOpponents opponents;

    /** Ranks the players and guilds of these live collections among the opponents. */
    StandInRankings(final Collection<StandInPlayer> players, final Map<Long, StandInGuild> guilds, final StandInOpponents opponents) {
        this.players = players;
        this.guilds = guilds;
        this.opponents = opponents;
    }

    /** The reply to one of COMMANDS from the player. */
    Message answer(final StandInPlayer player, final ActionMessage action) {
        switch (action.command) {
            case GET_PLAYER_RANKINGS:
                return playerRankings(player, RankingCategory.valueOf(action.extra.get(ClientEventParam.TYPE)));
            case GET_GUILD_RANKINGS:
                return guildRankings(player, RankingCategory.valueOf(action.extra.get(ClientEventParam.TYPE)));
            case GET_CONTEST_RANKINGS:
                return contestRankings(player, Long.parseLong(action.extra.get(ClientEventParam.ID)));
            default:
                return guildContestRankings(player);
        }
    }

    PlayerRankings playerRankings(final StandInPlayer player, final RankingCategory category) {
        PlayerRankings rankings = new PlayerRankings();
        rankings.rankType = category;
        rankings.topPlayers = rows(category);
        for (PlayerRow row : rankings.topPlayers) {
            if (row.info.userId == player.getId()) {
                rankings.yourRank = rankings.topPlayers.indexOf(row) + 1;
                rankings.yourPlayerValue = row.value;
            }
        }
        return rankings;
    }

    GuildRankings guildRankings(final StandInPlayer player, final RankingCategory category) {
        GuildRankings rankings = new GuildRankings();
        rankings.rankType = category;
        List<PlayerRow> members = rows(category);
        for (StandInGuild guild : this.guilds.values()) {
            GuildRow row = new GuildRow();
            row.guildInfo = guild.toGuildInfo();
            rankings.topGuilds.add(row);
        }
        rankings.topGuilds.sort(Comparator.comparingLong((GuildRow row) -> guildValue(row.guildInfo.summary.guildID, members)).reversed());
        for (int i = 0; i < rankings.topGuilds.size(); i++) {
            GuildRow row = rankings.topGuilds.get(i);
            long value = guildValue(row.guildInfo.summary.guildID, members);
            switch (category) {
                case TEAM_POWER:
                    row.guildInfo.teamPower = value;
                    row.guildInfo.teamPowerRank = i + 1;
                    break;
                case TOTAL_POWER:
                    row.guildInfo.totalPower = value;
                    row.guildInfo.totalPowerRank = i + 1;
                    break;
                case TOTAL_STARS:
                    row.guildInfo.totalStars = value;
                    row.guildInfo.totalStarsRank = i + 1;
                    break;
                default:
                    break;
            }
            if (row.guildInfo.summary.guildID == player.userInfo.basicInfo.guildId) {
                rankings.yourGuildRank = i + 1;
                rankings.yourGuildValue = value;
            }
        }
        return rankings;
    }

    ContestRankings contestRankings(final StandInPlayer player, final long contestId) {
        ContestRankings rankings = new ContestRankings();
        for (PlayerRow row : rows(RankingCategory.TOTAL_POWER)) {
            ContestRankingRow entry = new ContestRankingRow();
            entry.playerRow = row;
            entry.points = row.info.userId >= StandInOpponents.FIRST_OPPONENT_ID ? row.totalPower : points(row.info.userId, contestId);
            rankings.topPlayers.add(entry);
        }
        rankings.topPlayers.sort(Comparator.comparingLong((ContestRankingRow row) -> row.points).reversed());
        for (ContestRankingRow entry : rankings.topPlayers) {
            entry.rank = rankings.topPlayers.indexOf(entry) + 1;
            if (entry.playerRow.info.userId == player.getId()) {
                rankings.yourInfo = entry;
            }
        }
        return rankings;
    }

    /** The player's points in the contest (StandInPlayer.contests), 0 before it scores. */
    private long points(final long userId, final long contestId) {
        for (StandInPlayer player : this.players) {
            ContestData score = player.contests.contests.get(contestId);
            if (player.getId() == userId && score != null) {
                return score.points;
            }
        }
        return 0L;
    }

    GuildContestRankings guildContestRankings(final StandInPlayer player) {
        GuildContestRankings rankings = new GuildContestRankings();
        for (StandInGuild guild : this.guilds.values()) {
            GuildContestRankingRow entry = new GuildContestRankingRow();
            entry.guildRow.guildInfo = guild.toGuildInfo();
            entry.rank = rankings.topGuilds.size() + 1;
            rankings.topGuilds.add(entry);
            if (guild.getId() == player.userInfo.basicInfo.guildId) {
                rankings.yourGuildInfo = entry;
            }
        }
        rankings.guildContestData.points = rankings.yourGuildInfo.points;
        rankings.guildContestData.totalParticipants = rankings.topGuilds.size();
        return rankings;
    }

    /** Every player and opponent with its figures, ranked by the category's value. */
    private List<PlayerRow> rows(final RankingCategory category) {
        List<PlayerRow> rows = new ArrayList<>();
        for (StandInPlayer player : this.players) {
            synchronized (player) {
                List<int[]> heroes = new ArrayList<>();
                for (HeroData hero : player.userExtra.heroes.values()) {
                    heroes.add(new int[] { StandInOpponents.powerOf(hero), hero.stars });
                }
                PlayerRow row = new PlayerRow();
                row.info = player.userInfo.basicInfo;
                StandInGuild guild = this.guilds.get(row.info.guildId);
                if (guild != null) {
                    row.guildInfo = guild.toGuildInfo().summary;
                }
                rows.add(count(row, heroes));
            }
        }
        for (int place = 0; place < StandInOpponents.LEAGUE_SIZE; place++) {
            ArenaRow opponent = this.opponents.opponent(place);
            List<int[]> heroes = new ArrayList<>();
            for (HeroSummary hero : opponent.lineup) {
                heroes.add(new int[] { StandInOpponents.powerOf(Collections.singletonList(hero)), hero.stars });
            }
            rows.add(count(opponent.playerRow, heroes));
        }
        for (PlayerRow row : rows) {
            row.value = valueOf(row, category);
        }
        rows.sort(Comparator.comparingInt((PlayerRow row) -> row.value).reversed());
        for (int i = 0; i < rows.size(); i++) {
            PlayerRow row = rows.get(i);
            switch (category) {
                case TEAM_POWER:
                    row.teamPowerRank = i + 1;
                    break;
                case TOTAL_POWER:
                    row.totalPowerRank = i + 1;
                    break;
                case TOTAL_STARS:
                    row.totalStarsRank = i + 1;
                    break;
                case DUNGEON_DEPTH:
                    row.dungeonDepthRank = i + 1;
                    break;
                case COSMETIC_POINTS:
                    row.cosmeticPointsRank = i + 1;
                    break;
                case HERO_STAMPS:
                    row.heroStampsRank = i + 1;
                    break;
                case HEROES_ASCENDED:
                    row.heroesAscendedRank = i + 1;
                    break;
                default:
                    break;
            }
        }
        return rows;
    }

    /** The row's power and stars from its heroes' powers and stars. */
    private static PlayerRow count(final PlayerRow row, final List<int[]> heroes) {
        heroes.sort(Comparator.comparingInt((int[] hero) -> hero[0]).reversed());
        for (int i = 0; i < heroes.size(); i++) {
            int power = heroes.get(i)[0];
            row.totalPower += power;
            if (i < TEAM_SIZE) {
                row.teamPower += power;
            }
            row.totalStars += heroes.get(i)[1];
        }
        return row;
    }

    private static int valueOf(final PlayerRow row, final RankingCategory category) {
        switch (category) {
            case TEAM_POWER:
                return row.teamPower;
            case TOTAL_POWER:
                return row.totalPower;
            case TOTAL_STARS:
                return row.totalStars;
            case DUNGEON_DEPTH:
                return row.dungeonDepth;
            case COSMETIC_POINTS:
                return row.cosmeticPoints;
            case HERO_STAMPS:
                return row.heroStamps;
            default:
                return row.heroesAscended;
        }
    }

    private static long guildValue(final long guildId, final List<PlayerRow> rows) {
        long value = 0L;
        for (PlayerRow row : rows) {
            if (row.info.guildId == guildId && guildId != 0L) {
                value += row.value;
            }
        }
        return value;
    }
}
