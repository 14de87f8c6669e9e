package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool of the profiler's sample nodes.
 */
final class NodePool extends Pool<PooledNode> {
   @Override
   protected final PooledNode newObject() {
      return new PooledNode((byte) 0);
   }
}
