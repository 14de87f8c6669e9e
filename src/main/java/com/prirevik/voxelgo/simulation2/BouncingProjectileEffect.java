/*
 * Base for projectile effects that chain from one hit on to further units. onCollide tags the
 * projectile with a status buff holding the full bounce count. Each collision that canCollide
 * accepts, while that count is above zero, asks the subclass's findBounceTarget for a unit. If it
 * gets one, it spawns a new projectile at the hit projectile's position, launched toward that unit
 * at bounceSpeed and carrying a status with one bounce fewer. Subclasses supply target selection
 * and may hook onBounce.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

public abstract class BouncingProjectileEffect extends BaseProjectileEffect {
    private float bounceSpeed = 4.0f;
    /**
     * With 3 the statuses run 3, 2, 1, 0, and a projectile holding 0 spawns nothing, so at most
     * three bounced projectiles follow the first.
     */
    private int maxBounces;
    
    protected abstract BattleUnit findBounceTarget(SceneObject projectile, GameEntity caster);

    public BouncingProjectileEffect(final int maxBounces) {
        super();
        this.maxBounces = maxBounces;
    }

    public final BouncingProjectileEffect setBounceSpeed(final float bounceSpeed) {
        // Stores the given speed for bounced projectiles.
        this.bounceSpeed = bounceSpeed;
        return this;
    }

    @Override
    public void onCollide(final SceneObject projectile, final GameEntity caster, final GameEntity target, final Vector3 hitPoint, final Vector3 pushDir) {
        // The spawner calls this at launch, so the launched projectile starts the chain with the
        // full bounce count.
        projectile.addBuff(new BouncingProjectileEffect$BouncingProjectileStatus(this.maxBounces), caster);
    }

    @Override
    public boolean canCollide(final SceneObject projectile, final GameEntity caster, final GameEntity target, final Vector3 hitPoint) {
        if (!super.canCollide(projectile, caster, target, hitPoint)) {
            return false;
        }
        final BouncingProjectileEffect$BouncingProjectileStatus status = projectile.getBuffOfType(BouncingProjectileEffect$BouncingProjectileStatus.class);
        if (status != null && status.bouncesLeft > 0) {
            final BattleUnit bounceTarget = this.findBounceTarget(projectile, target);
            if (bounceTarget != null) {
                // The new projectile reuses this effect, so its own collisions repeat this check
                // with the lowered count.
                final SceneObject newProjectile = ProjectileSpawner.createProjectile(caster, projectile.getPosition(), this, projectile.getKind(), bounceTarget, null, projectile.getSimulation());
                // onBounce runs before the null check, so an override may receive a null new
                // projectile.
                this.onBounce(projectile, newProjectile, caster);
                if (newProjectile != null) {
                    final ProjectileMovement projMovement = ProjectileMovement.launch(newProjectile, bounceTarget, newProjectile.getFacing());
                    projMovement.setSize(this.bounceSpeed);
                    newProjectile.addAction(projMovement);
                    newProjectile.addBuff(new BouncingProjectileEffect$BouncingProjectileStatus(status.bouncesLeft - 1), caster);
                    caster.getOwner().addProjectile(newProjectile);
                }
            }
        }
        // Returns true for every collision the base class accepts, whether or not a bounce was
        // spawned.
        return true;
    }

    protected void onBounce(final SceneObject originalProjectile, final SceneObject newProjectile, final GameEntity caster) {
    }
}
