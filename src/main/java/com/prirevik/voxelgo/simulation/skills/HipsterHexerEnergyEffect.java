/*
 * Hit listener for HIPSTER_HEXER_Skill2 that puts an energy-regeneration reducer on the target and
 * shows a stain particle above it, both lasting getPowerCost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class HipsterHexerEnergyEffect implements HitListener {

    private HIPSTER_HEXER_Skill2 skill;
    
    HipsterHexerEnergyEffect(HIPSTER_HEXER_Skill2 skill) {
        this.skill = skill;
    }

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        // The reducer's strength is statY converted by percentToFraction, and the skill owner is
        // recorded as its source.
        target.addBuff(new HIPSTER_HEXER_Skill2$HipsterHexerEnergyRegenReducer(this.skill, SkillInstance.percentToFraction(SkillStats.getStatY(this.skill))).setDuration(this.skill.getPowerCost()), this.skill.owner);
        // cpy keeps the 50-unit lift below from moving the target's own position vector.
        Vector3 effectPosition = target.getPosition().cpy();
        effectPosition.y += 50.0F;
        EventBus.send(EffectFactory.createOffsetConfig(effectPosition, ParticleEffect2.BaristaMage_Skill2_Stain, this.skill.getPowerCost(), 1.4F));
    }

}
