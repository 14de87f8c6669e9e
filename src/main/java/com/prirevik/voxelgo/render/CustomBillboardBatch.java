/*
 * Billboard particle batch that adds material attributes to each renderable it allocates. It also
 * prefers the shader provider of the game's scene render context over the library's own particle
 * shader.
 */
package com.prirevik.voxelgo.render;

import app.SupportUtils;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.particles.ParticleShader;
import com.badlogic.gdx.graphics.g3d.particles.batches.BillboardParticleBatch;
import com.badlogic.gdx.graphics.g3d.utils.ShaderProvider;
import com.prirevik.voxelgo.BuildType;
import com.prirevik.voxelgo.GameConfig;

public final class CustomBillboardBatch extends BillboardParticleBatch {
   public CustomBillboardBatch(BlendingAttribute blendingAttribute) {
      // The library's defaults (screen alignment, CPU mode, capacity 100, default depth test)
      // with only the blending given.
      super(ParticleShader.AlignMode.Screen, false, 100, blendingAttribute, null);
   }

   @Override
   protected final Renderable allocRenderable() {
      Renderable renderable = super.allocRenderable();
      // The alpha atlas attribute is added on every platform except iOS. It is also left out when
      // GameConfig.logLevel is NO_ALPHA_ATLAS.
      if(Gdx.app.getType() != ApplicationType.iOS && GameConfig.logLevel != BuildType.NO_ALPHA_ATLAS) {
         renderable.material.set(new AlphaAtlasAttribute(true));
      }

      // Every renderable from this batch is tagged with the same CodeLabel values as its userData.
      renderable.userData = new CodeLabel(0, "BillboardParticleBatch");
      return renderable;
   }

   @Override
   protected final Shader getShader(Renderable renderable) {
      // Prefer the scene's shader provider when a render context exists
      SceneRenderContext particleManager = SupportUtils.game.getRenderContext();
      if(particleManager != null) {
         // If either the render context or its model batch's shader provider is null, control
         // falls through to the library's shader.
         ShaderProvider shaderProvider = particleManager.modelBatch.getShaderProvider();
         if(shaderProvider != null) {
            return shaderProvider.getShader(renderable);
         }
      }

      return super.getShader(renderable);
   }
}
