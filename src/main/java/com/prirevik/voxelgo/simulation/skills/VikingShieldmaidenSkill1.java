/*
 * Puts a weakness debuff on one in-bounds target chosen by the frontFirst picker, with a fixed
 * 10000 duration instead of getPowerCost. onInit builds the PRIMARY weakness builder that the
 * debuff uses for its counter hit.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class VikingShieldmaidenSkill1 extends CastingSkill {

    private SkillBuilder weaknessTracker;

    @Override
    protected final void onInit() {
        super.onInit();
        // Must run before the debuff fires, since until then getWeaknessTracker returns the null
        // field default.
        this.weaknessTracker = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    public final SkillBuilder getWeaknessTracker() {
        return this.weaknessTracker;
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.frontFirst);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void applyEffect(String action) {
        target.addBuff(new VikingShieldmaidenSkill1$VikingShieldMaidenWeaknessDebuff(this).setDuration(10000L), owner);
    }
}
