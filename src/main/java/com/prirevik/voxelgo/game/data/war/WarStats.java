package com.prirevik.voxelgo.game.data.war;

import app.SupportUtils;
import com.badlogic.gdx.math.MathUtils;
import com.prirevik.common.ads.AdNetwork;
import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.VGOConstantStats;
import com.prirevik.voxelgo.game.combat.DropHelper;
import com.prirevik.voxelgo.game.condition.MinionLineupKey;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.objects.Guild;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.WarBuffType;
import com.prirevik.voxelgo.network.messages.WarLineupSlot;
import com.prirevik.voxelgo.network.messages.TypeConstants;
import com.prirevik.voxelgo.network.messages.WarRankTier;
import com.prirevik.voxelgo.simulation.formation.Formation;
import com.prirevik.voxelgo.util.TimeUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Static facade over the war stat tables; every accessor reads from tables loaded once when this
 * class initializes, so callers never touch the table classes directly.
 */
public class WarStats {

    /**
     * Not final, unlike the other tables, and created with defaults; the getters read whatever
     * instance this field holds at call time.
     */
    static WarStats$Constants constants = new WarStats$Constants();
    private static final VGOConstantStats<WarStats$Constants> constantStats = new WarConstantStats("war_constants.tab", WarStats$Constants.class);
    private static final WarStats$NodeStats nodeStats = new WarStats$NodeStats();
    private static final WarStats$NodeGraphStats nodeGraphStats = new WarStats$NodeGraphStats();
    private static final WarStats$MinionPowerLevelStats minionPowerLevelStats = new WarStats$MinionPowerLevelStats();
    private static final WarStats$MinionLineupStats minionLineupStats = new WarStats$MinionLineupStats("war_minion_lineups.tab");
    private static final WarStats$KeepVisualStats keepVisualStats = new WarStats$KeepVisualStats();
    private static final WarBattleTierRewardStats keepRewards = new WarBattleTierRewardStats();
    private static final WarVictoryRewardStats towerRewards = new WarVictoryRewardStats();
    private static final WarSeasonTierRewardStats lineStats = new WarSeasonTierRewardStats();
    private static final WarSeasonRewardModStats rewardMultipliers = new WarSeasonRewardModStats();
    private static final WarStats$TierRequirementStats tierRequirementStats = new WarStats$TierRequirementStats();
    
    public static Collection<? extends GeneralStats<?, ?>> getAllStats() {
        return allStats;
    }
    
    /**
     * Registry handed out by getAllStats; keepVisualStats is not listed here, so it is not exposed
     * with the other tables.
     */
    private static final List<? extends GeneralStats<?, ?>> allStats = Arrays.<GeneralStats<?, ?>>asList(
            constantStats,
            nodeStats,
            nodeGraphStats,
            minionLineupStats,
            minionPowerLevelStats,
            keepRewards,
            rewardMultipliers,
            towerRewards,
            lineStats,
            tierRequirementStats);
    
    private static final List<LineupType> castleDefenseTypes = Arrays.asList(
            LineupType.CASTLE_WAR_DEFENSE_1,
            LineupType.CASTLE_WAR_DEFENSE_2,
            LineupType.CASTLE_WAR_DEFENSE_3,
            LineupType.CASTLE_WAR_DEFENSE_4,
            LineupType.CASTLE_WAR_DEFENSE_5);
    
    private static final List<WarLineupSlot> mageTowers = Arrays.asList(
            WarLineupSlot.MAGE_BOTTOM,
            WarLineupSlot.MAGE_MIDDLE,
            WarLineupSlot.MAGE_TOP);
    
    private static final Set<WarBuffType> mitigationBonuses = Collections.unmodifiableSet(
            EnumSet.of(WarBuffType.MITIGATION_FINESSE, WarBuffType.MITIGATION_FOCUS, WarBuffType.MITIGATION_FURY));
    
