/*
 * Collision handler for the BabyMech projectile: it defers to the base collision check, and when
 * that check reports a hit it has the owning skill strike every enemy at once.
 */
package com.prirevik.voxelgo.simulation.skills;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;
import com.prirevik.voxelgo.simulation2.BaseProjectileEffect;

public final class BabyMechProjectile extends BaseProjectileEffect {

    /**
     * BabyMechSkill.refreshChained sets this before any launch, and canCollide calls back into it
     * on each collision that passes.
     */
    BabyMechSkill owner;

    @Override
    public final boolean canCollide(SceneObject projectile, GameEntity source, GameEntity target, Vector3 location) {
        boolean canCollide = super.canCollide(projectile, source, target, location);
        // All enemies are hit only when the base check reports a collision.
        if (canCollide) {
            this.owner.impactTargets();
        }
        return canCollide;
    }
}
