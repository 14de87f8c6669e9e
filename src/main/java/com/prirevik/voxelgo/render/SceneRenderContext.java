/*
 * Render context for the 3D scene. It owns the ModelBatch, which uses this context, a
 * ModelShaderProvider and a RenderableDepthSorter, and a ShapeRenderer. It hands itself to the
 * asset manager at construction. It also converts points between world and screen space with the
 * camera field. That field is not set by the constructor, so it must be assigned before
 * projectToScreen or unprojectToWorld is called. Both methods share one scratch vector, so they
 * must not run at the same time on different threads.
 */
package com.prirevik.voxelgo.render;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.particles.batches.ParticleBatch;
import com.badlogic.gdx.graphics.g3d.utils.DefaultTextureBinder;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.assets.VoxelAssetManager;
import com.prirevik.voxelgo.hud.ShakeViewport;

public final class SceneRenderContext extends RenderContext {
   public Array<ParticleBatch<?>> particleBatches = new Array<>();
   public VoxelAssetManager context;
   public ModelBatch modelBatch;
   public Camera camera;
   public Environment environment;
   public ShapeRenderer shapeRenderer;
   private Vector3 tempVector = new Vector3();
   public ModelShaderProvider shaderProvider;
   private Camera activeCamera;
   private ShakeViewport gameContext;

   public SceneRenderContext(VoxelAssetManager context) {
      super(new DefaultTextureBinder(1, 1));
      this.context = context;
      this.shaderProvider = new ModelShaderProvider(false);
      // Passing this as the ModelBatch's render context makes model drawing use this context's
      // texture binding and GL state.
      this.modelBatch = new ModelBatch(this, this.shaderProvider, new RenderableDepthSorter());
      this.shapeRenderer = new ShapeRenderer();
      context.setParticleManager(this);
      // Both values are read from SupportUtils.game at construction, so the game's stage and
      // viewport must already exist.
      this.activeCamera = SupportUtils.game.getStage().getCamera();
      this.gameContext = SupportUtils.game.getViewport();
   }

   public final Vector2 projectToScreen(Vector3 fromWorld, Vector2 result) {
      // tempVector receives the projected point, which is why fromWorld is left unchanged.
      this.camera.project(this.tempVector.set(fromWorld));
      result.set(this.tempVector.x, this.tempVector.y);
      return result;
   }

   // Screen y is flipped before unprojecting at mid depth
   public final Vector3 unprojectToWorld(Vector2 fromScreen, Vector3 store) {
      // Example: with a 1080 pixel tall window, fromScreen y = 80 becomes 1000 before unproject.
      // This matches the bottom-left origin of projectToScreen's output.
      this.camera.unproject(this.tempVector.set(fromScreen.x, (float)Gdx.graphics.getHeight() - fromScreen.y, 0.5F));
      store.set(this.tempVector.x, this.tempVector.y, this.tempVector.z);
      return store;
   }

   public final void addParticleBatches(Array<ParticleBatch<?>> batches) {
      // Appends without checking for duplicates, so adding the same batch twice keeps both
      // entries.
      this.particleBatches.addAll(batches);
   }
}
