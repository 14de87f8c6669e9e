/*
 * Stand-in for the game server's other players, as the arena's league shows them: plain
 * computer-made opponents, each a name and a lineup of the heroes that the shipped unit table
 * (unitstats.tab, rows whose TIER is a hero tier and that give a BASIC_SKILL) names, their levels
 * rising with their place, each lineup in the slots that the client keeps (front heroes in the
 * default layout's front slots, then back heroes, as FormationUtil.validate checks them; SECTION
 * gives the side).
 * Their power and the player's are counted alike, as the client counts its own row's (ArenaRankRow:
 * UnitStats.getHeroPower of each hero); a player's row is its arena defence, as its attackers meet it
 * (defenceOf).
 * A player's league is the tier and division that StandInArenaBattles moved it to (COPPER 1 at
 * first); each division above COPPER 1 gives its opponents LEVELS_PER_DIVISION more levels.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.badlogic.gdx.utils.Array;
import com.prirevik.common.ads.Pair;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.combat.FormationBuilder;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.ArenaInfo;
import com.prirevik.voxelgo.network.messages.ArenaRow;
import com.prirevik.voxelgo.network.messages.ArenaTier;
import com.prirevik.voxelgo.network.messages.ArenaType;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroSummary;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

final class StandInOpponents {
    static final String UNIT_TABLE = "unitstats.tab";
    /** Opponents in a league, beside the player. */
    static final int LEAGUE_SIZE = 9;
    /** Heroes in a lineup, as many as the player starts with. */
    static final int LINEUP_SIZE = StandInPlayer.STARTING_HEROES.length;
    /** The top places of a league that are promoted. */
    static final int PROMOTE_POSITIONS = 3;
    /** Ids of the computer-made opponents, apart from the players' (which count up from 1). */
    static final long FIRST_OPPONENT_ID = 1000000L;
    /** The league a player starts in, and the opponents' levels gained with each division above it. */
    static final Pair<ArenaTier, Integer> FIRST_LEAGUE = new Pair<>(ArenaTier.COPPER, 1);
    static final int LEVELS_PER_DIVISION = 10;

    /** Front slots of a lineup, the default layout's (FRONT_2_BACK_3). */
    static final int FRONT_SLOTS = FormationUtil.getFrontSize(Formation.DEFAULT_LAYOUT);

    /** The heroes by side, from the table's SECTION. */
    private final List<UnitType> front = new ArrayList<>();
    private final List<UnitType> back = new ArrayList<>();
    /** The heroes' health in full, the table's MAX_HP. */
    private final Map<UnitType, Integer> maxHp = new EnumMap<>(UnitType.class);
    /** Per player, the league it was moved to; none is FIRST_LEAGUE. */
    private final Map<Long, Pair<ArenaTier, Integer>> leagues = new ConcurrentHashMap<>();

    /** Reads the heroes from the folder's unit table; without one, the player's starting heroes. */
    StandInOpponents(final File statsFolder) throws IOException {
        List<UnitType> heroes = new ArrayList<>();
        File table = new File(statsFolder, UNIT_TABLE);
        if (table.isFile()) {
            List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
            List<String> header = lines.isEmpty() ? new ArrayList<>() : Arrays.asList(lines.get(0).split("\t"));
            int unit = header.indexOf("UNIT");
            int tier = header.indexOf("TIER");
            int section = header.indexOf("SECTION");
            int skill = header.indexOf("BASIC_SKILL");
            int hp = header.indexOf("MAX_HP");
            for (String line : lines.subList(Math.min(1, lines.size()), lines.size())) {
                String[] cells = line.split("\t");
                if (unit < 0 || tier < 0 || cells.length <= Math.max(unit, tier) || !cells[tier].startsWith("HERO")) {
                    continue;
                }
                if (skill >= 0 && (cells.length <= skill || cells[skill].isEmpty())) {
                    // A hero that the table gives no basic attack doesn't fight: it is left out.
                    continue;
                }
                UnitType type = UnitType.valueOf(cells[unit]);
                heroes.add(type);
                if (hp >= 0 && cells.length > hp && !cells[hp].isEmpty()) {
                    this.maxHp.put(type, Integer.parseInt(cells[hp]));
                }
                (section >= 0 && "BACK".equals(cells[section]) ? this.back : this.front).add(type);
            }
        }
        if (heroes.isEmpty()) {
            heroes.addAll(Arrays.asList(StandInPlayer.STARTING_HEROES));
        }
        if (this.front.isEmpty() || this.back.isEmpty()) {
            // Without both sides in the table, every slot takes the heroes in turn.
            this.front.clear();
            this.back.clear();
            this.front.addAll(heroes);
            this.back.addAll(heroes);
        }
    }

    /** A hero's health in full (the table's MAX_HP), or 0 when the table gives none. */
    int maxHpOf(final UnitType type) {
        Integer hp = this.maxHp.get(type);
        return hp == null ? 0 : hp;
    }

    /** A hero's power as the client counts it: UnitStats.getHeroPower, the hero as MessageConverter converts a resync's. */
    static int powerOf(final HeroData hero) {
        return UnitStats.getHeroPower(MessageConverter.toBattleUnitData(hero));
    }

    /** The power of a lineup, each hero as the battle modes hand it to the client (StandInLineups). */
    static int powerOf(final List<HeroSummary> lineup) {
        int power = 0;
        for (HeroData hero : StandInLineups.heroData(lineup)) {
            power += powerOf(hero);
        }
        return power;
    }

    /**
     * The opponent at a place of the league (0 the weakest): its heroes in turn, front heroes in the
     * front slots and back heroes after them, level place + 1.
     */
    ArenaRow opponent(final int place) {
        return opponent(place, 0);
    }

    /** The opponent at a place of a league the divisions above FIRST_LEAGUE: its levels that many LEVELS_PER_DIVISION higher. */
    private ArenaRow opponent(final int place, final int divisions) {
        ArenaRow row = new ArenaRow();
        row.playerRow.info.userId = FIRST_OPPONENT_ID + place;
        row.playerRow.info.name = "Opponent " + (place + 1);
        row.playerRow.info.teamLevel = place + 1;
        for (int i = 0; i < LINEUP_SIZE; i++) {
            HeroSummary hero = new HeroSummary();
            List<UnitType> side = i < FRONT_SLOTS ? this.front : this.back;
            hero.unitType = side.get((place + i) % side.size());
            hero.level = place + 1 + divisions * LEVELS_PER_DIVISION;
            hero.rarity = RarityTier.WHITE;
            hero.stars = 1;
            row.lineup.add(hero);
        }
        row.heroPower = powerOf(row.lineup);
        return row;
    }

    /** The player's row: its arena defence (defenceOf) as summaries. */
    static ArenaRow rowOf(final StandInPlayer player) {
        ArenaRow row = new ArenaRow();
        row.playerRow.info = player.userInfo.basicInfo;
        for (HeroData data : defenceOf(player)) {
            if (data.unitType == UnitType.DEFAULT) {
                continue;
            }
            HeroSummary hero = new HeroSummary();
            hero.unitType = data.unitType;
            hero.level = data.level;
            hero.rarity = data.rarity;
            hero.stars = data.stars;
            row.lineup.add(hero);
            row.heroPower += powerOf(data);
        }
        return row;
    }

    /**
     * The player's arena defence as an attacker meets it: the lineup saved on ArenaDefenseScreen
     * (BATTLE_ARENA_DEFENSE), slot by slot the player's own hero (an empty slot DEFAULT, which
     * ArenaBattleScreen skips, keeping the slots); with none saved, the one that the lineup screen's
     * auto fill (FormationTable.fillTeam: FormationBuilder.buildFormation) places in the default layout.
     */
    static List<HeroData> defenceOf(final StandInPlayer player) {
        Lineup defence = player.userExtra.lineups.get(LineupType.BATTLE_ARENA_DEFENSE);
        List<HeroData> heroes = new ArrayList<>();
        if (defence != null) {
            for (UnitType type : defence.heroes) {
                heroes.add(player.userExtra.heroes.getOrDefault(type, new HeroData()));
            }
            return heroes;
        }
        // The player's heroes as MessageConverter converts a resync's (the arena's lineups read nothing else of the player).
        PlayerData data = new PlayerData();
        Array<UnitData> candidates = new Array<>();
        for (HeroData owned : player.userExtra.heroes.values()) {
            UnitData hero = MessageConverter.toBattleUnitData(owned);
            data.addUnit(hero);
            if (UnitStats.isAvailableFor(LineupType.BATTLE_ARENA_DEFENSE, hero.getUnitType())) {
                candidates.add(hero);
            }
        }
        UnitData empty = new UnitData();
        empty.setUnitType(UnitType.DEFAULT);
        Map<Integer, UnitData> slots = FormationBuilder.buildFormation(data, Formation.DEFAULT_LAYOUT, LineupType.BATTLE_ARENA_DEFENSE, candidates, null, empty, null, 0);
        for (int slot = 0; slot < FormationUtil.getLineSize(Formation.DEFAULT_LAYOUT); slot++) {
            UnitData hero = slots.get(slot);
            heroes.add(hero == null ? new HeroData() : player.userExtra.heroes.getOrDefault(hero.getUnitType(), new HeroData()));
        }
        return heroes;
    }

    /**
     * The player's league in one arena: the player and the computer-made opponents, strongest
     * first, in the player's league (COPPER 1 at first, the lowest tier's top division); the top is platinum's first.
     */
    ArenaInfo arenaFor(final StandInPlayer player, final ArenaType type) {
        return arenaFor(player, type, leagueOf(player));
    }

    /** The player and the computer-made opponents of the given league, as arenaFor gives its own. */
    ArenaInfo arenaFor(final StandInPlayer player, final ArenaType type, final Pair<ArenaTier, Integer> league) {
        ArenaInfo info = new ArenaInfo();
        info.type = type;
        info.yourInfo = rowOf(player);
        info.leagueData.add(info.yourInfo);
        // Divisions above COPPER 1, five a tier as ArenaRules.getPromotion climbs them.
        int divisions = Math.max(0, (league.getFirst().ordinal() - ArenaTier.COPPER.ordinal()) * 5 + 1 - league.getSecond());
        for (int place = 0; place < LEAGUE_SIZE; place++) {
            info.leagueData.add(opponent(place, divisions));
        }
        info.leagueData.sort(Comparator.comparingInt((ArenaRow row) -> row.heroPower).reversed());
        info.yourRank = info.leagueData.indexOf(info.yourInfo) + 1;
        info.yourTier = league.getFirst();
        info.yourDivision = league.getSecond();
        info.promotePositions = PROMOTE_POSITIONS;
        info.topTier = ArenaTier.PLATINUM;
        info.topDivision = 1;
        return info;
    }

    /** The player's league: the tier and division it is in. */
    Pair<ArenaTier, Integer> leagueOf(final StandInPlayer player) {
        return this.leagues.getOrDefault(player.getId(), FIRST_LEAGUE);
    }

    /** Moves the player to another league. */
    void moveTo(final StandInPlayer player, final Pair<ArenaTier, Integer> league) {
        this.leagues.put(player.getId(), league);
    }
}
