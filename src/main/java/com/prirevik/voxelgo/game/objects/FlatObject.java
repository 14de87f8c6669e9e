/*
 * A package-private game entity whose height offset is always zero.
 */
package com.prirevik.voxelgo.game.objects;

final class FlatObject extends GameEntity {
    FlatObject() {
        super();
    }

    @Override
    public final float getHeightOffset() {
        return 0f;
    }
}
