/*
 * Last step of the explosion timeline: it gathers the dying unit's enemies, deals the trigger's
 * damage to all of them in one call, then posts a hit-location particle effect on each. The array
 * comes from TargetSelector and goes back through freeArray at the end, so it must not be kept
 * after onEvent returns.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

final class HitLocationCallback implements aurelienribon.tweenengine.TweenCallback {
    private ExplosionSkill owner;
    private BattleUnit target;
    private SkillBuilder trigger;

    HitLocationCallback(ExplosionSkill skill, BattleUnit unit, SkillBuilder skillTrigger) {
        this.owner = skill;
        this.target = unit;
        this.trigger = skillTrigger;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        Array enemies = TargetSelector.findEnemies((GameEntity) this.target);
        CombatHelper.doDamage(this.target, this.trigger, enemies);
        for (int i = 0; i < enemies.size; i++) {
            EventBus.send(EffectFactory.createTargetConfig((BattleUnit) enemies.get(i), "HitLocation", ParticleEffect2.MagicShrek_Death_Explosion, -1.0f, 0.75f, false, false));
        }
        // Released only after the effect loop, because both the damage call and the effects read
        // the array.
        TargetSelector.freeArray(enemies);
    }
}