    private static final Set<WarBuffType> suppressionBonuses = Collections.unmodifiableSet(
            EnumSet.of(WarBuffType.SUPPRESSION_ENERGY, WarBuffType.SUPPRESSION_HP, WarBuffType.SUPPRESSION_STAMINA));
    
    private static final Set<WarBuffType> fortificationBonuses = Collections.unmodifiableSet(
            EnumSet.of(WarBuffType.FORTIFICATION_DAMAGE, WarBuffType.FORTIFICATION_ENERGY, WarBuffType.FORTIFICATION_REGEN));
    
    /**
     * Returns the set of nodes that {@code node} is directly connected to.
     */
    public static Set<WarLineupSlot> getAdjacentNodes(WarLineupSlot node) {
        // Every slot is pre-seeded with an empty set when the graph loads, so a node with no edges
        // yields an empty set rather than null once loading has run.
        Set<WarLineupSlot> retVal = nodeGraphStats.adjacency.get(node);
        return retVal;
    }
    
    /**
     * Returns the category constant for the given node.
     */
    public static int getTowerCategory(WarLineupSlot node) {
        switch(node) {
        case KEEP:
            return TypeConstants.TYPE_TWO;
        case MAGE_BOTTOM:
        case MAGE_MIDDLE:
        case MAGE_TOP:
            return TypeConstants.TYPE_THREE;
        default:
            return TypeConstants.TYPE_ONE;
        }
    }
    
    /**
     * Returns the guild perk for a given war bonus.
     */
    public static GuildPerk getWarBonusKey(WarBuffType bonus) {
        switch(bonus) {
        
        case MITIGATION_FINESSE:
            return GuildPerk.WAR_BONUS_MITIGATION_FINESSE;
        case MITIGATION_FURY:
            return GuildPerk.WAR_BONUS_MITIGATION_FURY;
        case MITIGATION_FOCUS:
            return GuildPerk.WAR_BONUS_MITIGATION_FOCUS;
        case SUPPRESSION_STAMINA:
            return GuildPerk.WAR_BONUS_SUPPRESSION_STAMINA;
        case SUPPRESSION_HP:
            return GuildPerk.WAR_BONUS_SUPPRESSION_HP;
        case SUPPRESSION_ENERGY:
            return GuildPerk.WAR_BONUS_SUPPRESSION_ENERGY;
        case FORTIFICATION_ENERGY:
            return GuildPerk.WAR_BONUS_FORTIFICATION_ENERGY;
        case FORTIFICATION_DAMAGE:
            return GuildPerk.WAR_BONUS_FORTIFICATION_DAMAGE;
        case FORTIFICATION_REGEN:
            return GuildPerk.WAR_BONUS_FORTIFICATION_REGEN;
            
        // One of these guild perks applies to all the middle tower bonuses...
        case MIDDLE_TOWER_ATTACK_BUFF:
        case MIDDLE_TOWER_HP_BUFF:
        case WAR_BLEED:
        case WAR_VIGOR_MORTIS:
        case WAR_CRIT:
        case WAR_PREPARED:
        case WAR_TENACIOUS:
        case WAR_ASPECT_DAMAGE:
        case WAR_AVENGER:
        case WAR_FLAWLESS:
        case WAR_CURSED_TOUCH:
            return GuildPerk.WAR_MIDDLE_TOWER_BONUS;
        
        // Buff types with no explicit case resolve by name; if no perk named WAR_BONUS_ plus the
        // buff name exists, this yields GuildPerk.UNKNOWN rather than throwing.
        default:
            // Most of them follow the default WAR_BONUS_{BUFF_TYPE} pattern
            String name = bonus.name();
            return AdNetwork.tryValueOf(GuildPerk.class, "WAR_BONUS_" + name, GuildPerk.UNKNOWN);
        }
    }

