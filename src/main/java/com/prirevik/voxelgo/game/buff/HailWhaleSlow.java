/*
 * A slow tied to a caster and a casting skill whose end can punish the caster. The slow can end by
 * its timer running out or by being expired early. Either way, if the skill has a chained skill, a
 * stun and a defenseless debuff go on the caster. Both use the chained skill's power cost as their
 * duration and its active level as their intensity. A newer instance replaces an older one.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation.skills.HAIL_WHALE_Skill1;
import com.prirevik.voxelgo.simulation.skills.HAIL_WHALE_Skill1$HailWhaleBlueStun;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DefenselessDebuff;

public class HailWhaleSlow extends Slow {
    
    private GameEntity caster;
    private CastingSkill skill;
    
    /**
     * source is an inherited field, and it is passed to addBuff as the origin of the chained
     * debuffs.
     */
    public HailWhaleSlow(float moveModifier, float atkModifier, GameEntity caster, CastingSkill skill, BattleUnit source) {
        super(moveModifier, atkModifier);
        this.caster = caster;
        this.skill = skill;
        this.source = source;
    }
    
    @Override
    protected final boolean isSameBuff(LabeledBuff oldBuff, GameEntity caster) { return oldBuff instanceof HailWhaleSlow; }
    @Override
    protected final int getStackRule(LabeledBuff oldBuff, GameEntity caster) { return BuffResult2.REPLACE; }
    
    /**
     * A timed slow counts down on each update. When the time runs out it is removed from the
     * caster, not the owner. If a chained skill exists and the slow was not expired early, a stun
     * and a defenseless debuff are first applied to the caster, each using the chained skill's
     * power cost as its duration.
     */
    @Override
    public final void onUpdate(GameEntity owner, long delta) {
        // This branch runs for timed slows and for any slow already expired, so an early-expired
        // untimed slow (duration -1) still reaches removal.
        if (durationMillis != -1 || expired) {
            remainingMillis -= delta;
            if (remainingMillis > 0) {
                return;
            }
            // The value is clamped so an overshoot, such as 50 left minus a 120 delta, reads 0
            // rather than -70.
            remainingMillis = 0;
            
            // Without a caster nothing is applied or removed, and the slow keeps reaching this
            // branch on later updates.
            if (caster == null) {
                return;
            }

            // expire() has already applied the chained debuffs, so skipping them here keeps them
            // from being applied a second time.
            if (!expired && skill.getChainedSkill() != null) {
                SimpleDurationBuff hwBlueStun = new HAIL_WHALE_Skill1$HailWhaleBlueStun().setDuration(skill.getChainedSkill().getPowerCost()).setIntensity(skill.getChainedSkill().getActiveLevel());
                SimpleDurationBuff defDebuff = new DefenselessDebuff().setDuration(skill.getChainedSkill().getPowerCost()).setIntensity(skill.getChainedSkill().getActiveLevel());
                caster.addBuff(hwBlueStun, source);
                caster.addBuff(defDebuff, source);
            }
            
            caster.removeBuff(this);
        }
    }
    
    @Override
    public final void expire() {
        if (caster == null) {
            return;
        }
        
        if (skill.getChainedSkill() != null) {
            SimpleDurationBuff hwBlueStun = new HAIL_WHALE_Skill1$HailWhaleBlueStun().setDuration(skill.getChainedSkill().getPowerCost()).setIntensity(skill.getChainedSkill().getActiveLevel());
            SimpleDurationBuff defDebuff = new DefenselessDebuff().setDuration(skill.getChainedSkill().getPowerCost()).setIntensity(skill.getChainedSkill().getActiveLevel());
            caster.addBuff(hwBlueStun, source);
            caster.addBuff(defDebuff, source);
        }
        
        remainingMillis = 0;
        expired = true;
    }
}
