/*
 * Tween callback that applies the first SurgePhoenixSkill1 impact to its stored target when the
 * timeline fires. The event type and tween arguments are not used.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;

final class SurgePhoenixImpactTimer implements aurelienribon.tweenengine.TweenCallback {
    private SurgePhoenixSkill1 skill;
    private BattleUnit target;

    SurgePhoenixImpactTimer(SurgePhoenixSkill1 skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }

    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        SurgePhoenixSkill1.applyImpact(this.skill, this.target);
    }
}
