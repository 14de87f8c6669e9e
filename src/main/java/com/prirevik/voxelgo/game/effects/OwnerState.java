/*
 * Scene-object event that also records a game entity as owner through a setter.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;
import com.prirevik.voxelgo.game.objects.SceneObject;

public class OwnerState extends EntityEvent<SceneObject> {

    private GameEntity owner;

    public final void setOwner(GameEntity id) {
        this.owner = id;
    }
}
