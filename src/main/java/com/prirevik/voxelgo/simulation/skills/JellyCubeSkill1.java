/*
 * Casting skill that fires a projectile at its primary target, carrying targetGroup with a
 * JellyCubeSkill1HitListener attached. On the same cast it builds slowGroup as fixed damage scaled
 * from the target's maximum HP.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.DamageType;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

public class JellyCubeSkill1 extends CastingSkill {

    /**
     * Rebuilt on each cast that has a target; otherwise it keeps the previous value.
     */
    protected SkillBuilder slowGroup;
    private SkillBuilder targetGroup;
    private HitListener listener;

    @Override protected String getAnimationName() {
        return "skill";
    }

    @Override public void refreshChained() {
        // The base refresh runs first, then the listener and targetGroup are recreated on every
        // refresh.
        super.refreshChained();
        listener = new JellyCubeSkill1HitListener(this);
        targetGroup = SkillBuilder.create(this, DamageType.PRIMARY);
        targetGroup.addListener(listener);
    }

    @Override protected void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        // Casting needs a primary target inside bounds.
        primaryProfile.setRequiresTarget(true);
    }

    @Override protected void applyEffect(String animToken) {
        target = getPrimaryTarget();

        // Without a target, no projectile is spawned and slowGroup is left unchanged.
        if (target != null) {
            // Stat Y is a percentage: max HP 2000 with stat 5 gives 2000 × 0.05 = 100 fixed
            // damage.
            slowGroup = SkillBuilder.fixedDamage(target.getMaxHP() * (SkillStats.getStatY(this) * 0.01f));
            ProjectileSpawner.createProjectileAtTarget(owner, target, AttackVariant.JELLY_CUBE_1, targetGroup);
        }
    }

}
