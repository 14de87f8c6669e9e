/*
 * Listens for hits and, on each one, puts a slow buff built from the linked skill's second stat on
 * the target, then plays a stun particle on that target. The buff lasts the skill's power cost and
 * is credited to the skill's owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class BeeatriceSlowHitHandler implements HitListener {
    
    /**
     * The skill whose stats, power cost and owner set up every slow. It is fixed when the handler
     * is built.
     */
    private BEEATRICE_Skill2 skill;

    
    BeeatriceSlowHitHandler(BEEATRICE_Skill2 skill) {
        this.skill = skill;
    }
    

    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext result) {
        
        BEEATRICE_Skill2 skill = this.skill;
        
        // Both slow values come from the second stat, a percent: 1 minus its fraction.
        target.addBuff(new BEEATRICE_Skill2$BeeatriceSlow(skill,
                1.0f - SkillInstance.percentToFraction(SkillStats.getStatY(skill)),
                1.0f - SkillInstance.percentToFraction(SkillStats.getStatY(this.skill)),
                target, skill, this.skill.owner).setDuration(this.skill.getPowerCost()), this.skill.owner);
        // Dispatched after the buff is added, on every hit.
        EventBus.dispatch(EffectFactory.createTargetConfig(target, ParticleEffect2.Minotaur_Skill2_Stun));
    }

}