    /**
     * Returns the guild perk that queries the max lineups for the given node.
     */
    public static GuildPerk getMaxLineupsKey(WarLineupSlot node) {
        switch(node) {
        case KEEP:
            return GuildPerk.WAR_MAX_LINEUPS_KEEP;
        case MAGE_TOP:
            return GuildPerk.WAR_MAX_LINEUPS_MAGE_TOP;
        case MAGE_MIDDLE:
            return GuildPerk.WAR_MAX_LINEUPS_MAGE_MIDDLE;
        case MAGE_BOTTOM:
            return GuildPerk.WAR_MAX_LINEUPS_MAGE_BOTTOM;
        case TIER_1_TOP:
            return GuildPerk.WAR_MAX_LINEUPS_TIER_1_TOP;
        case TIER_1_MIDDLE:
            return GuildPerk.WAR_MAX_LINEUPS_TIER_1_MIDDLE;
        case TIER_1_BOTTOM:
            return GuildPerk.WAR_MAX_LINEUPS_TIER_1_BOTTOM;
        case TIER_2_TOP:
            return GuildPerk.WAR_MAX_LINEUPS_TIER_2_TOP;
        case TIER_2_BOTTOM:
            return GuildPerk.WAR_MAX_LINEUPS_TIER_2_BOTTOM;
        case TIER_3_TOP:
            return GuildPerk.WAR_MAX_LINEUPS_TIER_3_TOP;
        case TIER_3_BOTTOM:
            return GuildPerk.WAR_MAX_LINEUPS_TIER_3_BOTTOM;
        // Nodes without an explicit case, such as DEFAULT, fall back to a name lookup and yield
        // GuildPerk.UNKNOWN when no matching perk exists.
        default:
            // These all follow the default WAR_MAX_LINEUPS_{NODE_TYPE} pattern
            String name = node.name();
            return AdNetwork.tryValueOf(GuildPerk.class, "WAR_MAX_LINEUPS_" + name, GuildPerk.UNKNOWN);
        }
    }

    /**
     * Gets the corresponding node to the tower level being passed in.
     */
    public static WarLineupSlot getNodeFromTowerLevel(GuildPerk key) {
        switch (key) {
        case BOTTOM_MAGE_TOWER_LEVEL:
            return WarLineupSlot.MAGE_BOTTOM;
        case BOTTOM_TIER_1_TOWER_LEVEL:
            return  WarLineupSlot.TIER_1_BOTTOM;
        case BOTTOM_TIER_2_TOWER_LEVEL:
            return  WarLineupSlot.TIER_2_BOTTOM;
        case BOTTOM_TIER_3_TOWER_LEVEL:
            return WarLineupSlot.TIER_3_BOTTOM;
        case KEEP_TOWER_LEVEL:
            return WarLineupSlot.KEEP;
        case MIDDLE_MAGE_TOWER_LEVEL:
            return WarLineupSlot.MAGE_MIDDLE;
        case MIDDLE_TIER_1_TOWER_LEVEL:
            return WarLineupSlot.TIER_1_MIDDLE;
        case TOP_MAGE_TOWER_LEVEL:
            return WarLineupSlot.MAGE_TOP;
        case TOP_TIER_1_TOWER_LEVEL:
            return WarLineupSlot.TIER_1_TOP;
        case TOP_TIER_2_TOWER_LEVEL:
            return WarLineupSlot.TIER_2_TOP;
        case TOP_TIER_3_TOWER_LEVEL:
            return WarLineupSlot.TIER_3_TOP;
        // Any perk that is not a tower-level perk, including WAR_MIDDLE_TOWER_BONUS, maps to
        // DEFAULT.
        default:
            return WarLineupSlot.DEFAULT;
        }       
    }

