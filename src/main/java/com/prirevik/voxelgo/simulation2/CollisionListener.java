package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

/** Interface used to listen for collisions in the simulation */
public interface CollisionListener {

    /**
     * An implementation that does nothing, and always returns false in
     * {@link #canCollide(SceneObject, GameEntity, GameEntity, Vector3)}
     */
    CollisionListener NO_OP = new NoOpCollisionListener();

    /** Called when the owner of this listener has been updated in time by delta seconds */
    void onUpdate(SceneObject owner, float delta);

    /** Called when the specified collidable collides with the given entity */
    void onCollide(SceneObject entity, GameEntity owner, GameEntity other, Vector3 worldImpact, Vector3 hitFrom);

    /**
     * Whether this listener can collide with the given target. If this is false, then
     * {@link #onCollide(SceneObject, GameEntity, GameEntity, Vector3, Vector3)} will not be called with the same owner
     * and target.
     */
    boolean canCollide(SceneObject entity, GameEntity owner, GameEntity other, Vector3 worldImpact);
}
