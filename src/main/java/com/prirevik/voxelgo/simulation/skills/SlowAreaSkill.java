/*
 * An area cast that affects only targets whose threat exceeds stat Z. Each such target is knocked
 * back, slowed by stat Y percent and damaged. Activation fails unless at least one target passes
 * that threshold.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.Slow;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

public class SlowAreaSkill extends CastingSkill {

    @Override
    protected final void applyEffect(String name) {
        for (int i = 0; i < targets.size; i++) {
            BattleUnit target = targets.get(i);
            if (target.getThreat() > SkillStats.getStatZ(this)) {
                CombatHelper.knockback(owner, target, 100);
                // Stat Y is a percentage: 30 gives a factor of 0.7, which is used for both Slow
                // arguments.
                float slow = 1.0f - (SkillStats.getStatY(this) * .01f);
                target.addBuff(new Slow(slow, slow).setDuration(getPowerCost()), owner);
                CombatHelper.doDamage(owner, damageSource, target);
            }
        }
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
    }

    @Override
    public final boolean tryActivate(boolean ignoreCounter) {
        boolean hasValidTarget = false;
        for (int i = 0; i < targets.size; i++) {
            // The test is strictly greater, so a threat equal to stat Z does not count.
            if (targets.get(i).getThreat() > SkillStats.getStatZ(this)) {
                hasValidTarget = true;
            }
        }
        // super.tryActivate is always called first, so its work happens even when no target
        // qualifies and false is returned.
        return super.tryActivate(ignoreCounter) && hasValidTarget;
    }

    @Override
    public final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }
}
