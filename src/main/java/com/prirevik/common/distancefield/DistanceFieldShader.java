/*
 * Distance-field shader program that throws with the compile log when compilation fails, and turns
 * a smoothing amount into lower and upper thresholds around 0.5.
 */
package com.prirevik.common.distancefield;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;

public class DistanceFieldShader extends ShaderProgram {
   /**
    * Starts at -1, outside the clamped range, so the first applySmoothing call always sets the
    * uniforms.
    */
   private float lastSmoothing = -1.0F;

   public DistanceFieldShader(FileHandle vertexShader, FileHandle fragmentShader) {
      super(vertexShader, fragmentShader);
      if(!this.isCompiled()) {
         throw new RuntimeException("Shader compilation failed:\n" + this.getLog());
      }
   }

   public final void applySmoothing(Batch batch, float smoothing) {
      smoothing = MathUtils.clamp(smoothing, 0.0F, 1.0F);
      // Only flush and update the uniforms when the value actually changes.
      if(Math.abs(smoothing - this.lastSmoothing) >= 0.001F) {
         // Queued glyphs were meant for the old thresholds, so they are flushed first. Example:
         // 0.125 is halved to 0.0625, giving u_lower 0.4375 and u_upper 0.5625.
         batch.flush();
         this.lastSmoothing = smoothing;
         smoothing *= 0.5F;
         this.setUniformf("u_lower", 0.5F - smoothing);
         this.setUniformf("u_upper", smoothing + 0.5F);
      }

   }
}
