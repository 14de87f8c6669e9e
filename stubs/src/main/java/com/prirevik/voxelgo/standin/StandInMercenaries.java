/*
 * Stand-in for the game server's mercenaries board of each guild: a member posts one of its
 * heroes there (Action1 POST_HERO, as the client adds it to its board); GET_HEROES_FOR_HIRE lists
 * the board of the player's guild (HeroesForHire1, the job board's when ENTRY_POINT says so);
 * HIRE_HERO charges the player what the client charges (COUNT, the hire's cost, in gold) and gives
 * it the mercenary for the battle mode (LEVEL), as PlayerData.setMercenary keeps it, so a resync
 * agrees. The boards live in memory while the stand-in runs.
 */
package com.prirevik.voxelgo.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.prirevik.net.client.Message;
import com.prirevik.voxelgo.network.messages.ActionMessage;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ClientEventParam;
import com.prirevik.voxelgo.network.messages.Command;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroesForHire;
import com.prirevik.voxelgo.network.messages.MercenaryContainer;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitType;

final class StandInMercenaries {
    private static final Log LOG = LogFactory.getLog(StandInMercenaries.class);
    static final Set<Command> COMMANDS = EnumSet.of(Command.POST_HERO, Command.GET_HEROES_FOR_HIRE, Command.HIRE_HERO);

    private final StandInGuilds guilds;
    /** Each guild's board, by guild id. */
    private final Map<Long, List<MercenaryHeroData>> boards = new ConcurrentHashMap<>();

    StandInMercenaries(final StandInGuilds guilds) {
        this.guilds = guilds;
    }

    /** The board for GET_HEROES_FOR_HIRE; nothing for the other commands, which the client awaits no answer to. */
    List<Message> answer(final StandInPlayer player, final ActionMessage request, final long now) {
        StandInGuild guild = this.guilds.guildOf(player);
        if (guild == null) {
            return Arrays.asList(StandInGuilds.refusal("Not in a guild."));
        }
        List<MercenaryHeroData> board = this.boards.computeIfAbsent(guild.getId(), id -> new ArrayList<>());
        synchronized (board) {
            if (request.command == Command.GET_HEROES_FOR_HIRE) {
                HeroesForHire heroes = new HeroesForHire();
                heroes.guildID = guild.getId();
                heroes.forJobBoard = Boolean.parseBoolean(request.extra.get(ClientEventParam.ENTRY_POINT));
                heroes.mercenaries.addAll(board);
                return Arrays.asList(heroes);
            }
            synchronized (player) {
                if (request.command == Command.POST_HERO) {
                    post(player, request.heroType, board, now);
                } else {
                    hire(player, request, board);
                }
            }
        }
        return Collections.emptyList();
    }

    private static void post(final StandInPlayer player, final UnitType type,
            final List<MercenaryHeroData> board, final long now) {
        HeroData hero = player.userExtra.heroes.get(type);
        if (hero == null) {
            LOG.info("POST_HERO refused: player " + player.getId() + " has no " + type);
            return;
        }
        MercenaryHeroData posted = new MercenaryHeroData();
        posted.ownerID = player.getId();
        posted.ownerName = player.userInfo.basicInfo.name;
        posted.postTime = now;
        posted.programDataInProgram_heroData = hero;
        board.add(posted);
        player.userExtra.mercenaryGuildId = player.userInfo.basicInfo.guildId;
        LOG.info("Player " + player.getId() + " posted " + type + " to guild " + player.userInfo.basicInfo.guildId + "'s board");
    }

    private static void hire(final StandInPlayer player, final ActionMessage request, final List<MercenaryHeroData> board) {
        long owner = Long.parseLong(request.extra.get(ClientEventParam.ID));
        for (MercenaryHeroData posted : board) {
            if (posted.ownerID == owner && posted.programDataInProgram_heroData.unitType == request.heroType) {
                long cost = Long.parseLong(request.extra.get(ClientEventParam.COUNT));
                long gold = player.userExtra.resourceAmounts.getOrDefault(ResourceType.GOLD, 0L);
                if (gold < cost) {
                    LOG.info("HIRE_HERO refused: " + gold + " gold of " + cost);
                    return;
                }
                player.userExtra.resourceAmounts.put(ResourceType.GOLD, gold - cost);
                MercenaryContainer hired = new MercenaryContainer();
                hired.mercenaries.add(posted);
                player.userExtra.mercenaries.put(BattleMode.valueOf(request.extra.get(ClientEventParam.LEVEL)), hired);
                LOG.info("Player " + player.getId() + " hired " + request.heroType + " of player " + owner + " for " + cost + " gold");
                return;
            }
        }
        LOG.info("HIRE_HERO refused: no " + request.heroType + " of player " + owner + " on the board");
    }
}
