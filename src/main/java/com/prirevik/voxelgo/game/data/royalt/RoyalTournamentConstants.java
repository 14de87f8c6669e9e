package com.prirevik.voxelgo.game.data.royalt;

import java.util.concurrent.TimeUnit;

/**
 * Defaults used until the royal tournament constants table overrides them. Field names are matched
 * to the table columns, so renaming a field changes which column feeds it.
 */
public class RoyalTournamentConstants {

    /** Milliseconds between two regenerated attack points. */
    public long ATTACK_POINT_INTERVAL = TimeUnit.HOURS.toMillis(1);
    /** Tournament points per percent of a hero's health left after a battle. */
    public float POINTS_PER_HP = 1.0f;
    /** Cohorts smaller than this neither promote nor demote anyone. */
    public int COHORT_PROMOTE_DEMOTE_MIN_SIZE = 10;
    /** Cohorts smaller than this show no promotion and relegation banners. */
    public int RANK_CHANGE_MIN_SIZE = 10;
}
