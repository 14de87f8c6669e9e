/*
 * Tween callback for the chained second strike of SurgePhoenixSkill1. It runs the same applyImpact
 * as the first timer, on the target chosen for the second hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SurgePhoenixSecondImpactTimer implements aurelienribon.tweenengine.TweenCallback {
    private SurgePhoenixSkill1 skill;
    private BattleUnit target;

    SurgePhoenixSecondImpactTimer(SurgePhoenixSkill1 skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }

    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        SurgePhoenixSkill1.applyImpact(this.skill, this.target);
    }
}