    /**
     * Returns the guild perk that queries the tower's level for the given node.
     */
    public static GuildPerk getTowerLevelKey(WarLineupSlot node) {
        switch(node) {
        case KEEP:
            return GuildPerk.KEEP_TOWER_LEVEL;
        case MAGE_TOP:
            return GuildPerk.TOP_MAGE_TOWER_LEVEL;
        case MAGE_MIDDLE:
            return GuildPerk.MIDDLE_MAGE_TOWER_LEVEL;
        case MAGE_BOTTOM:
            return GuildPerk.BOTTOM_MAGE_TOWER_LEVEL;
        case TIER_1_TOP:
            return GuildPerk.TOP_TIER_1_TOWER_LEVEL;
        case TIER_1_MIDDLE:
            return GuildPerk.MIDDLE_TIER_1_TOWER_LEVEL;
        case TIER_1_BOTTOM:
            return GuildPerk.BOTTOM_TIER_1_TOWER_LEVEL;
        case TIER_2_TOP:
            return GuildPerk.TOP_TIER_2_TOWER_LEVEL;
        case TIER_2_BOTTOM:
            return GuildPerk.BOTTOM_TIER_2_TOWER_LEVEL;
        case TIER_3_TOP:
            return GuildPerk.TOP_TIER_3_TOWER_LEVEL;
        case TIER_3_BOTTOM:
            return GuildPerk.BOTTOM_TIER_3_TOWER_LEVEL;
        case DEFAULT:
            return GuildPerk.UNKNOWN;
        default:
            return GuildPerk.UNKNOWN;
        }
        
    }
    
    /**
     * Gets the middle tower possible primary stats to show as applied.
     */
    public static Set<WarBuffType> getMiddleTowerPrimaryBonuses() {
        // Returns a fresh EnumSet copy, so callers may modify it without altering the loaded
        // constants list.
        Set<WarBuffType> retVal = EnumSet.noneOf(WarBuffType.class);
        retVal.addAll(constants.MIDDLE_TOWER_PRIMARY_BONUSES);
        return retVal;
    }

    /**
     * Gets the set of bonuses that should show as active on the given tower.
     */
    public static Set<WarBuffType> getTowerBonuses(WarLineupSlot node, int version) {
        // Version 2 builds a fresh mutable set from the loaded constants; every other version
        // returns shared unmodifiable sets, so callers must not add to the result.
        if (version == 2) {
            Set<WarBuffType> retVal = EnumSet.noneOf(WarBuffType.class);
            switch(node) {
            case MAGE_TOP:
                retVal.addAll(constants.TOP_TOWER_BONUSES);
                break;
            case MAGE_MIDDLE:
                retVal.addAll(constants.MIDDLE_TOWER_PRIMARY_BONUSES);
                break;
            case MAGE_BOTTOM:
                retVal.addAll(constants.BOTTOM_TOWER_BONUSES);
                break;
            default:
                break;
            }
            return retVal;
        } else {
            switch(node) {
            case MAGE_TOP:
                return mitigationBonuses;
            case MAGE_MIDDLE:
                return suppressionBonuses;
            case MAGE_BOTTOM:
                return fortificationBonuses;
            default:
                return Collections.emptySet();
            }
        }
    }
    
    /**
     * Gets a list of slots that will be used for castle defense.
     */
    public static List<LineupType> getCastleDefenseTypes() {
        return castleDefenseTypes;
    }

    /**
     * Gets a list of mage towers.
     */
    public static List<WarLineupSlot> getMageTowers() {
        return mageTowers;
    }

    /**
     * Gets the value that keeps should display for a particular war rank tier.
     */
    public static int getKeepVisualValue(WarRankTier rankTier) {
        return keepVisualStats.getVisualValue(rankTier);
    }
    
    /**
     * Generates and returns a minion lineup for the given node and buff.
     */
    public static Formation createMinionLineup(WarLineupSlot node, WarBuffType bonus, int slot, int tier, int power, RarityTier rarity, int dropLevel, int count) {
        int powerLevel = minionPowerLevelStats.getLevelForPower(power);
        MinionLineupKey key = new MinionLineupKey(node, bonus, tier, powerLevel, slot, count);
        // Fixed seed 47 makes the roll deterministic: the same key always produces the same minion
        // lineup on every call.
        Random rand = new Random(47);
        return DropHelper.buildDrops(minionLineupStats.getTable().roll(key, rand), tier, rarity, dropLevel);
    }
    
