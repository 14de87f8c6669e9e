package com.badlogic.gdx.graphics.g3d.particles;

public class Particle3DEffectPool$Pooled3DEffect extends ParticleEffect {
   final Particle3DEffectPool pool;

   Particle3DEffectPool$Pooled3DEffect(Particle3DEffectPool pool, ParticleEffect effect) {
      super(effect);
      this.pool = pool;
   }

   public void reset() {
      super.reset();
   }

   /**
    * Returns this effect to the pool that created it, so it must not be used after this call.
    */
   public void free() {
      this.pool.free(this);
   }
}
