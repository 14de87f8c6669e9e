/*
 * Stun that ends after a set number of damaging hits. As a taken-damage modifier it counts down on
 * each hit with positive damage from an attack that has not ended, and removes itself once the
 * count reaches zero. The damage itself is returned unchanged. When another sleep stacks onto it,
 * the hit counts are added together.
 */
package com.prirevik.voxelgo.game.buff;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation.skills.generic.SkillInstance;

/**
 * Stuns a unit until it takes damage.
 */
public class SleepDebuff extends SimpleStunBuff implements IBuffDebugInfo, IModifyTakenDamageStage2 {

    /**
     * Starts at 1, so a default sleep breaks on the first damaging hit.
     */
    private int hitsRemaining = 1;
    
    @Override
    public final float modifyDamage(GameEntity source, GameEntity target, float damage, AttackContext attack, SkillInstance skill) {
        // Zero or negative damage does not count. With 2 hits left, the first 10-damage hit leaves
        // 1, and the second removes the buff.
        if (!attack.isEnded() && damage > 0.0f) {
            hitsRemaining--;
            if (hitsRemaining <= 0) {
                target.removeBuff(this);
            }
        }
        return damage;
    }
    
    public final SleepDebuff setHitsRemaining(int remaining) {
        hitsRemaining = remaining;
        
        if (hitsRemaining <= 0) {
            System.err.println("ERROR: Set number of hits <= 0. This will not remove the SleepBuff as expected.");
        }
        
        return this;
    }
    
    @Override
    public final String getLabel() {
        return "SleepBuff";
    }
    
    /**
     * Makes SimpleStunBuff.isSameBuff reject incoming sleeps, so a sleep is only matched through
     * this class's own isSameBuff.
     */
    @Override
    protected final boolean isStackable() {
        return false;
    }

    @Override
    protected final boolean isSameBuff(LabeledBuff other, GameEntity target) {
        return other instanceof SleepDebuff;
    }
    
    @Override
    protected final int getStackRule(LabeledBuff newBuff, GameEntity target) {
        return BuffResult2.MERGE_CUSTOM;
    }
    
    @Override
    protected final int getStackAction(LabeledBuff newBuff, GameEntity target) {
        return BuffKind.ADD;
    }
    
    @Override
    protected final boolean combineWith(GameEntity buffGiver, SimpleDurationBuff newBuff, int ruleResult) {
        // Only ADD and MAX change the count. With 1 hit left and a new sleep holding 2, ADD gives
        // 3 and MAX gives 2; any other result keeps the count before the parent merge runs.
        if (ruleResult == BuffKind.ADD) {
            setHitsRemaining(hitsRemaining + ((SleepDebuff)newBuff).hitsRemaining);
        } else if (ruleResult == BuffKind.MAX) {
            setHitsRemaining(Math.max(hitsRemaining, ((SleepDebuff)newBuff).hitsRemaining));
        }
        
        return super.combineWith(buffGiver, newBuff, ruleResult);
    }
    
    @Override
    public final String getDebugInfo() {
        return "Number of remaining hits: " + hitsRemaining;
    }
}
