/*
 * Game-entity event that adds no fields or behavior to EntityEvent.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class EmptyTargetState extends EntityEvent<GameEntity> {

}
