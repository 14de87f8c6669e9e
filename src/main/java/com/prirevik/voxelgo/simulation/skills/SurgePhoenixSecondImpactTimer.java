package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

/**
 * Runs the second impact on the target picked at cast time. It uses the same impact path as the
 * first, and the event argument is ignored.
 */
final class SurgePhoenixSecondImpactTimer implements a.a.m {
    private SurgePhoenixSkill1 skill;
    private BattleUnit target;

    SurgePhoenixSecondImpactTimer(SurgePhoenixSkill1 skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }

    @Override
    public final void a(int eventType) {
        SurgePhoenixSkill1.applyImpact(this.skill, this.target);
    }
}
