/*
 * Channeling skill aimed at the front-most in-bounds unit other than its caster. Initialization
 * adds an energy listener to the channel damage source, and a chained skill puts the on-hit status
 * on the owner.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.Skill1ChannelingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class MagicShrekSkill1 extends Skill1ChannelingSkill {

    @Override
    protected final void onInit() {
        super.onInit();
        channelDamageSource.addListener(new MagicShrekEnergyListener(this));
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();
        if (chainedSkill != null) {
            // The byte argument is only passed to reach a constructor, and setSkill builds the
            // status's heal builder from the chained skill.
            owner.addBuff(new MagicShrekSkill1$MagicShrekEpicBuff((byte) 0).setSkill(chainedSkill), owner);
        }
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.setExcludeSelf(true);
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.frontFirst);
    }

}
