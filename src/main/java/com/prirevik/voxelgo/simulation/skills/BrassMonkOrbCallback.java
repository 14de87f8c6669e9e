package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;

/**
 * Tween-engine callback that launches the orb when the tween event fires, so the projectile leaves
 * at that point in the animation rather than when the skill starts.
 */
final class BrassMonkOrbCallback implements aurelienribon.tweenengine.TweenCallback {

    private BrassMonkSkill2 skill;
    private BattleUnit target;

    BrassMonkOrbCallback(BrassMonkSkill2 skill, BattleUnit target) {
        this.skill = skill;
        this.target = target;
    }

    // Fires the brass monk orb from the skill's owner at the stored target.
    @Override
    public final void onEvent(int eventType, aurelienribon.tweenengine.BaseTween<?> source) {
        // The eventType is ignored, so every event delivered to this callback launches another
        // orb; damage is read from the skill at fire time.
        // Brass Monk's second skill fires its orbs as BRASS_MONK_BASIC projectiles.
        ProjectileSpawner.createProjectileAtTarget(skill.owner, target, AttackVariant.BRASS_MONK_BASIC, skill.damageSource);
    }

}
