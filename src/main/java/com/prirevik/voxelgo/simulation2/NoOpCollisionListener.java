/*
 * Collision listener that ignores updates and collisions and refuses every collision check.
 * Because canCollide returns false, the CollisionListener contract means onCollide is not called
 * for that owner and target. It is the instance behind CollisionListener.NO_OP.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

/** A {@link CollisionListener} implementation that always returns false */
final class NoOpCollisionListener implements CollisionListener {

    /** {@inheritDoc} */
    @Override
    public final void onUpdate(SceneObject owner, float delta) {
        // Do nothing
    }

    /** {@inheritDoc} */
    @Override
    public final void onCollide(SceneObject entity, GameEntity owner, GameEntity other, Vector3 worldImpact, Vector3 hitFrom) {
        // Do nothing
    }

    /** {@inheritDoc} */
    @Override
    public final boolean canCollide(SceneObject entity, GameEntity owner, GameEntity other, Vector3 worldImpact) {
        return false;
    }

}
