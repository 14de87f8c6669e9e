/*
 * Entity event with no fields of its own; listeners tell it apart by exact class.
 */
package com.prirevik.voxelgo.game.effects;

import com.prirevik.voxelgo.game.objects.GameEntity;

public class UnitEvent extends EntityEvent<GameEntity> {
    
}
