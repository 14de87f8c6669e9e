/*
 * Stand-in for the game server's side of the campaign: the lineups that the client saves
 * (HeroLineupUpdate1) and the battles that it reports (CampaignAttack1), applied to the player's
 * records as the client's CampaignManager.runCampaignBattle applies them to its own, so that the
 * next ResyncData agrees with the client. The level's costs and hero XP come from the shipped
 * level tables (basic_levels.tab, elite_levels.tab: STAMINA_COST, LOSS_STAMINA_COST, EXP_REWARD,
 * rows keyed "chapter-level"); a win or a loss burns its stamina and gives as much team XP (no
 * XP items or events: the multiplier is 1), rolling over into team levels as teamlevelstats.tab
 * gives them (each level reached adds its stamina); a win splits EXP_REWARD among the heroes used,
 * gives the gold of the level's bosses (crypt_constants.tab's ENEMY_GOLD_VALUE at the stage's
 * enemy level), adds the loot that the client reports and records the level's stars and wins
 * (CampaignLevelStatus, as PlayerData reads its campaign counters back); a won elite level spends
 * one of the day's chances at it (the level's temp counter, DailyLimits.getDailyCategory's); the
 * contests' points are counted by the client's EventRewards.
 */
package com.prirevik.voxelgo.standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import org.pelritra.math.Expression;

import com.prirevik.voxelgo.game.combat.DailyLimits;
import com.prirevik.voxelgo.game.combat.EventRewards;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.network.messages.AttackBase;
import com.prirevik.voxelgo.network.messages.AttackLineupSummary;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CampaignAttack;
import com.prirevik.voxelgo.network.messages.CampaignLevelStatus;
import com.prirevik.voxelgo.network.messages.CombatOutcome;
import com.prirevik.voxelgo.network.messages.HeroData;
import com.prirevik.voxelgo.network.messages.HeroLineupUpdate;
import com.prirevik.voxelgo.network.messages.LootItemKind;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitType;

final class StandInCampaign {
    private static final Log LOG = LogFactory.getLog(StandInCampaign.class);
    static final String STAMINA_COST = "STAMINA_COST";
    static final String LOSS_STAMINA_COST = "LOSS_STAMINA_COST";
    static final String EXP_REWARD = "EXP_REWARD";
    /** The three stages' enemies and their levels, as CampaignLevelStats reads them. */
    static final String[] STAGES = { "STAGE_ONE", "STAGE_TWO", "STAGE_THREE" };
    static final String[] ENEMY_LEVELS = { "ENEMY_LEVEL_ONE", "ENEMY_LEVEL_TWO", "ENEMY_LEVEL_THREE" };
    static final String BOSS = "[boss]";

    /** Each mode's level rows, by "chapter-level", as column name to cell. */
    private final Map<BattleMode, Map<String, Map<String, String>>> levels = new EnumMap<>(BattleMode.class);
    /** An enemy's gold by its level P (crypt_constants.tab's ENEMY_GOLD_VALUE, as CryptStats reads it). */
    private final String enemyGold;
    /** teamlevelstats.tab's rows by level: EXP_TO_NEXT_LEVEL, STAMINA_GAIN_ON_LEVEL. */
    private final Map<String, Map<String, String>> teamLevels;

    StandInCampaign(final File statsFolder) throws IOException {
        this.levels.put(BattleMode.CAMPAIGN_BASIC, read(new File(statsFolder, "basic_levels.tab")));
        this.levels.put(BattleMode.CAMPAIGN_ELITE, read(new File(statsFolder, "elite_levels.tab")));
        this.enemyGold = read(new File(statsFolder, "crypt_constants.tab")).getOrDefault("ENEMY_GOLD_VALUE", new HashMap<>()).getOrDefault("VALUE", "0");
        this.teamLevels = read(new File(statsFolder, "teamlevelstats.tab"));
    }

