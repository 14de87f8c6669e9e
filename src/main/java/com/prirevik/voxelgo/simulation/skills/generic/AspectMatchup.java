package com.prirevik.voxelgo.simulation.skills.generic;

/**
 * How an attacker's aspect stands against a defender's, as AspectSkill.resolveAspect gives it.
 * The values start at 1, so 0 is never a matchup.
 */
public final class AspectMatchup {
    public static final int NEUTRAL = 1;
    public static final int ADVANTAGE = 2;
    public static final int DISADVANTAGE = 3;

    private AspectMatchup() {
    }
}
