/*
 * Creates new DebrisParticle objects when the debris pool has no free one; the pool's backing
 * array starts with room for 250.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.utils.Pool;

final class DebrisPool extends Pool<DebrisParticle> {

    DebrisPool(int max) {
        super(250);
    }

    @Override
    protected DebrisParticle newObject() {
        return new DebrisParticle();
    }
}
