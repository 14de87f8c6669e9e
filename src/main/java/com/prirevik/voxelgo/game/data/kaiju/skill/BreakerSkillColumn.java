package com.prirevik.voxelgo.game.data.kaiju.skill;

/**
 * Data for generated skills based on when a kaiju is broken
 * <p>
 * BREAKER_THRESHOLD: the threshold at which this unit breaks the kaiju (generates new skills)
 * <p>
 * GENERATED_SKILLS: what skills this break generates.
 */
enum BreakerSkillColumn {
    /**
     * Read with Float.parseFloat, so cells must hold numbers.
     */
    BREAKER_THRESHOLD,
    GENERATED_SKILLS

}
