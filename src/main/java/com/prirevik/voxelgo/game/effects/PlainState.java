package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

/**
 * Game-entity event that adds no fields or behavior to EntityEvent.
 */
public class PlainState extends EntityEvent<GameEntity> {

}
