/*
 * A tween callback that MotherNatureSkill1 schedules once per target. When it fires and the target
 * still has a model, it creates a projectile that orbits the target. The orbit angle is set by the
 * target's facing and this callback's index. It also queues a hit tween that fires near the end of
 * the orbit span and runs MotherNatureProjectileHit. The projectile is then registered with the
 * owner's container so it is simulated.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.AttackVariant;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.PhaseType;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;
import com.prirevik.voxelgo.simulation2.DelayedEffectTask;
import com.prirevik.voxelgo.simulation2.ProjectileSpawner;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;

final class MotherNatureProjectileSpawner implements TweenCallback {
    private MotherNatureSkill1 parent;
    /**
     * Package-private, so MotherNatureProjectileHit can read it when the hit fires.
     */
    final BattleUnit target;
    private int index;
    /**
     * Milliseconds; it also sets the orbit span and the hit timing below.
     */
    private long delay;


    MotherNatureProjectileSpawner(MotherNatureSkill1 parent, BattleUnit target, int index, long delay) {
        this.parent = parent;
        this.target = target;
        this.index = index;
        this.delay = delay;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // A target with no model is skipped, and no projectile is made for it.
        if(this.target != null && this.target.getModel() != null) {
            SceneObject projectile = ProjectileSpawner.createProjectile(this.parent.owner, null, BaseProjectileEffect.NOOP, AttackVariant.MOTHER_NATURE_1, this.target, null, this.parent.damageSource);
            if(projectile != null) {
                // spreads the projectiles around the target by their index
                float angle = this.target.getRotation().getAngleAround(Vector3.Y) - 90.0F + this.index * 18.0F - 45.0F + 150.0F;
                projectile.addAction(SimulationFactory.createOrbitEffect(projectile, this.target, 4.0F, 0.5F, 1.5F, 0.25F, 2.0F, 1.2F, angle, this.delay + 500L));
                projectile.addAction(SimulationFactory.createIndexedEffect(projectile, PhaseType.STATE_IDLE));
                // The hit fires at 0.9 of the (delay + 500) ms span, converted to seconds. For
                // example, delay 100 gives 600 ms, which becomes 0.6 s × 0.9 = 0.54 s.
                Tween hitTween = Tween.call(new MotherNatureProjectileHit(this, projectile)).delay((this.delay + 500L) / 1000.0F * 0.9F);
                DelayedEffectTask hitTask = SimulationFactory.createTimedEvent(projectile, hitTween);
                hitTask.disableNotify(false);
                projectile.addQueuedAction(hitTask);
                // Without this step the projectile exists but is not added to the owner's set of
                // projectiles.
                this.parent.owner.getOwner().addProjectile(projectile);
            }

        }
    }
}
