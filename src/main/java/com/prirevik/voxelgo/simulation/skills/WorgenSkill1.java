/*
 * Casting skill that damages its target and heals its owner through a primary-damage skill
 * builder. After an activation that was not cancelled, it adds hits to the owner's WORGEN_2 skill
 * equal to that skill's Z stat, rounded.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.MathUtils;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WorgenSkill1 extends CastingSkill {
    private SkillBuilder skillBuilder;
    
    @Override
    protected final void onInit() {
        this.skillBuilder = SkillBuilder.create(this, DamageType.PRIMARY);
        super.onInit();
    }
    
    @Override
    protected final void applyEffect(String targetActor) {
        CombatHelper.doDamage(this.owner, this.damageSource, this.target);
        // The heal runs after the damage, from owner to owner, using the builder made in onInit.
        CombatHelper.healFromSource(this.owner, this.owner, this.skillBuilder, this);
    }
    
    @Override
    protected final void finishActivation(boolean cancelled) {
        super.finishActivation(cancelled);
        if (!cancelled) {
            SkillInstance jumpAttack = this.owner.findSkill(AbilityType.WORGEN_2);
            if (jumpAttack instanceof WorgenSkill2) {
                WorgenSkill2 skill2 = (WorgenSkill2)jumpAttack;
                // MathUtils.roundPositive adds 0.5 and truncates: a Z stat of 2.5 adds 3 hits, and
                // 2.4 adds 2.
                skill2.addHits(MathUtils.roundPositive(SkillStats.getStatZ(skill2)));
            }
        }
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
