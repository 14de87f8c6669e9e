/*
 * Holds the tunable war settings as public mutable fields with defaults. WarStats keeps one shared
 * instance in a static field and reads it through its getters. Two sets of values exist side by
 * side: the plain fields serve version-1 wars, and the V2_ fields are chosen when a caller passes
 * version 2.
 */
package com.prirevik.voxelgo.game.data.war;

import com.prirevik.common.stats.RequiredColumn;
import com.prirevik.voxelgo.network.messages.WarBuffType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WarStats$Constants {

    public boolean ENABLE_WAR = false;
    public int REQUIRED_GUILD_LEVEL = 3;
    public int REQUIRED_GUILD_MEMBERS = 10;
    public int STAMINA_DONATION_AMOUNT = 5;
    public int REFRESH_HEROES_COST = 5;
    public int BATTLE_VICTORY_TOKEN_REWARD = 10;

    /**
     * The value is in milliseconds: 24 hours is 86,400,000 ms.
     */
    @RequiredColumn
    public long MIN_DURATION_FOR_SURRENDER = TimeUnit.HOURS.toMillis(24);
    
    public float DAY_TWO_STAMINA_GEN_INTERVAL_DIVISOR = 3.0f;
    public float DAY_THREE_STAMINA_GEN_INTERVAL_DIVISOR = 5.0f;

    public int GRACE_FLEES_PER_WAR = 2;
    
    public int POINTS_PER_MAGE_TOWER = 100;
    public int POINTS_PER_TIER_1_TOWER = 10;
    public int POINTS_PER_TIER_2_TOWER = 30;
    public int POINTS_PER_TIER_3_TOWER = 50;
    public int POINTS_PER_LINE_DEFEATED = 1;
    
    /**
     * getV2BattleRewards and getV2BaseReward take 0.25 off a 1.0 multiplier for each win past this
     * limit, floored at 0. For example, 7 wins gives 1 - 2 × 0.25 = 0.5, and 9 or more wins gives
     * 0.
     */
    public int V2_WINS_LIMIT = 5;
    public float V2_BATTLE_REWARDS_DECAY = 0.25f;
    public int V2_HEROES_PER_REFRESH = 3;
    public int V2_STARTING_ACTION_POINTS = 3;
    public int V2_REFRESH_HEROES_COST = 1;
    public int V2_NUM_TIERS = 8;
    
    public int V2_POINTS_PER_MAGE_TOWER = 100;
    public int V2_POINTS_PER_TIER_1_TOWER = 10;
    public int V2_POINTS_PER_TIER_2_TOWER = 30;
    public int V2_POINTS_PER_TIER_3_TOWER = 50;
    /**
     * At 0, defeating a line in a version-2 war adds no points by default.
     */
    public int V2_POINTS_PER_LINE_DEFEATED = 0;
    
    /**
     * getKeepPointsForDuration picks the first bracket whose hour bound the held duration does not
     * exceed. For example, 18.5 hours falls in the 19-hour bracket and gives 140. Anything over 24
     * hours gives the fallback of 75.
     */
    public int KEEP_POINTS_10_HOUR = 150;
    public int KEEP_POINTS_18_HOUR = 145;
    public int KEEP_POINTS_19_HOUR = 140;
    public int KEEP_POINTS_20_HOUR = 130;
    public int KEEP_POINTS_21_HOUR = 120;
    public int KEEP_POINTS_22_HOUR = 110;
    public int KEEP_POINTS_23_HOUR = 105;
    public int KEEP_POINTS_24_HOUR = 100;
    public int KEEP_POINTS_FALLBACK = 75;
    
    /**
     * In version 2, getTowerBonuses copies these lists into a fresh set, so with these empty
     * defaults each mage tower shows no bonuses.
     */
    public List<WarBuffType> TOP_TOWER_BONUSES = Collections.emptyList();
    public List<WarBuffType> BOTTOM_TOWER_BONUSES = Collections.emptyList();
    public List<WarBuffType> MIDDLE_TOWER_PRIMARY_BONUSES = Collections.emptyList();
    public List<WarBuffType> MIDDLE_TOWER_SECONDARY_BONUSES = Collections.emptyList();
    
    public boolean V2_MAGE_TOWERS_EFFECT = false;
    public boolean CALC_TIER_ON_CROWNS = false;
    public int SEASON_RESET_BASE_CROWNS = 100;
    public int SEASON_RESET_MIN_CROWNS = 10;
    public int SEASON_LENGTH_MONTHS = 2;
}
