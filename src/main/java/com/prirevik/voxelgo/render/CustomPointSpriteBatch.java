/*
 * Point sprite particle batch that marks its renderable's material for the game's shaders. Like
 * the billboard batch, it takes shaders from the scene's shader provider when one exists.
 */
package com.prirevik.voxelgo.render;

import app.SupportUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.particles.batches.PointSpriteParticleBatch;
import com.badlogic.gdx.graphics.g3d.utils.ShaderProvider;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;

public final class CustomPointSpriteBatch extends PointSpriteParticleBatch {
   @Override
   protected final void allocRenderable() {
      // The superclass creates this.renderable first, so the attributes below are set on that new
      // renderable's material.
      super.allocRenderable();
      if(Gdx.app.getType() != ApplicationType.iOS && GameConfig.logLevel != BuildType.NO_ALPHA_ATLAS) {
         this.renderable.material.set(new AlphaAtlasAttribute(true));
      }

      // The point particle attribute is set on every platform, even where the alpha atlas
      // attribute was skipped.
      this.renderable.material.set(new PointParticleAttribute(true));
   }

   @Override
   protected final Shader getShader(Renderable renderable) {
      // Prefer the scene's shader provider when a render context exists
      SceneRenderContext particleManager = SupportUtils.game.getRenderContext();
      // Falls back to the library's point sprite shader when the render context or its shader
      // provider is null.
      if(particleManager != null) {
         ShaderProvider shaderProvider = particleManager.modelBatch.getShaderProvider();
         if(shaderProvider != null) {
            return shaderProvider.getShader(renderable);
         }
      }

      return super.getShader(renderable);
   }
}
