/*
 * Stack widget that shows a small SimulationWorld of units and effects rendered in 3D inside the
 * UI, with a loading spinner until the renderer is ready. Loading is a state machine. act posts a
 * Scene3DLoadTask, which creates the WorldRenderer and starts loading, then polls the asset
 * manager each frame until done, and afterwards advances world time. draw fits an orthographic
 * camera to the bounds of the world's objects when the widget moves, resizes or rescales, then
 * closes the sprite batch, renders the world and reopens the batch. Leaving the stage outside any
 * owning screen disposes the renderer, so the next act reloads it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.ScalingType;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.RenderItem;
import com.prirevik.voxelgo.render.UnitView;
import com.prirevik.voxelgo.render.WorldRenderer;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Iterator;
import java.util.Random;

public class Scene3DDisplay extends Stack {
   protected WorldRenderer renderer;
   
   com.prirevik.voxelgo.go_ui.AtlasSkin screen;
   private com.prirevik.voxelgo.go_ui.widgets.LoadingSpinner placeholder;
   private float lastX;
   private float lastY;
   private float lastScaleX;
   private float lastScaleY;
   /**
    * Holds the last world alpha pushed to unit views, not a scale; draw compares against it to
    * skip unchanged updates.
    */
   private float lastScale;
   com.prirevik.voxelgo.render.SceneRenderContext sceneContext;
   protected SimulationWorld world;
   private OrthographicCamera camera;
   private int cameraMode = CameraMode.FIT_BOUNDS;
   private boolean disposeOnDetach = true;
   /**
    * Set by moves, resizes and load completion; draw then refits the camera.
    */
   protected boolean dirty = true;
   
   /**
    * One of the LoadState values; act and Scene3DLoadTask move it from NOT_STARTED through QUEUED
    * and LOADING to READY.
    */
   protected int state = LoadState.NOT_STARTED;
   /**
    * Evaluates to (0, 100, 200): the height and distance of the camera above and in front of its
    * look-at point in VERTICAL mode.
    */
   private Vector3 cameraOffset = new Vector3(0.0F, -100.0F + 200.0F, 200.0F);

   @Override
   protected void positionChanged() {
      super.positionChanged();
      this.dirty = true;
   }

   @Override
   protected void sizeChanged() {
      super.sizeChanged();
      this.dirty = true;
   }

   public Scene3DDisplay(AtlasSkin screen) {
      this.screen = screen;
      this.sceneContext = SupportUtils.game.getRenderContext();
      // Fixed seed, so every display's world draws the same random sequence.
      this.world = new SimulationWorld(new Random(42L));
      this.world.setMapType(BattleMapType.UI);
      this.world.setFlag(ObjectFlag.DONT_FADE_ON_REMOVE, true);
      this.world.setFlag(ObjectFlag.DONT_SHOW_DEATH_VFX, true);
      // A shown unit stands idle (IdleAi): the battle's AI would walk it forward out of the view.
      this.world.setFlag(ObjectFlag.ONLY_IDLE_AI, true);
      this.camera = new OrthographicCamera();
      this.camera.setToOrtho(false);
      this.camera.far = 500.0F;
      this.updateCamera(false);
      this.placeholder = new LoadingSpinner(this.screen);
      Table table = new Table();
      // The spinner is centred in a table that fills the stack and stays until loading completes.
      table.add(this.placeholder).size(UiIconPaths.scaleDp(25.0F)).expand();
      this.add(table);
   }

   public final BattleUnit spawnActorFromMessage(UnitType type, float scale) {
      BattleUnit unit = new BattleUnit(this.world);
      UnitData data = CombatHelper.createUnit(type, RarityTier.WHITE, 1, 1, false);
      data.setAutoRecalc(false);
      unit.setUnitInfo(data, ScalingType.BASELINE);
      unit.setTeam(1);
      // The requested scale multiplies the unit's own unitScale; spawnActorFromDisplay leaves
      // scale untouched.
      unit.setScaleUniform(scale * unit.unitScale);
      unit.setActive(true);
      this.world.addUnit(unit);
      return unit;
   }

   public final BattleUnit spawnActorFromDisplay(UnitData source) {
      BattleUnit unit = new BattleUnit(this.world);
      UnitData data = source.copy();
      data.setAutoRecalc(false);
      unit.setUnitInfo(data, ScalingType.BASELINE);
      unit.setTeam(1);
      unit.setActive(true);
      this.world.addUnit(unit);
      return unit;
   }

   public final SizedObject addEffect(DungeonObjectType type) {
      SizedObject effect = new SizedObject(type);
      effect.setOwner(this.world);
      effect.setActive(true);
      // Effects go in the missiles list, which expandBounds also counts when framing the camera.
      this.world.addMissile(effect);
      return effect;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      if(this.state == LoadState.NOT_STARTED) {
         this.setState(LoadState.QUEUED);
         // Set to QUEUED before posting so later frames don't post a second task while this one
         // waits for the next frame.
         Gdx.app.postRunnable(new Scene3DLoadTask(this));
      }

      if(this.state == LoadState.LOADING) {
         // Spends up to roughly 33 ms loading per frame and returns true once all assets are done.
         if(this.renderer.getAssetManager().update(33)) {
            this.renderer.loadBattle(this.world, ModeConstants.THIRD, false);
            this.world.addListener(this.renderer);
            this.setState(LoadState.READY);
            this.dirty = true;
            this.world.updateObjects(this.world.timeStep, true);
            this.placeholder.remove();
         }
      } else if(this.state == LoadState.READY) {
         // Delta goes in as whole milliseconds, so 0.0167 s becomes 16; the returned value is
         // divided by 1000 before it reaches the renderer.
         float time = this.world.advanceTime((long)(delta * 1000.0F), true) / 1000.0F;
         if(this.renderer != null) {
            this.renderer.update(delta, time);
         }
      }

   }

   protected void setState(int state) {
      this.state = state;
   }

   private void updateCameraPosition(boolean fromOrigin) {
      if(fromOrigin) {
         Vector2 stagePos = this.localToStageCoordinates(new Vector2());
         this.fitCameraToBounds(stagePos.x, stagePos.y);
      } else {
         Vector2 stagePos = this.localToStageCoordinates(GdxPools.obtainVector2().set(this.getX(), this.getY()));
         this.fitCameraToBounds(stagePos.x, stagePos.y);
         GdxPools.freeVector2(stagePos);
      }
   }

   private void updateCameraPositionVertical(boolean fromOrigin) {
      if(fromOrigin) {
         this.fitCameraVertically(this.getY());
      } else {
         Vector2 stagePos = this.localToStageCoordinates(GdxPools.obtainVector2().set(this.getX(), this.getY()));
         this.fitCameraVertically(stagePos.y);
         GdxPools.freeVector2(stagePos);
      }
   }

   private void fitCameraToBounds(float stageX, float stageY) {
      BoundingBox bounds = GdxPools.obtainBoundingBox();
      float boundsOffset = this.expandBounds(bounds);
      // An empty world leaves the box inverted with negative size, so these checks skip the fit
      // and only camera.update runs.
      if(bounds.getWidth() > 0.0F && bounds.getHeight() > 0.0F && bounds.getDepth() > 0.0F) {
         // Fit the limiting side: bounds 200 by 100 in a 100 by 100 widget at world scale 1 have
         // the wider ratio, so zoom becomes 200 / 100 = 2.
         if(bounds.getWidth() / bounds.getHeight() > this.getWidth() / this.getHeight()) {
            this.camera.zoom = bounds.getWidth() / this.getWidth() / UiIconPaths.getWorldScaleX(this) * this.getZoomFactor();
         } else {
            this.camera.zoom = bounds.getHeight() / this.getHeight() / UiIconPaths.getWorldScaleY(this) * this.getZoomFactor();
         }

         if(this.isBottomAligned()) {
            // Moves the target point up by half the widget height, less the extra height from
            // expandBounds divided by the zoom.
            stageY = stageY + this.getHeight() / 2.0F - boundsOffset / this.camera.zoom / 2.0F;
         }

         float screenWidth = (float)Gdx.graphics.getWidth();
         float offsetY = stageY - (float)Gdx.graphics.getHeight() / 2.0F;
         this.camera.position.set(this.camera.zoom * this.camera.viewportWidth / 2.0F, this.camera.zoom * this.camera.viewportHeight / 2.0F, 0.0F);
         // When stage units match screen pixels, this puts the world origin at the widget's
         // horizontal centre and at stageY vertically; screen width 800, widget x 100 and width
         // 200 at zoom 2 give x = (400 - 200) * 2 = 400.
         this.camera.position.x = (screenWidth / 2.0F - (stageX + this.getWidth() / 2.0F)) * this.camera.zoom;
         this.camera.position.y = -offsetY * this.camera.zoom;
         this.camera.position.z = bounds.max.z + bounds.getDepth() * 10.0F;
         this.camera.near = 1.0F;
         this.camera.far = this.camera.position.z + bounds.getDepth() * 30.0F;
      }

      this.camera.update();
      GdxPools.freeBoundingBox(bounds);
   }

   private void fitCameraVertically(float stageY) {
      BoundingBox bounds = GdxPools.obtainBoundingBox();
      this.expandBounds(bounds);
      if(bounds.getWidth() > 0.0F && bounds.getHeight() > 0.0F && bounds.getDepth() > 0.0F) {
         // Zoom depends only on width here, so width 200 gives 400 / 200 = 2, and stageY is scaled
         // by the same factor.
         this.camera.zoom = 400.0F / this.getWidth();
         stageY *= this.camera.zoom;
         this.camera.position.x = 0.0F;
         this.camera.position.y = -stageY + this.cameraOffset.y;
         this.camera.position.z = this.cameraOffset.z;
         this.camera.near = 1.0F;
         this.camera.far = this.camera.position.z + bounds.getDepth() * 10.0F;
         // The camera stands cameraOffset.y above and cameraOffset.z in front of the target point,
         // so lookAt tilts it down onto the scene.
         this.camera.lookAt(0.0F, -stageY, 0.0F);
      }

      this.camera.update();
      GdxPools.freeBoundingBox(bounds);
   }

   /**
    * Subclasses return true to shift the framed scene by the extra height from expandBounds.
    */
   protected boolean isBottomAligned() {
      return false;
   }

   @Override
   public Vector2 localToAscendantCoordinates(Actor ascendant, Vector2 coords) {
      // Applies each actor's local-to-parent transform up the chain and stops once the result is
      // in ascendant's coordinates; an ascendant that is not an ancestor runs the chain to the
      // root.
      Actor current = this;
      while(current != null) {
         current.localToParentCoordinates(coords);
         current = current.getParent();
         if(current == ascendant) {
            break;
         }
      }

      return coords;
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      // A dirty frame only refits the camera and draws nothing, neither children nor scene;
      // drawing resumes on the next frame.
      if(this.dirty) {
         this.updateCamera(true);
         this.dirty = false;
      } else {
         super.draw(batch, parentAlpha);
         if(this.renderer != null) {
            // The 3D render needs the sprite batch closed; it is reopened after render so the
            // parent can keep drawing.
            batch.end();
            float x = this.getX();
            float y = this.getY();
            float scaleX = UiIconPaths.getWorldScaleX(this);
            float scaleY = UiIconPaths.getWorldScaleY(this);
            // Scale changes from ancestors don't call sizeChanged, so world scale is compared here
            // along with position.
            if(this.lastX != x || this.lastY != y || this.lastScaleX != scaleX || this.lastScaleY != scaleY) {
               this.dirty = true;
            }

            this.lastX = x;
            this.lastY = y;
            this.lastScaleX = scaleX;
            this.lastScaleY = scaleY;
            if(this.dirty) {
               this.updateCamera(true);
               this.dirty = false;
            }

            float alpha = UiIconPaths.getWorldAlpha(this);
            // Opacity is pushed to each UnitView only when the widget's world alpha changes.
            if(alpha != this.lastScale) {
               Array entities = this.renderer.getEntities();

               for(int index = 0; index < entities.size; ++index) {
                  RenderItem item = (RenderItem)entities.get(index);
                  if(item instanceof UnitView) {
                     ((UnitView)item).setOpacity(alpha);
                  }
               }
            }

            this.lastScale = alpha;
            // The render context comes from the game, so this display's camera is installed right
            // before each render.
            this.sceneContext.camera = this.camera;
            this.renderer.render();
            batch.begin();
         }
      }

   }

   private void updateCamera(boolean fromOrigin) {
      switch(this.cameraMode) {
      case CameraMode.FIT_BOUNDS:
         this.updateCameraPosition(fromOrigin);
         break;
      case CameraMode.VERTICAL:
         this.updateCameraPositionVertical(fromOrigin);
      }

   }

   @Override
   protected void setStage(Stage stage) {
      Stage previousStage = this.getStage();
      super.setStage(stage);
      // Only a real detach disposes: the stage goes from set to null, a renderer exists and no
      // owning screen is found above.
      if(stage == null && previousStage != null && this.disposeOnDetach && this.renderer != null) {
         if(UiIconPaths.findOwningScreen(this) == null) {
            this.world.removeListener(this.renderer);
            this.renderer.dispose();
            this.renderer = null;
            // Back to NOT_STARTED so the next act queues a fresh load if the widget is shown
            // again.
            this.setState(LoadState.NOT_STARTED);
         }
      }

   }

   // Fills the box with the bounds of all units and objects; the result is an extra height used when bottom aligned.
   protected float expandBounds(BoundingBox out) {
      BoundingBox itemBounds = GdxPools.obtainBoundingBox();
      out.inf();
      Iterator iterator = this.world.unitsList.iterator();

      BattleUnit unit;
      while(iterator.hasNext()) {
         unit = (BattleUnit)iterator.next();
         // Units without a loaded model are skipped, so the box may stay empty before loading
         // finishes.
         if(unit.getModel() != null) {
            unit.getBounds(itemBounds);
            out.ext(itemBounds);
         }
      }

      iterator = this.world.otherUnits.iterator();

      while(iterator.hasNext()) {
         unit = (BattleUnit)iterator.next();
         if(unit.getModel() != null) {
            unit.getBounds(itemBounds);
            out.ext(itemBounds);
         }
      }

      SizedObject object;
      // Effects are added to the box whether they have a model or not.
      for(iterator = this.world.missiles.iterator(); iterator.hasNext(); out.ext(itemBounds)) {
         object = (SizedObject)iterator.next();
         object.getBounds(itemBounds);
      }

      GdxPools.freeBoundingBox(itemBounds);
      return 0.0F;
   }

   /**
    * Multiplies the fitted zoom; values above 1 show the scene smaller.
    */
   protected float getZoomFactor() {
      return 1.0F;
   }
}