    private static Map<String, Map<String, String>> read(final File table) throws IOException {
        Map<String, Map<String, String>> rows = new HashMap<>();
        if (!table.isFile()) {
            return rows;
        }
        List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
        if (lines.isEmpty()) {
            return rows;
        }
        List<String> header = Arrays.asList(lines.get(0).split("\t", -1));
        for (String line : lines.subList(1, lines.size())) {
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new HashMap<>();
            for (int i = 1; i < cells.length && i < header.size(); i++) {
                row.put(header.get(i), cells[i]);
            }
            rows.put(cells[0], row);
        }
        return rows;
    }

    /** Keeps the lineup that the client saved, under its type. */
    void saveLineup(final StandInPlayer player, final HeroLineupUpdate update) {
        player.userExtra.lineups.put(update.type, update.lineup);
        LOG.info("Player " + player.getId() + " saved its " + update.type + " lineup");
    }

    /** Applies the reported battle to the player; a level that the tables don't hold changes nothing. */
    void applyAttack(final StandInPlayer player, final CampaignAttack attack) {
        Map<String, String> row = this.levels.getOrDefault(attack.campaignType, new HashMap<>()).get(attack.chapter + "-" + attack.level);
        if (row == null) {
            LOG.warn("CampaignAttack1 for an unknown level " + attack.campaignType + " " + attack.chapter + "-" + attack.level);
            return;
        }
        boolean won = attack.base.outcome == CombatOutcome.WIN;
        int stamina = Integer.parseInt(row.get(won ? STAMINA_COST : LOSS_STAMINA_COST).trim());
        long staminaLeft = player.userExtra.resourceAmounts.getOrDefault(ResourceType.STAMINA, 0L) - stamina;
        player.userExtra.resourceAmounts.put(ResourceType.STAMINA, staminaLeft);
        long teamXp = addTeamXp(player, stamina);
        staminaLeft = player.userExtra.resourceAmounts.get(ResourceType.STAMINA);
        player.userInfo.basicInfo.stamina = staminaLeft;
        player.userInfo.basicInfo.experience = teamXp;
        if (won) {
            player.userExtra.stringCounters.merge("campaign_any_use", 1, Integer::sum);
            int heroCount = 0;
            for (UnitType hero : attack.heroes) {
                if (hero != null && hero != UnitType.DEFAULT) {
                    heroCount++;
                }
            }
            int heroXp = Integer.parseInt(row.get(EXP_REWARD).trim()) / Math.max(1, heroCount);
            for (UnitType type : attack.heroes) {
                HeroData hero = player.userExtra.heroes.get(type);
                if (hero != null) {
                    hero.experience += heroXp;
                }
            }
            for (RewardDrop drop : attack.lootEarned) {
                if (drop.itemType != LootItemKind.DEFAULT) {
                    player.userExtra.items.merge(drop.itemType, drop.quantity, Integer::sum);
                } else if (drop.resourceType != ResourceType.DEFAULT) {
                    player.userExtra.resourceAmounts.merge(drop.resourceType, (long) drop.quantity, Long::sum);
                }
            }
            player.userExtra.resourceAmounts.merge(ResourceType.GOLD, (long) bossGold(row), Long::sum);
            if (attack.campaignType == BattleMode.CAMPAIGN_ELITE) {
                // A won elite level spends one of its chances of the day, as the client spends it.
                String levelKey = CampaignStats.getLevelKey(BattleMode.CAMPAIGN_ELITE, attack.chapter, attack.level);
                int chances = player.userExtra.tempCounters.getOrDefault(levelKey, DailyLimits.getDailyCategory(null, levelKey));
                player.userExtra.tempCounters.put(levelKey, Math.max(0, chances - 1));
                player.userExtra.stringCounters.merge("campaign_elite_use", 1, Integer::sum);
            }
            recordWin(player, attack);
        }
        // The contests' points, as runCampaignBattle counts them on either outcome: the enemies are
        // the defenders that the report lists; their power, which it doesn't carry, counts as 0.
        EventRewards.processBattleResults(StandInHeroes.playerData(player), attack.campaignType, attack.base.outcome, attack.heroes,
                attack.base.heroesRemaining, 0, defendersOf(attack.base));
        LOG.info("Player " + player.getId() + " " + attack.base.outcome + " " + attack.campaignType + " " + attack.chapter + "-" + attack.level
                + ": stamina " + staminaLeft + ", team level " + player.userExtra.teamLevel + ", team XP " + teamXp + ", gold "
                + player.userExtra.resourceAmounts.getOrDefault(ResourceType.GOLD, 0L) + ", loot " + attack.lootEarned.size());
    }

