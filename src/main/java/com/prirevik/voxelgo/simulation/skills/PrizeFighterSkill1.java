/*
 * A self-cast skill that gives the owner Haste and the attack-speed-and-damage buff, both lasting
 * the skill's power cost, then plays a wrist effect on the owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Haste;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class PrizeFighterSkill1 extends CastingSkill {

    @Override
    protected final void applyEffect(String id) {
        owner.addBuff(new Haste().setDuration(getPowerCost()), owner);
        // setAttackSpeedBonus fills the stat map before setDuration and before the buff is added
        // to the owner.
        owner.addBuff(new PrizeFighterSkill1$PrizeFighterAttackSpeed(this).setAttackSpeedBonus().setDuration(getPowerCost()), owner);
        EventBus.send(EffectFactory.createTargetConfig(owner, "R_Thumb_Skn_J", ParticleEffect2.Brawler_skill1_firely_wrist, .5f, 1, false, false));
    }

    @Override
    protected final String getAnimationName() {
        return "victory_start";
    }
}
