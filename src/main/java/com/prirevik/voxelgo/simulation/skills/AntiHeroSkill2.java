/*
 * Fires a projectile at the lowest-health target within bounds, using damageSource. During init, a
 * BuffCopyEffect holding an AntiHeroDoT template is registered on damageSource as a listener. The
 * template damages through the skill's own PRIMARY builder, uses the skill's level as its
 * intensity and lasts for its power cost.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleDOT;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.BuffCopyEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;

public class AntiHeroSkill2 extends CastingSkill {


    SkillBuilder builder;

    @Override
    protected final void onInit() {
        super.onInit();

        // The builder must exist before the AntiHeroDoT is constructed on the next line, because
        // that constructor reads skill.builder.
        builder = SkillBuilder.create(this, DamageType.PRIMARY);
        damageSource.addListener(new BuffCopyEffect(new AntiHeroDoT(this)));
    }

    @Override
    protected final void clearPrimaryTargeting() {
        // Candidates are first filtered to those in bounds, and the one with the lowest health is
        // then picked.
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(SortOrders.lowestHealth);
    }

    @Override
    protected final void applyEffect(String targetTag) {
        ProjectileSpawner.launchProjectile(this.owner, null,
                BaseProjectileEffect.NOOP, this.getSkillElement(), this.target,
                null, damageSource);
    }

    @Override
    protected final String getAnimationName() {
        return "skill2";
    }


    public static class AntiHeroDoT extends SimpleDOT {

        /**
         * This no-argument constructor leaves intensity, damage source and duration at their
         * defaults.
         */
        public AntiHeroDoT() {
        }

        private AntiHeroDoT(AntiHeroSkill2 skill) {
            super();
            setIntensity(skill.getActiveLevel());
            setDamageSource(skill.builder);
            // The interval is set back to its current value, while the duration comes from the
            // skill's power cost.
            setInterval(getIntervalMillis());
            setDuration(skill.getPowerCost());
        }

    }

}