    /**
     * Gets the current maximum minion power level.
     */
    public static int getMinionMaxPowerLevel() {
        return minionPowerLevelStats.getMaxLevel();
    }
    
    /**
     * Returns the base stamina cost for attacking {@code defenderNode}.
     */
    public static int getBaseAttackStaminaCost(WarLineupSlot defenderNode) {
        Integer retVal = nodeStats.baseAttackStaminaCosts.get(defenderNode);
        // Nodes with no row in the node table cost 0 stamina.
        return retVal == null ? 0 : retVal;
    }
    
    /**
     * Returns the attacker stamina cost for an attack against the given node.
     */
    public static int getV2AttackCost(WarLineupSlot defenderNode) {
        Integer retVal = nodeStats.v2AttackCosts.get(defenderNode);
        // Unlike the base cost, a missing v2 cost defaults to 1, not 0.
        return retVal == null ? 1 : retVal;
    }

    /**
     * Gets the environment that an attack on this node takes place in.
     */
    public static BattleMapType getNodeEnvironment(WarLineupSlot defendingNode) {
        BattleMapType retVal = nodeStats.environments.get(defendingNode);
        return retVal == null ? BattleMapType.DEFAULT : retVal;
    }
    
    /**
     * Gets the value of stamina donated when a player donates stamina to a guild member.
     */
    public static int getStaminaDonationAmount() {
        return constants.STAMINA_DONATION_AMOUNT;
    }
    
    /**
     * Gets the war bonus value of the given bonus at the given level.
     */
    public static float getBonusValue(WarBuffType bonus, int level) {
        GuildPerk perk = getWarBonusKey(bonus);
        // Middle tower buffs share one guild perk, so their value is looked up per buff rather
        // than per perk.
        if (perk == GuildPerk.WAR_MIDDLE_TOWER_BONUS) {
            return GuildPerkStats.getMiddleTowerBonus(bonus, level);
        } else {
            return GuildPerkStats.getValue(perk, level);
        }
            
    }
    
    /**
     * Returns the guild perks for the tower levels and the middle tower bonus.
     */
    public static Set<GuildPerk> getTowerLevelKeys() {
        return EnumSet.of(
                GuildPerk.WAR_MIDDLE_TOWER_BONUS,
                GuildPerk.BOTTOM_MAGE_TOWER_LEVEL,
                GuildPerk.BOTTOM_TIER_1_TOWER_LEVEL,
                GuildPerk.BOTTOM_TIER_2_TOWER_LEVEL,
                GuildPerk.BOTTOM_TIER_3_TOWER_LEVEL,
                GuildPerk.KEEP_TOWER_LEVEL,
                GuildPerk.MIDDLE_MAGE_TOWER_LEVEL,
                GuildPerk.MIDDLE_TIER_1_TOWER_LEVEL,
                GuildPerk.TOP_MAGE_TOWER_LEVEL,
                GuildPerk.TOP_TIER_1_TOWER_LEVEL,
                GuildPerk.TOP_TIER_2_TOWER_LEVEL,
                GuildPerk.TOP_TIER_3_TOWER_LEVEL);
    }
    
    /**
     * Gets the number of guild members needed to participate in a war activity.
     */
    public static int getRequiredGuildMembers() {
        return constants.REQUIRED_GUILD_MEMBERS;
    }
    
    /**
     * Gets the guild level needed to participate in a war activity.
     */
    public static int getRequiredGuildLevel() {
        return constants.REQUIRED_GUILD_LEVEL;
    }
    
