package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.simulation2.AttackContext;
import com.prirevik.voxelgo.simulation2.HitListener;
import com.prirevik.voxelgo.simulation2.KnockbackEffect;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;

/**
 * Scorpion Prince's first skill.
 * Fires projectiles at up to two targets, ordered by threat.
 * Hits stun the target for a number of seconds equal to the active level.
 */
public class ScorpionPrinceSkill1 extends CastingSkill implements HitListener
{
    @Override
    protected final void clearPrimaryTargeting()
    {
        primaryProfile.addFilter(TargetSelector.inBounds);
    }
    
    @Override
    public final void onInit()
    {
        super.onInit();
        
        // The skill itself is the first post listener, so its stun runs before the knockback.
        damageSource.addPostListener(this);
        // Knockback strength follows the cooldown scale.
        damageSource.addPostListener(new KnockbackEffect(getPushDistance()));
    }
    
    @Override
    protected final void applyEffect(String eventName)
    {
        // Sort targets by threat
        targets.sort(threatOrder);
        
        // Fire at up to 2 targets
        int maxTargets = 2;
        int targetIndex = 0;
        // Fires at most two projectiles, at the two highest-threat targets after sorting. With one
        // target it fires once, and with none it fires nothing.
        while(maxTargets > 0 && targetIndex < targets.size)
        {
            // If an enemy is not available, use the max index
            int threatIndex = targetIndex >= targets.size ? targets.size - 1 : targetIndex;
            
            // Fire the projectile
            ProjectileSpawner.createProjectileAtTarget(owner, targets.get(threatIndex), AttackVariant.VENOM_FIST_SKILL_1, damageSource);
            
            ++targetIndex;
            --maxTargets;
        }
    }
    
    @Override
    public final void onHit(GameEntity source, GameEntity target, AttackContext context)
    {
        // Play an effect and create a stun buff based on activation level
        EventBus.send(EffectFactory.createTargetConfig(target, target.getHitLocationType(), ParticleEffect2.ScorpionPrince_Hit));
        // Stun length in seconds equals the active level, so level 3 stuns for 3 seconds.
        target.addBuff(new SimpleStunBuff().setIntensity(getPowerCost()).setDurationSeconds((float) getActiveLevel()), owner);
    }
    @Override
    protected final String getAnimationName()
    {
        return "skill1";
    }
}
