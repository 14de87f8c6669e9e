/*
 * Fires a projectile with no extra effect at the in-bounds target picked by ascending score. Its
 * damage source was given, at init, a listener that copies an EngineerStun onto what it hits. The
 * stun lasts for the skill's power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class EngineerSkill2 extends CastingSkill {
    @Override
    protected String getAnimationName() {
        return "skill2";
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The stun's duration is read from getPowerCost() once at init, so later changes to the
        // power cost do not affect it.
        damageSource.addListener(new BuffCopyEffect(new EngineerStun().setDuration(getPowerCost())));
    }

    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.ascendingScore);
    }

    @Override
    protected void applyEffect(String suffix) {
        ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP, getSkillElement(), target, null, damageSource);
    }

    public static class EngineerStun extends SimpleStunBuff {}
}
