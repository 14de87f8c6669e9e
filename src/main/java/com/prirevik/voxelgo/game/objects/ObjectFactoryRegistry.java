/*
 * Holds the single package-wide SceneObject factory, an IncrementingObjectFactory, so every
 * getFactory caller shares one id counter.
 */
package com.prirevik.voxelgo.game.objects;

public abstract class ObjectFactoryRegistry {
    private static final EntityFactory<SceneObject> objectFactory = new IncrementingObjectFactory();

    static {
        new DefaultObjectFactory();
    }

    public ObjectFactoryRegistry() {
    }

    static EntityFactory<SceneObject> getFactory() {
        return objectFactory;
    }
}
