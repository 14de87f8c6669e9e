/*
 * A tree node with a parent link, child list and depth, plus a name, id, call count and several
 * time fields, made to be recycled by a libGDX Pool. reset returns every field to the
 * constructor's defaults, also drops parent and name, and empties children in place rather than
 * allocating a new Array.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool.Poolable;

final class PooledNode implements Poolable {
   private PooledNode parent;
   public String name;
   public long id;
   private long startTime;
   private long totalTime;
   int callCount;
   private long minTime;
   private long maxTime;
   private long selfTime;
   private Array<PooledNode> children;
   public int depth;

   private PooledNode() {
      this.id = -1L;
      this.startTime = 0L;
      this.totalTime = 0L;
      this.callCount = 0;
      this.minTime = 0L;
      this.maxTime = 0L;
      this.selfTime = 0L;
      this.children = new Array();
      this.depth = 0;
   }

   @Override
   public final String toString() {
      return this.name;
   }

   @Override
   public final void reset() {
      this.parent = null;
      this.name = null;
      this.id = -1L;
      this.startTime = 0L;
      this.totalTime = 0L;
      this.callCount = 0;
      this.minTime = 0L;
      this.maxTime = 0L;
      this.selfTime = 0L;
      this.depth = 0;
      this.children.clear();
   }

   /**
    * The ignored byte parameter gives PooledNodePool a package-level constructor while the
    * no-argument one stays private.
    */
   PooledNode(byte unused) {
      this();
   }
}