    /**
     * Gets the cost to refresh the hero pool available to use for minions.
     */
    public static int getRefreshHeroesCost() {
        return constants.REFRESH_HEROES_COST;
    }
    
    /**
     * Gets the number of tokens a player earns for winning a battle.
     */
    public static int getBattleVictoryTokenReward() {
        return constants.BATTLE_VICTORY_TOKEN_REWARD;
    }
    
    /**
     * Returns whether or not war is enabled.
     */
    public static boolean isWarEnabled() {
        return constants.ENABLE_WAR;
    }
    
    /**
     * Gets the minimum duration of war required for surrender.
     */
    public static long getMinDurationForSurrender() {
        return constants.MIN_DURATION_FOR_SURRENDER;
    }
    
    /**
     * Gets the divisor applied to the stamina gen interval on day 2 of war.
     */
    public static float getDayTwoStaminaGenIntervalDivisor() {
        return constants.DAY_TWO_STAMINA_GEN_INTERVAL_DIVISOR;
    }
    
    /**
     * Gets the divisor applied to the stamina gen interval on day 3 of war.
     */
    public static float getDayThreeStaminaGenIntervalDivisor() {
        return constants.DAY_THREE_STAMINA_GEN_INTERVAL_DIVISOR;
    }
    
    /**
     * Gets the amount of points for the respective tower type.
     */
    public static int getPointsPerTower(WarLineupSlot slot, int version) {
        switch (slot) {
        case MAGE_BOTTOM:
        case MAGE_MIDDLE:
        case MAGE_TOP:
            if (version == 2) {
                return constants.V2_POINTS_PER_MAGE_TOWER;
            }
            return constants.POINTS_PER_MAGE_TOWER;
        case TIER_1_BOTTOM:
        case TIER_1_MIDDLE:
        case TIER_1_TOP:
            if (version == 2) {
                return constants.V2_POINTS_PER_TIER_1_TOWER;
            }
            return constants.POINTS_PER_TIER_1_TOWER;
        case TIER_2_BOTTOM:
        case TIER_2_TOP:
            if (version == 2) {
                return constants.V2_POINTS_PER_TIER_2_TOWER;
            }
            return constants.POINTS_PER_TIER_2_TOWER;
        case TIER_3_BOTTOM:
        case TIER_3_TOP:
            if (version == 2) {
                return constants.V2_POINTS_PER_TIER_3_TOWER;
            }
            return constants.POINTS_PER_TIER_3_TOWER;
        default:
            return 0;
        }
    }
    
    /**
     * Gets the remaining time till the next bracket of war points for a keep.
     */
    public static long getRemainingKeepTime(long duration) {
        // The parameter arrives as a start timestamp and is reused to hold the elapsed
        // milliseconds since then. Example: 9 hours elapsed leaves 1 hour until the 10 hour
        // bracket; 18.5 hours elapsed leaves 0.5 hours.
        duration =  TimeUtil.serverNow() - duration;
        if (duration < TimeUnit.HOURS.toMillis(10)) {
            return TimeUnit.HOURS.toMillis(10) - duration;
        } else if (duration < TimeUnit.HOURS.toMillis(18)) {
            return TimeUnit.HOURS.toMillis(18) - duration;
        } else if (duration < TimeUnit.HOURS.toMillis(19)) {
            return TimeUnit.HOURS.toMillis(19) - duration;
        } else if (duration < TimeUnit.HOURS.toMillis(20)) {
            return TimeUnit.HOURS.toMillis(20) - duration;
        } else if (duration < TimeUnit.HOURS.toMillis(21)) {
            return TimeUnit.HOURS.toMillis(21) - duration;
        } else if (duration < TimeUnit.HOURS.toMillis(22)) {
            return TimeUnit.HOURS.toMillis(22) - duration;
        } else if (duration < TimeUnit.HOURS.toMillis(23)) {
            return TimeUnit.HOURS.toMillis(23) - duration;
        } else if (duration < TimeUnit.HOURS.toMillis(24)) {
            return TimeUnit.HOURS.toMillis(24) - duration;
        } else {
            return TimeUnit.HOURS.toMillis(24);
        }
    }
    
