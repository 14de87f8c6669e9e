/*
 * Interval buff on the caster that sends two looping particle events, the swirl and the swirl
 * snow, on every tick; IceBergSkill2 gives it a 1000 interval and an unlimited duration.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.LabeledBuff;
import com.prirevik.voxelgo.game.buff.SimpleIntervalBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class IceBergSkill2$IceBergAoeVFX extends SimpleIntervalBuff implements LabeledBuff {

    private IceBergSkill2 skill;

    public IceBergSkill2$IceBergAoeVFX(IceBergSkill2 skill) {
        this.skill = skill;
    }

    /**
     * The entity passed in is not used; both effects attach to skill.owner.
     */
    @Override protected void onTick(GameEntity owner) {
        EventBus.send(EffectFactory.createTimingState(this.skill.owner, ParticleEffect2.SnowHulk_Skill2_Swirl, -1L, true, true, 1.0f));
        EventBus.send(EffectFactory.createTimingState(this.skill.owner, ParticleEffect2.SnowHulk_Skill2_Swirl_Snow, -1L, true, true, 1.0f));
    }

}
