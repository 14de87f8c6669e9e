/*
 * Holds the one breaker-skill table, which is constructed when this class initializes.
 */
package com.prirevik.voxelgo.game.data.kaiju.skill;

public class KaijuBreakerSkillStats {

    private static KaijuBreakerSkillStats$BreakerSkillStats instance = new KaijuBreakerSkillStats$BreakerSkillStats();

    public static KaijuBreakerSkillStats$BreakerSkillStats getInstance() {
        return instance;
    }
}
