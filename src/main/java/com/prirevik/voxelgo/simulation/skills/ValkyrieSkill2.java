package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Valkyrie's second skill: fires a projectile at the target.
 * Hits stun the target and apply a defenseless debuff.
 */
public class ValkyrieSkill2 extends CastingSkill
{
    /** Fire the projectile at the target */
    @Override
    protected final void applyEffect(String eventName)
    {
        // The projectile carries damageSource, so the post listener added in onInit fires on its
        // hit.
        ProjectileSpawner.createProjectileAtTarget(
            owner, target, AttackVariant.VALKYRIE_2_PROJ, damageSource
        );
    }
    
    /** Attach a listener to apply stun on hit */
    @Override
    public final void onInit()
    {
        super.onInit();
        
        // The listener is added after super.onInit(), once damageSource has been set up by the
        // base class.
        damageSource.addPostListener(new ValkyrieSkill2Listener(this));
    }
    
    /**
     * Primary targeting keeps only in-bounds units and picks the closest one.
     */
    @Override
    public final void clearPrimaryTargeting()
    {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargeterFactory.closestTargeter);
    }
    @Override
    protected final String getAnimationName()
    {
        return "skill2";
    }
}
