/*
 * Poolable rectangle holding x, y, width and height, which reset() returns to zero.
 */
package com.prirevik.voxelgo.hud;

import com.badlogic.gdx.utils.Pool.Poolable;

public final class PooledRect implements Poolable {
   private float x = 0.0F;
   private float y = 0.0F;
   private float width = 0.0F;
   private float height = 0.0F;

   @Override
   public final String toString() {
      // Prints each value to one decimal place, e.g. [1.0, 2.5 : 3.0,4.0], with no space inside
      // the size pair.
      return String.format("[%.1f, %.1f : %.1f,%.1f]", Float.valueOf(x), Float.valueOf(y), Float.valueOf(width),
              Float.valueOf(height));
   }

   public PooledRect() {
      this(0.0F, 0.0F, 0.0F, 0.0F);
   }

   // The values are not stored; all fields start at zero.
   private PooledRect(float x, float y, float width, float height) {
   }

   @Override
   public final void reset() {
      this.x = 0.0F;
      this.y = 0.0F;
      this.width = 0.0F;
      this.height = 0.0F;
   }
}
