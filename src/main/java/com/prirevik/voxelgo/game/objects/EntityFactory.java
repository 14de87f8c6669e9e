package com.prirevik.voxelgo.game.objects;

public interface EntityFactory<EntityType extends Entity> {
    EntityType create(ObjectManager manager);
}
