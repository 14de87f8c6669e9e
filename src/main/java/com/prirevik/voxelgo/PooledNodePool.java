/*
 * libGDX pool that builds a fresh PooledNode whenever no released node is free for reuse.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Pool;

final class PooledNodePool extends Pool<PooledNode> {
   @Override
   protected final PooledNode newObject() {
      return new PooledNode((byte) 0);
   }
}
