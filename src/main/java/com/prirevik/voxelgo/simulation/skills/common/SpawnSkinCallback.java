/*
 * First step of the explosion skill's timeline: when fired, it posts a death-explosion particle
 * effect on the dying unit, targeted by the name Spn_Skn_J, through the event bus, before the
 * pause and the damage step.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class SpawnSkinCallback implements aurelienribon.tweenengine.TweenCallback {
    private ExplosionSkill owner;
    private BattleUnit target;

    SpawnSkinCallback(ExplosionSkill skill, BattleUnit unit) {
        this.owner = skill;
        this.target = unit;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        EventBus.send(EffectFactory.createTargetConfig(this.target, "Spn_Skn_J", ParticleEffect2.MagicShrek_Death_Explosion, -1.0f, 1.0f, false, false));
    }
}
