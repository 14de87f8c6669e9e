/*
 * Basic attack that, on the hit where one hit remains, also makes the owner's WORGEN_2 skill
 * perform its attack when that skill is a WorgenSkill2.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.network.messages.AbilityType;
import com.prirevik.voxelgo.simulation.skills.generic.BasicAttackSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

public class WorgenSkillEnrage extends BasicAttackSkill {
    
    @Override
    protected final void applyEffect(String targetActor) {
        super.applyEffect(targetActor);
        // Checked after the base effect has run.
        if (this.remainingHits == 1) {
            SkillInstance jumpAttack = owner.findSkill(AbilityType.WORGEN_2);
            if (jumpAttack instanceof WorgenSkill2) {
                ((WorgenSkill2) jumpAttack).performAttack();
            }
        }
    }
    
}
