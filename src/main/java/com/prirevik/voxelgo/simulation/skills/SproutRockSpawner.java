/*
 * Tween callback that launches a SPROUT_PHOENIX_ROCK projectile from 350 units above the target's
 * X and Z toward the target. The projectile uses the skill's damageSource and
 * BaseProjectileEffect.NOOP as its collision listener. RandomStrikeSkill creates one callback per
 * strike, and each callback runs when its timeline delay ends.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.CollisionListener;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation.skills.generic.SkillBuilder;

final class SproutRockSpawner implements aurelienribon.tweenengine.TweenCallback {
    private RandomStrikeSkill skill;
    private BattleUnit target;

    SproutRockSpawner(RandomStrikeSkill skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }

    @Override
    public final void onEvent(int drop, aurelienribon.tweenengine.BaseTween<?> tween) {
        // Positions are read when the callback fires, not when it was scheduled, so the rock
        // follows a target that moved during the delay.
        float x = this.target.getPosition().x;
        float z = this.target.getPosition().z;
        Vector3 location = new Vector3(x, 350.0f, z);
        BattleUnit owner = this.skill.owner;
        CollisionListener collisionHandler = BaseProjectileEffect.NOOP;
        AttackVariant element = AttackVariant.SPROUT_PHOENIX_ROCK;
        BattleUnit impactTarget = this.target;
        // The impact location is the target's own position vector, passed as is rather than copied
        // here.
        Vector3 impactLocation = impactTarget.getPosition();
        // damageSource is read at fire time, so the rock carries whatever flat bonus and listeners
        // refreshChained last set.
        SkillBuilder source = this.skill.damageSource;

        ProjectileSpawner.launchProjectile(owner, location, collisionHandler, element, impactTarget, impactLocation, source);
    }
}
