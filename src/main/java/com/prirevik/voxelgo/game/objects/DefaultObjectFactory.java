/*
 * Entity factory that creates a new BattleUnit bound to the given ObjectManager on each call.
 */
package com.prirevik.voxelgo.game.objects;

final class DefaultObjectFactory implements EntityFactory {
    DefaultObjectFactory() {
    }

    @Override
    public final GameEntity create(ObjectManager manager) {
        return new BattleUnit(manager);
    }
}
