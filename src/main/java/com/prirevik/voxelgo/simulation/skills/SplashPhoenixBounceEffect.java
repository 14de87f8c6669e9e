/*
 * Bouncing projectile effect for SplashPhoenixSkill1. Each bounce picks the highest-health unit in
 * bounds that passes TeamFilter.sameTeamAs for the source. canCollide sets the projectile's damage
 * from stat X, adding the chained skill's stat X when one exists. With a chained skill, canCollide
 * also uses a tracking status carried on the projectile to stun any target hit a second time.
 * onCollide attaches a tracking status, and onBounce hands it to the new projectile, so the record
 * of hit targets survives each bounce.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.buff.SimpleStunBuff;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.Attacker;
import com.prirevik.voxelgo.simulation2.BouncingProjectileEffect;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.simulation.targeting.SortOrders;
import com.prirevik.voxelgo.simulation.targeting.TeamFilter;

final class SplashPhoenixBounceEffect extends BouncingProjectileEffect {

    /**
     * Read on every collision and bounce to check for a chained skill and to get stats.
     */
    private SplashPhoenixSkill1 skill;

    SplashPhoenixBounceEffect(SplashPhoenixSkill1 skill, int bounces) {
        super(bounces);
        this.skill = skill;
        // The bounce speed is fixed at 0.05 for every projectile of this effect.
        this.setBounceSpeed(0.05f);
    }

    @Override
    public final void onCollide(SceneObject projectile, GameEntity receiver, GameEntity unit, Vector3 location, Vector3 projectileDirection) {
        super.onCollide(projectile, receiver, unit, location, projectileDirection);
        // The base collision handling runs first. A new tracking status is then added to the
        // projectile on every collision.
        projectile.addBuff(new SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus((byte) 0), receiver);
    }

    @Override
    protected final BattleUnit findBounceTarget(SceneObject projectile, GameEntity source) {
        // Among units in bounds that pass the team filter built from source, the one with the most
        // health is chosen.
        return TargetSelector.pickEnemyInBounds(projectile, SortOrders.highestHealth, TeamFilter.sameTeamAs(source));
    }

    @Override
    protected final void onBounce(SceneObject oldProjectile, SceneObject newProjectile, GameEntity owner) {
        // Without a chained skill the status is not carried over. canCollide skips the stun logic
        // in that case anyway.
        if(this.skill.chainedSkill != null) {
            // The status object itself is added to the new projectile, so both projectiles share
            // one set of recorded targets.
            SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus status = oldProjectile.getBuffOfType(SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus.class);
            if(status != null) {
                newProjectile.addBuff(status, owner);
            }
        }
    }

    @Override
    public final boolean canCollide(SceneObject projectile, GameEntity source, GameEntity target, Vector3 location) {
        Attacker attacker = projectile.getSimulation();

        // Damage is reset on every collision check from the current stats. For example, stat X 40
        // with a chained stat X of 15 gives 55, and 40 alone gives 40.
        if(attacker instanceof SkillBuilder) {
            if(this.skill.chainedSkill != null) {
                ((SkillBuilder)attacker).setDamage(SkillStats.getStatX(this.skill) + SkillStats.getStatX(this.skill.chainedSkill));
            } else {
                ((SkillBuilder)attacker).setDamage(SkillStats.getStatX(this.skill));
            }
        }

        if(this.skill.chainedSkill != null) {
            SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus splashedTargets = projectile.getBuffOfType(SplashPhoenixSkill1$SplashPhoenixTargetTrackingStatus.class);
            if(splashedTargets != null) {
                // The first hit records the target. The next hit removes it and stuns it for the
                // chained skill's power cost, with the stun credited to source. A third hit
                // records it again, so hits alternate between recording and stunning.
                if(splashedTargets.removeTarget(target)) {
                    target.addBuff(new SimpleStunBuff().setDuration(this.skill.chainedSkill.getPowerCost()), source);
                } else {
                    splashedTargets.addTarget(target);
                }
            }
        }

        // The base result is returned unchanged. The damage setting and the stun step above have
        // already run even when the base check refuses the collision.
        if(!super.canCollide(projectile, source, target, location)) {
            return false;
        } else {
            return true;
        }
    }
}
