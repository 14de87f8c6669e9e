/*
 * Casting skill that hits every target gathered for the cast. Each target that passes
 * rollHitChance sleeps for a duration equal to the skill's power cost. Each target that fails is
 * slowed for the W stat instead, so every target gets one of the two buffs.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetPicker;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class WileECoyoteSkill1 extends CastingSkill {

    @Override
    protected void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        // Only the inBounds filter shapes the targets; the picker is cleared.
        this.primaryProfile.setPicker((TargetPicker) null);
    }

    @Override
    protected void applyEffect(String phaseName) {
        // The power cost doubles as the sleep duration.
        long sleepDuration = getPowerCost();
        // The cast to long truncates, e.g. a W stat of 2.9 gives 2.
        long slowDuration = (long) SkillStats.getStatW(this);
        for (int i = 0; i < this.targets.size; i++) {
            BattleUnit target = targets.get(i);
            if (rollHitChance(target)) {
                // A new sleep buff is created per target, so targets never share one instance.
                target.addBuff(new WileECoyoteSkill1$WileECoyoteSleep().setDuration(sleepDuration), this.owner);
            } else {
                target.addBuff(new Slow().setDuration(slowDuration), this.owner);
            }
        }
    }

    @Override
    protected String getAnimationName() {
        return "skill1";
    }
}
