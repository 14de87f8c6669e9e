/*
 * Kaiju active attack skill that spawns an ANTIHERO_2 projectile from the owner at each enemy.
 * Each projectile carries the skill's damage source.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.TargetSelector;

/**
 * A ranged anti-hero skill that spawns a projectile at every enemy
 */
public class RangedAntiheroSkill extends KaijuActiveSkill implements AttackSkillMarker {

    @Override
    public final void refreshChained() {
        super.refreshChained();
        // Recreated after the parent's refresh, which builds the same primary source.
        damageSource = SkillBuilder.create(this, DamageType.PRIMARY);
    }

    @Override
    protected final void applyEffect(String event) {
        Array<BattleUnit> targets = TargetSelector.findEnemies(owner);
        for (BattleUnit t : targets) {
            // One projectile per enemy, so five enemies give five projectiles, all sharing one
            // damage source.
            ProjectileSpawner.createProjectileAtTarget(owner, t, AttackVariant.ANTIHERO_2, getDamageSource());
        }
        TargetSelector.freeArray(targets);
    }

    @Override
    protected final String getAnimationName() {
        return "ranged_attack";
    }
}
