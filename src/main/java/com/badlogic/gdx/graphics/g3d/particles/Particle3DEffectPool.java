package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool of particle effects that are all copies of a single template effect.
 */
public class Particle3DEffectPool extends Pool<Particle3DEffectPool$Pooled3DEffect> {
   private final ParticleEffect effect;

   public Particle3DEffectPool(ParticleEffect template, int initialCapacity, int max) {
      super(initialCapacity, max);
      this.effect = template;
   }

   protected Particle3DEffectPool$Pooled3DEffect newObject() {
      return new Particle3DEffectPool$Pooled3DEffect(this, this.effect);
   }

   /**
    * Every effect handed out is reset first, whether it is new or recycled.
    */
   public Particle3DEffectPool$Pooled3DEffect obtain() {
      Particle3DEffectPool$Pooled3DEffect effect = super.obtain();
      effect.reset();
      return effect;
   }
}
