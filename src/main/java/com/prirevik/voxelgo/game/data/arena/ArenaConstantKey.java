package com.prirevik.voxelgo.game.data.arena;

/**
 * Row keys of the arena constants file; each key holds one value per arena type.
 */
public enum ArenaConstantKey {
    
    /** Number of players in a regular league. */
    LEAGUE_SIZE,
    /** Number of positions in a league that can promote. */
    PROMOTION_POSITIONS,
    /** Number of players in a promotion league. */
    PROMOTION_LEAGUE_SIZE,
    /** Cost of skipping the cooldown. */
    SKIP_COOLDOWN_COST,
    /** Reward given for a successful defense. */
    DEFENSE_REWARD,
    /** Hour number -- 24-hour time -- when the arena daily reward is generated each day. */
    DAILY_REWARD_HOUR,
    /** Time after a daily reward is generated, after which it expires. */
    DAILY_REWARD_EXPIRATION,
    /** Amount of time before you start demoting. */
    DEMOTION_START_DELAY,
    /** Number of positions that each league is shifted down from you. */
    DEMOTION_RANK_WINDOW,
    /** Amount of time that you can be skipped for. */
    DEMOTION_TIME_WINDOW,
    /** Cooldown time. */
    COOLDOWN_DURATION,
    /** The length of time that demotion should be warned about. */
    DEMOTION_WARNING_TIME,
    /** Amount of time that you can be inactive before you get skipped. */
    DEMOTION_INACTIVE_TIME;
    
}
