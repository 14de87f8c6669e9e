/*
 * On begin, puts a timed on-kill buff on the owner for the skill's effect duration. While the buff
 * lasts, the first kill reported to it rolls a hit chance and grants the owner energy equal to
 * stat X on success or stat Y on failure. Later kills only raise the counter.
 */
package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.IOnKillAwareBuff;
import com.prirevik.voxelgo.game.buff.SkillStatus;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.generic.TimedSkill;

public class WarVigorMortisSkill extends TimedSkill {

    @Override
    public final void onBegin() {
        super.onBegin();
        owner.addBuff(new WarVigorMortis().setSkill(this).setDuration(getEffectDuration()), owner);
    }
    
    public class WarVigorMortis extends SkillStatus<WarVigorMortisSkill> implements IOnKillAwareBuff {
        
        /**
         * Starts at zero in each new buff, and each onBegin adds a fresh buff, so every cast can
         * pay out once.
         */
        private int killCount;
        
        @Override
        public final void onKill(GameEntity target, GameEntity source) {
            // Only the first kill triggers the effect
            if (killCount == 0) {
                CombatHelper.tryAddEnergy(getOwner(), getOwner(),
                        WarVigorMortisSkill.this.rollHitChance(source)
                        ? SkillStats.getStatX(skill) : SkillStats.getStatY(skill), 
                                false, false, false, skill);
            }
            killCount++;
        }
    }
}