    /**
     * Gets the amount of points per the duration of time it's been held for.
     */
    public static int getKeepPointsForDuration(long duration) {
        if (duration <= TimeUnit.HOURS.toMillis(10)) {
            return constants.KEEP_POINTS_10_HOUR;
        } else if (duration <= TimeUnit.HOURS.toMillis(18)) {
            return constants.KEEP_POINTS_18_HOUR;
        } else if (duration <= TimeUnit.HOURS.toMillis(19)) {
            return constants.KEEP_POINTS_19_HOUR;
        } else if (duration <= TimeUnit.HOURS.toMillis(20)) {
            return constants.KEEP_POINTS_20_HOUR;
        } else if (duration <= TimeUnit.HOURS.toMillis(21)) {
            return constants.KEEP_POINTS_21_HOUR;
        } else if (duration <= TimeUnit.HOURS.toMillis(22)) {
            return constants.KEEP_POINTS_22_HOUR;
        } else if (duration <= TimeUnit.HOURS.toMillis(23)) {
            return constants.KEEP_POINTS_23_HOUR;
        } else if (duration <= TimeUnit.HOURS.toMillis(24)) {
            return constants.KEEP_POINTS_24_HOUR;
        } else {
            return constants.KEEP_POINTS_FALLBACK;
        }
    }

    /**
     * Gets the amount of points per line defeated.
     */
    public static int getPointsPerLineDefeated(int version) {
        if (version == 2) {
            return constants.V2_POINTS_PER_LINE_DEFEATED;
        } else {
            return constants.POINTS_PER_LINE_DEFEATED;
        }
    }
    
    /**
     * Gets the number of heroes that should be shown for Guild members to use as minions.
     */
    public static int getMaxHeroesRefresh(Guild guild) {
        // The guild's level value for the WAR_MAX_DONATED_STAMINA perk is added on top of the base
        // count; with the default of 3 and a perk value of 2, 5 heroes are shown.
        return constants.V2_HEROES_PER_REFRESH + SupportUtils.getPerkLevelValue(guild, GuildPerk.WAR_MAX_DONATED_STAMINA, true);
    }
    
    /**
     * Gets the cost of refreshing the minion pool in V2.
     */
    public static int getV2RefreshHeroesCost() {
        return constants.V2_REFRESH_HEROES_COST;
    }

    /**
     * Gets the number of action points a player starts with.
     */
    public static int getV2StartingActionPoints() {
        return constants.V2_STARTING_ACTION_POINTS;
    }

    /**
     * Return the number of rank tiers for the V2 war system.
     */
    public static int getV2NumTiers() {
        return constants.V2_NUM_TIERS;
    }

    /**
     * Gets a Map of battle rewards, reduced for each win past the wins limit.
     */
    public static Map<ResourceType, Integer> getV2BattleRewards(int rankTier, int crowns, int seasonRewardTier, int wins) {
        Map<ResourceType, Integer> retVal = new HashMap<>();
        // Each win beyond the limit removes one decay step. With limit 5 and decay 0.25, 7 wins
        // gives 1 - 2 * 0.25 = 0.5, and 9 or more wins clamps to 0.
        int numWins = wins - constants.V2_WINS_LIMIT;
        float lootMod = 1.0f;
        while(numWins > 0) {
            lootMod -= constants.V2_BATTLE_REWARDS_DECAY;
            numWins--;
        }
        lootMod = Math.max(lootMod, 0);
        for (Map.Entry<ResourceType, Integer> reward : keepRewards.getRewards(rankTier, crowns).entrySet()) {
            // Epic gear polish and shine are only granted once epic gear content is enabled, that
            // is when its level is above 0; all other resources always pass.
            if (reward.getKey() != ResourceType.EPIC_GEAR_POLISH && reward.getKey() != ResourceType.EPIC_GEAR_SHINE ||
                    (reward.getKey() == ResourceType.EPIC_GEAR_POLISH || reward.getKey() == ResourceType.EPIC_GEAR_SHINE) 
                        && ContentHelper.getContentStats().getEpicStars() > 0) {
                // The cast truncates toward zero, so a 3-item reward at multiplier 0.5 yields 1.
                retVal.put(reward.getKey(), (int) (reward.getValue() * lootMod * rewardMultipliers.getModifier(seasonRewardTier, reward.getKey())));
            }
        }

        return retVal;
    }
    
