/*
 * Fires one projectile at a target chosen by the ascendingScore picker among in-bounds entities,
 * and the cast is allowed without a target. A BuffCopyEffect listener holding a snare template is
 * attached to the damage source once, at init. The damage multiplier is reset on each cast from
 * the target's getMaxHits and the Y stat.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

public class VeteranCaptainSkill2 extends CastingSkill {

    @Override
    protected final void onInit() {
        super.onInit();

        // getPowerCost is read once here, so the snare's duration is fixed at init.
        this.damageSource.addListener(new BuffCopyEffect(new VeteranCaptainSkill2$VeteranCaptainSnare().setDuration(getPowerCost())));
    }

    @Override
    protected final void clearPrimaryTargeting() {
        primaryProfile.setEnabled(true);
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.ascendingScore);
        primaryProfile.setRequiresTarget(false);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }

    @Override
    protected final void applyEffect(String action) {
      
        // Scales the damage by the debuffs on the target (getMaxHits) times the second value, for
        // example 3 × 40 = 120.
        damageSource.setMultiplier(target.getMaxHits() * SkillStats.getStatY(this));

        // The projectile's own effect is NOOP, so the damage and the snare come from damageSource
        // and its listener.
        ProjectileSpawner.launchProjectile(owner, null, BaseProjectileEffect.NOOP, getSkillElement(), target, null, damageSource);

    }
}