    /**
     * The level's gold, as CampaignManager.calcLevelReward sums it: each stage's bosses (the
     * enemies marked [boss]) give ENEMY_GOLD_VALUE at the stage's enemy level, the others nothing
     * (SupportUtils.getDungeonGoldFor); no event, cosmetic or double-gold bonus applies here.
     */
    private int bossGold(final Map<String, String> row) {
        int gold = 0;
        for (int stage = 0; stage < STAGES.length; stage++) {
            for (String enemy : row.getOrDefault(STAGES[stage], "").split(",")) {
                if (enemy.trim().endsWith(BOSS)) {
                    Expression value = new Expression(this.enemyGold);
                    value.setVariable("P", Integer.parseInt(row.get(ENEMY_LEVELS[stage]).trim()));
                    gold += (int) value.evaluate();
                }
            }
        }
        return gold;
    }

    /**
     * Adds team XP as ResourceHelper.addTeamXp does: the XP rolls over level by level
     * (EXP_TO_NEXT_LEVEL of the level held), each level reached gives its STAMINA_GAIN_ON_LEVEL
     * stamina, and at the table's last level the XP is dropped. Returns the XP held afterwards.
     */
    private long addTeamXp(final StandInPlayer player, final long amount) {
        int level = player.userExtra.teamLevel;
        int maxLevel = this.teamLevels.size();
        if (level >= maxLevel) {
            return player.userExtra.resourceAmounts.getOrDefault(ResourceType.TEAM_XP, 0L);
        }
        long xp = player.userExtra.resourceAmounts.getOrDefault(ResourceType.TEAM_XP, 0L) + amount;
        long toNext = Long.parseLong(this.teamLevels.get(Integer.toString(level)).get("EXP_TO_NEXT_LEVEL").trim());
        while (xp >= toNext) {
            xp -= toNext;
            level++;
            player.userExtra.resourceAmounts.merge(ResourceType.STAMINA,
                    Long.parseLong(this.teamLevels.get(Integer.toString(level)).get("STAMINA_GAIN_ON_LEVEL").trim()), Long::sum);
            if (level == maxLevel) {
                xp = 0;
                break;
            }
            toNext = Long.parseLong(this.teamLevels.get(Integer.toString(level)).get("EXP_TO_NEXT_LEVEL").trim());
        }
        player.userExtra.resourceAmounts.put(ResourceType.TEAM_XP, xp);
        player.setTeamLevel(level);
        return xp;
    }

    /** The unit types of the defenders that a reported battle lists (the screen's defender teams). */
    static List<UnitType> defendersOf(final AttackBase base) {
        final List<UnitType> enemies = new ArrayList<>();
        for (AttackLineupSummary team : base.defenders) {
            team.units.values().forEach(unit -> enemies.add(unit.type));
        }
        return enemies;
    }

    /** The level's best stars, wins at them and all wins, as CampaignManager keeps its counter. */
    private static void recordWin(final StandInPlayer player, final CampaignAttack attack) {
        CampaignLevelStatus status = null;
        for (CampaignLevelStatus held : player.userExtra.campaignLevels) {
            if (held.campaignType == attack.campaignType && held.chapter == attack.chapter && held.level == attack.level) {
                status = held;
            }
        }
        if (status == null) {
            status = new CampaignLevelStatus();
            status.campaignType = attack.campaignType;
            status.chapter = attack.chapter;
            status.level = attack.level;
            player.userExtra.campaignLevels.add(status);
        }
        if (attack.base.stars > status.stars) {
            status.stars = attack.base.stars;
            status.winsAtCurrentStars = 1;
        } else if (attack.base.stars == status.stars) {
            status.winsAtCurrentStars++;
        }
        status.totalWins++;
        status.lastWinTime = System.currentTimeMillis();
    }
}
