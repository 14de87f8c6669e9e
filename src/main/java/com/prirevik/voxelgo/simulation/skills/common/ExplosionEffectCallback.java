/*
 * A tween callback that the silence explosion skill's death timeline fires first. It posts a timed
 * death-explosion particle effect on the dying unit through the event bus and ignores the event
 * type and source tween.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class ExplosionEffectCallback implements aurelienribon.tweenengine.TweenCallback {
    private SilenceExplosionSkill owner;
    private BattleUnit target;

    ExplosionEffectCallback(SilenceExplosionSkill skill, BattleUnit unit) {
        this.owner = skill;
        this.target = unit;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        EventBus.send(EffectFactory.createTimingState(this.target, ParticleEffect2.MagicShrek_Death_Explosion));
    }
}
