/*
 * A tag-team skill that shoots a bow projectile at the partner while the partner is alive and
 * targetable, or otherwise at a closest in-bounds target that is not required. Each update also
 * checks whether the owner has gone below zero health and its next unit is no longer alive. In
 * that case it queues a death clip, unless a no-death-animation buff is present, and always queues
 * an expiry task. It can act only when not suppressed and with at least 50 energy.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.INoDeathAnimation;
import com.prirevik.voxelgo.game.buff.IUntargetable;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.simulation2.AnimationAction;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.ExpireTargetTask;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.targeting.TargeterFactory;

public class TwinTrackersSkill1
extends TagTeamSkill {
    public TwinTrackersSkill1() {
    }

    @Override
    protected final void fire(String string) {
        // No start point or end point is given, only the target, with NOOP as the projectile
        // effect.
        ProjectileSpawner.launchProjectile(this.owner, null, BaseProjectileEffect.NOOP, AttackVariant.TWIN_TRACKERS_BOW_ACTIVE, this.target, null, this.damageSource);
    }

    @Override
    public final void update(long l) {
        // The base update runs first; the death check follows.
        super.update(l);
        // Health exactly 0 does not qualify; it must be negative. A missing next unit also skips
        // this block.
        if (this.owner.getHealth() < 0.0f && this.owner.getNextUnit() != null && !this.owner.getNextUnit().isAlive()) {
            AnimationAction animationAction = SimulationFactory.createStringFlagEffect(this.owner, AnimationState.deathClipForType(this.owner.getUnitType()), 1, false);
            ExpireTargetTask expireTargetTask = SimulationFactory.createIndexedEffect(this.owner, PhaseType.STATE_ACTIVE);
            // INoDeathAnimation suppresses only the clip; the expiry task is added either way.
            if (!this.owner.hasBuffOfType(INoDeathAnimation.class)) {
                this.owner.addAction(animationAction);
            }
            this.owner.addAction(expireTargetTask);
        }
    }

    @Override
    protected final boolean updateTarget(boolean bl) {
        // The partner takes priority over normal targeting whenever its health is above zero and
        // it lacks IUntargetable.
        if (this.partner != null && this.partner.getHealth() > 0.0f && !this.partner.hasBuffOfType(IUntargetable.class)) {
            this.target = this.partner;
            return true;
        }
        return super.updateTarget(bl);
    }

    @Override
    public final boolean canActOn() {
        if (this.suppressed) {
            return false;
        }
        // Energy below 50 blocks activation even when not suppressed.
        if (this.owner.getEnergy() < 50.0f) {
            return false;
        }
        return true;
    }

    @Override
    protected final void clearPrimaryTargeting() {
        this.primaryProfile.addFilter(TargetSelector.inBounds);
        this.primaryProfile.setPicker(TargeterFactory.closestTargeter);
        // A target is not required here, unlike TagTeamTargetSkill, which sets this to true.
        this.primaryProfile.setRequiresTarget(false);
    }

    @Override
    protected final String getKey() {
        return "skill1";
    }
}
