package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetFilter;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargetingPresets;

/**
 * Plays an animation and applies its effect at the cast event. Damage sources are defaulted in
 * onInit only if a subclass has not set them already.
 */
public abstract class CastingSkill extends ListedEffectSkill {

    public SkillBuilder damageSource;
    /**
     * The number of the effect trigger being applied in the current cast: 1 on the first, 2 on
     * the second. Reset when the cast queues its animation.
     */
    protected int hitCount;
    protected SkillBuilder secondaryDamageSource;
    
    @Override
    protected void onInit() {
        if (damageSource == null) {
            damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
        }

        if (secondaryDamageSource == null) {
            secondaryDamageSource = SkillBuilder.forDamageType(getEffectProfile(), 0.0F);
        }

        super.onInit();
    }
    
    protected final void setDamageType(int newDamageType) {
        damageSource = SkillBuilder.create(this, newDamageType);
    }
    
    @Override
    protected void clearPrimaryTargeting() {
        primaryProfile.addFilter(TargetSelector.inBounds);
        primaryProfile.setPicker(TargetingPresets.frontFirst);
    }

    @Override
    protected void onTriggerEffect(String eventId, String eventType) {
        // With primary targeting enabled, the skill retargets once if needed. If there is still no
        // target, or it is out of range, onNoTarget runs instead of the effect.
        if (primaryProfile.isEnabled()) {
            if (!hasTarget()) {
                updateTarget(false);
            }

            if (!hasTarget() || !isTargetInRange(false)) {
                onNoTarget();
                return;
            }
        }

        hitCount++;
        applyEffect(eventType);
    }

    @Override
    protected void onHit() {
        hitCount = 0;
        final String animation = getAnimationName();
        // A missing animation is reported, and nothing is queued.
        if (animation == null) {
            AnimationState.idle.clipFor(owner);
            System.err.println("Error: CastingSkill must have an animation");
            return;
        }
        
        // The name may list several clips separated by commas with optional spaces; "a, b" queues
        // a and then b.
        String[] multiAnimations = animation.split("\\s*,\\s*");
        for (int i = 0; i < multiAnimations.length; i ++) {
            queueEffect(SimulationFactory.createStringFlagEffect(owner, multiAnimations[i], 1, false).setSpeed(getAnimationDelay()));
        }
    }

    @Override
    public void onTargetHit(BattleUnit target) {
        // Default implementation is a noop.
    }
    
    public final SkillBuilder getDamageSource() {
        return damageSource;
    }

    /**
     * Override this in subclasses
     * @return the name the animation to play for this skill
     */
    protected abstract String getAnimationName();

    /**
     * Override this in subclasses
     * @param animation the id the animation used, in case there are variants
     */
    protected abstract void applyEffect(String animation);

    protected void onNoTarget() {
        // Noop by default
    }

    /**
     * Whether the unit is alive and still passes every filter of the primary profile, for casts
     * that check their target again when the effect applies.
     */
    protected final boolean isValidTarget(BattleUnit unit) {
        if (unit == null || !(unit.getHealth() > 0.0f)) {
            return false;
        }
        Array<TargetFilter> filters = primaryProfile.getFilters();
        for (int i = 0; i < filters.size; i++) {
            if (!filters.get(i).matches(owner, unit)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Spawns a projectile at the current target using the skill element and the main damage
     * source.
     */
    protected final void castDamage() {
        ProjectileSpawner.createProjectileAtTarget(owner, target, 
                getSkillElement(), damageSource);
    }
    
    @Override
    protected float getAnimationDelay() {
        return 1.0f;
    }
    
    @Override
    protected final Array<String> getActiveProfile() {
        return null;
    }
}
