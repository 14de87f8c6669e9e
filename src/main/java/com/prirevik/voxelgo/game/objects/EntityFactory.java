/*
 * Builds one entity of a chosen GameEntity subtype for a given ObjectManager.
 */
package com.prirevik.voxelgo.game.objects;

public interface EntityFactory<EntityType extends GameEntity> {
    EntityType create(ObjectManager manager);
}
