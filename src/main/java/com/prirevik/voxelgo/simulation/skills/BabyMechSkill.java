/*
 * Casting skill that launches a detached projectile from a side spawn point; when the projectile's
 * collision check passes, impactTargets drains energy from every enemy and damages each one.
 * refreshChained rebuilds the spawn point, the collision handler, the tracker and the damage
 * source. It must run before applyEffect, which reads all four. The handler holds a back reference
 * to this skill so that the projectile's collision test can call impactTargets.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.effects.EventBus;
import com.prirevik.voxelgo.game.effects.EffectFactory;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.DamageType;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;
import com.prirevik.voxelgo.simulation.skills.generic.CastingSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;
import com.prirevik.voxelgo.render.ParticleEffect2;

public class BabyMechSkill extends CastingSkill {

    /**
     * Passed to the projectile launch. It is built in refreshChained with DamageType.NONE and 0.
     */
    private SkillBuilder tracker;
    private Vector3 spawnPoint;
    private SceneObject projectile;
    private BabyMechProjectile collisionHandler;

    /**
     * Runs from BabyMechProjectile.canCollide. For each enemy it moves stat Y of energy from that
     * enemy to the owner, deals damageSource damage, and spawns the impact particle at the enemy's
     * HitLocation. For example, 3 enemies and a stat Y of 10 make the owner try to gain 10 energy
     * three times, 30 in total.
     */
    protected final void impactTargets() {
        Array<BattleUnit> targets = TargetSelector.findEnemies(this.owner);
        for(int i = 0; i < targets.size; i++) {
            BattleUnit enemy = targets.get(i);
            CombatHelper.tryAddEnergy(this.owner, enemy, -SkillStats.getStatY(this), false, false, false, this);
            CombatHelper.tryAddEnergy(this.owner, this.owner, SkillStats.getStatY(this), false, false, false, this);
            CombatHelper.doDamage(this.owner, this.damageSource, enemy);
            EventBus.dispatch(EffectFactory.createTargetConfig(enemy, "HitLocation", ParticleEffect2.BabyMech_skill1_impact, 1.0f, 2.0f, true, false));
        }

        // The array from findEnemies goes back to TargetSelector once the loop ends. Nothing keeps
        // a reference to it.
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final void applyEffect(String animationEvent) {
        // The primary profile's origin is pointed at the same spawn point before the projectile
        // leaves from it.
        this.primaryProfile.setOrigin(this.spawnPoint);
        this.projectile = ProjectileSpawner.launchDetachedProjectile(this.owner, null, this.collisionHandler, this.getSkillElement(), null, this.spawnPoint, this.tracker);
    }

    @Override
    public final void refreshChained() {
        super.refreshChained();

        // The X offset is 30 when isInactive returns true and -30 otherwise. The Z coordinate
        // copies the owner's current Z, and Y stays at 0.
        float spawnOffsetX = 0.0f + (this.owner.isInactive() ? 30 : -30);

        this.spawnPoint = new Vector3(spawnOffsetX, 0.0f, this.owner.getPosition().z);
        // Each refresh creates a new handler and links it back to this skill, so the next launch
        // collides through the current skill instance.
        BabyMechProjectile missileEffect = new BabyMechProjectile();

        missileEffect.owner = this;
        this.collisionHandler = missileEffect;
        // The projectile's own tracker carries no damage type and an amount of 0. Enemy damage is
        // dealt separately through damageSource in impactTargets.
        this.tracker = SkillBuilder.forDamageType(DamageType.NONE, 0.0f);
        this.damageSource = SkillBuilder.create(this, com.prirevik.voxelgo.simulation.skills.generic.DamageType.ATTACK_DAMAGE);
    }

    @Override
    protected final void clearPrimaryTargeting() {
        // The owner stays eligible in the primary profile.
        this.primaryProfile.setExcludeSelf(false);
    }

    @Override
    protected final String getAnimationName() {
        return "skill1";
    }
}
