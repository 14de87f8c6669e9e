/*
 * Hit listener for GeodeHedgehogSkill2: each hit slows the target and gives the skill's owner an
 * attack-speed buff, and both last getPowerCost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

final class GeodeHedgehogSlowEffect implements HitListener {
    
    private GeodeHedgehogSkill2 skill;
    
    GeodeHedgehogSlowEffect(GeodeHedgehogSkill2 skill) {
        this.skill = skill;
    }
    
    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext attack) {
        // Both slow factors passed to HedgehogSlow are the same statY value, converted by
        // percentToFraction.
        target.addBuff(new GeodeHedgehogSkill2$HedgehogSlow(this.skill, SkillInstance.percentToFraction(SkillStats.getStatY(this.skill)), SkillInstance.percentToFraction(SkillStats.getStatY(this.skill))).setDuration(this.skill.getPowerCost()), this.skill.owner);
        // The attack-speed modifier uses statZ, and the owner is both the receiver and the
        // recorded source of this buff.
        this.skill.owner.addBuff(new GeodeHedgehogSkill2$HedgehogAttackSpeed(this.skill).setAttackSpeedModifier(SkillInstance.percentToFraction(SkillStats.getStatZ(this.skill))).setDuration(this.skill.getPowerCost()), this.skill.owner);
    }
}
