/*
 * Creates SceneObjects bound to the given manager and numbers them 1, 2, 3 and so on, in creation
 * order.
 */
package com.prirevik.voxelgo.game.objects;

final class IncrementingObjectFactory implements EntityFactory {
    private int nextIndex = 1;

    IncrementingObjectFactory() {
    }

    @Override
    public final GameEntity create(ObjectManager manager) {
        SceneObject sceneObject = new SceneObject(manager);
        sceneObject.setId(nextIndex++);
        return sceneObject;
    }
}
