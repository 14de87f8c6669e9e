/*
 * Pool that builds fresh AttackContext instances through the package-private constructor whenever
 * it runs empty.
 */
package com.prirevik.voxelgo.simulation2;

import com.badlogic.gdx.utils.Pool;

final class AttackPool extends Pool<AttackContext> {

    /** {@inheritDoc} */
    @Override
    protected final AttackContext newObject() {
        return new AttackContext();
    }

}
