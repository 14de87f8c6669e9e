/*
 * Pools reusable copies of one template particle effect. newObject builds each copy from the
 * template and ties it to this pool. obtain resets a copy before handing it out, and a copy's free
 * hands it back to the pool that made it.
 */
package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.utils.Pool;

public class Particle3DEffectPool extends Pool<Particle3DEffectPool.Pooled3DEffect> {
   private final ParticleEffect effect;

   public Particle3DEffectPool(ParticleEffect template, int initialCapacity, int max) {
      super(initialCapacity, max);
      this.effect = template;
   }

   protected Pooled3DEffect newObject() {
      return new Pooled3DEffect(this, this.effect);
   }

   public Pooled3DEffect obtain() {
      Pooled3DEffect effect = super.obtain();
      effect.reset();
      return effect;
   }

   /**
    * One copy of the template effect, owned by the pool that created it.
    */
   public static class Pooled3DEffect extends ParticleEffect {
      final Particle3DEffectPool pool;

      Pooled3DEffect(Particle3DEffectPool pool, ParticleEffect effect) {
         super(effect);
         this.pool = pool;
      }

      public void reset() {
         super.reset();
      }

      public void free() {
         this.pool.free(this);
      }
   }
}
