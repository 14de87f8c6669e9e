/*
 * Particle effect pool that also keeps its own list of the particle batches handed to it, for
 * later lookup through getBatches. The superclass always gets the fixed sizes 32 and 64 passed to
 * it.
 */
package com.prirevik.voxelgo.render;

import com.badlogic.gdx.graphics.g3d.particles.Particle3DEffectPool;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.utils.Array;

public class BatchedEffectPool extends Particle3DEffectPool {
   private Array<ParticleBatch<?>> batches = new Array<>();

   // The pool sizes are fixed; min and max are not used
   public BatchedEffectPool(ParticleEffect template, int min, int max, Array<ParticleBatch<?>> batches) {
      super(template, 32, 64);
      // addAll copies the given elements into this pool's own Array, so adding to or removing from
      // the caller's Array later does not change this list.
      this.batches.addAll(batches);
   }

   /**
    * Returns the live internal Array rather than a copy, so anything a caller adds or removes here
    * changes the pool's list.
    */
   public final Array<ParticleBatch<?>> getBatches() {
      return this.batches;
   }
}
