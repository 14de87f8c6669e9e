/*
 * A cast skill that picks one random unit on the caster's side and gives it a Bless buff lasting
 * the skill's power cost. The unit must not be the caster and must have no debuff.
 * clearPrimaryTargeting sets up who can be picked, and applyEffect checks the target again before
 * adding the buff.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BlessBuff;
import com.prirevik.voxelgo.game.buff.IDebuff;
import com.prirevik.voxelgo.simulation2.BuffTargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.RandomSelectors;
import com.prirevik.voxelgo.simulation.targeting.TargetPredicates;

/*
    Gives the Bless effect to the chosen target.
 */
public class BlessSkill2 extends CastingSkill {

    @Override
    protected final void clearPrimaryTargeting() {
        // The filters narrow the candidates to same-side units that carry no IDebuff buff and are
        // not the caster. The random picker then chooses among those left.
        primaryProfile.addFilter(BlessBuff.ALWAYS_TARGET);
        primaryProfile.addFilter(TargetSelector.sameSide);
        primaryProfile.addFilter(BuffTargetFilter.lacksBuff(IDebuff.class));
        primaryProfile.setPicker(RandomSelectors.randomPicker);
        primaryProfile.addFilter(TargetPredicates.notSelf);
        // The profile is marked aggressive even though the target is an ally.
        primaryProfile.setAggressive(true);
        // The caster doesn't turn toward the blessed unit: a profile that is not ready never moves
        // its owner toward the target.
        primaryProfile.setReady(shouldFaceTarget());
    }

    @Override
    protected final void applyEffect(String animationName) {
        // The target is checked again when the effect lands. A target that no longer passes
        // isValidTarget gets no buff.
        if (isValidTarget(target))    {
            target.addBuff(new BlessBuff().setDuration(getPowerCost()), owner);
        }
    }

    @Override
    public final boolean tryActivate(boolean normal) {
        return super.tryActivate(normal);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    /**
     * Returns a constant false. Only clearPrimaryTargeting reads it, to set whether the profile is
     * ready.
     */
    protected final boolean shouldFaceTarget() {
        return false;
    }


}