    /**
     * Gets the base reward drop, reduced for each win past the wins limit.
     */
    public static RewardDrop getV2BaseReward(int tier, int keepTier, int wins) {
        int numWins = wins - constants.V2_WINS_LIMIT;
        float lootMod = 1.0f;
        while(numWins > 0) {
            lootMod -= constants.V2_BATTLE_REWARDS_DECAY;
            numWins--;
        }
        lootMod = Math.max(lootMod, 0);
        // Copied before scaling, so the quantity stored in the reward table is not modified.
        RewardDrop base = AdNetwork.copy(keepRewards.getDrop(tier, keepTier));
        // Compound assignment converts back to the quantity's integer type, truncating; a lootMod
        // of 0 zeroes the drop.
        base.quantity *= lootMod;

        return base;
    }

    /**
     * Gets a Map of battle rewards for the given tiers.
     */
    public static Map<ResourceType, Integer> getBattleRewards(int rankTier, int crowns, int rewardTier) {
        Map<ResourceType, Integer> retVal = new HashMap<>();
        for (Map.Entry<ResourceType, Integer> reward : towerRewards.getRewards(rankTier, crowns).entrySet()) {
            if (reward.getKey() != ResourceType.EPIC_GEAR_POLISH && reward.getKey() != ResourceType.EPIC_GEAR_SHINE ||
                    (reward.getKey() == ResourceType.EPIC_GEAR_POLISH || reward.getKey() == ResourceType.EPIC_GEAR_SHINE) 
                        && ContentHelper.getContentStats().getEpicStars() > 0) {
                retVal.put(reward.getKey(), (int) (reward.getValue() * rewardMultipliers.getModifier(rewardTier, reward.getKey())));
            }
        }

        return retVal;
    }
    
    /**
     * Returns whether mage towers have an effect in V2 war.
     */
    public static boolean isV2MageTowersEffect() {
        return constants.V2_MAGE_TOWERS_EFFECT;
    }
    
    /**
     * Gets the number of crowns a player needs before they reach the given tier.
     */
    public static int getTierRequirement(int tier) {
        // Out-of-range tiers clamp to the first or last row instead of throwing; this requires the
        // table to have at least one row.
        tier = MathUtils.clamp(tier, 0, tierRequirementStats.minCrowns.length - 1);
        return tierRequirementStats.minCrowns[tier];
    }
    
    /**
     * For a given tier, gets the number of crowns a player needs to be less than to be downgraded.
     */
    public static int getPreviousTierRequirement(int tier) {
        tier = MathUtils.clamp(tier, 0, tierRequirementStats.minCrowns.length - 1);
        if (tier == 0) {
            // Tier 0 cannot be downgraded, so -1 is returned; no crown count is below it.
            return -1;
        }
      // One less than the previous tier's minimum. Example: if tier 2 starts at 100 crowns, this
      // returns 99 for tier 3.
      return tierRequirementStats.minCrowns[tier - 1] - 1;
    }
    
    /**
     * Returns whether the current tier should be calculated from crowns.
     */
    public static boolean isCalcTierOnCrowns() {
        return constants.CALC_TIER_ON_CROWNS;
    }
}
