/*
 * Hit listener for SparkyEpicSkill that stuns the target for the skill's power cost, credited to
 * the skill's owner, and then plays a fire sprite impact effect on it.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.render.ParticleEffect2;

final class SparkyStunEffect implements HitListener {

    private SparkyEpicSkill skill;

    SparkyStunEffect(SparkyEpicSkill skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext ctx) {
        // The duration is read from getPowerCost at hit time, not stored when the listener is
        // made.
        target.addBuff(new SimpleStunBuff().setDuration(this.skill.getPowerCost()), this.skill.owner);

        // The effect event goes out after the stun is added, with -1 passed as its timing value.
        EventBus.dispatch(EffectFactory.createTimingState(target, ParticleEffect2.FireSprite_Skill1_Impact, -1L, true, false, 1.0f));
    }
}
