/*
 * Shows a small 3D scene inside a scene2d layout: callers add units or environment objects to a
 * private SimulationWorld, and the actor loads, steps and renders that world with its own
 * orthographic camera. Loading runs across frames in act, moving through LoadState to FINISHED,
 * when the spinner is removed and the world starts advancing each frame. In draw the child actors
 * are drawn, the sprite batch is ended, the camera is refitted if needed, and the WorldRenderer
 * draws before the batch is begun again. Leaving the stage can dispose the renderer and return to
 * PRE_LOAD so a later act reloads.
 */
package com.prirevik.voxelgo.go_ui.components;

import com.prirevik.voxelgo.go_ui.widgets.LoadingSpinner;
import com.prirevik.voxelgo.game.data.display.ScalingType;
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
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.objects.SizedObject;
import com.prirevik.voxelgo.game.objects.DungeonObjectType;
import com.prirevik.voxelgo.game.objects.SimulationWorld;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.objects.ObjectFlag;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.render.RenderItem;
import com.prirevik.voxelgo.render.SceneRenderContext;
import com.prirevik.voxelgo.render.UnitView;
import com.prirevik.voxelgo.render.WorldRenderer;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.BattleMapType;
import com.prirevik.voxelgo.network.messages.RarityTier;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.Random;

public class Scene3DDisplay extends Stack {
   protected WorldRenderer sceneRenderer;
   protected SimulationWorld gameScene;

   /**
    * Lifecycle driven by act: PRE_LOAD posts a start task, PRE_LOAD_DELAY waits for it, LOADING
    * streams assets, FINISHED steps and renders; setStage can send it back to PRE_LOAD.
    */
   public enum LoadState {
      PRE_LOAD,
      PRE_LOAD_DELAY,
      LOADING,
      FINISHED
   }

   public enum CameraMode {
      /** Doesn't move the camera */
      NONE,
      /** Adjusts the camera position and zoom so the entire scene is visible */
      FIT_SCENE,
      /**
       * Fixed framing from defaultCameraPosition, with zoom tied to the actor's width rather than
       * the scene's bounds.
       */
      COMBAT_CAMERA
   }

   protected LoadState    loadState;
   private AtlasSkin      uiState;
   /**
    * Set by moves, resizes and load completion; draw refits the camera and clears it.
    */
   protected boolean      cameraDirty;
   private CameraMode     cameraMode;
   private float          lastX, lastY;
   private float          lastScaleX, lastScaleY;
   /**
    * Despite the name, holds the world alpha given to unit views on the last frame.
    */
   private float          lastAngle;
   private Vector3        defaultCameraPosition;
   private SceneRenderContext renderContext;
   private OrthographicCamera camera;
   private LoadingSpinner loadingPlaceholder;
   /**
    * When true, leaving the stage may dispose the renderer; the constructor sets it and nothing in
    * this class clears it.
    */
   private boolean        disposeOnDetach;

   public Scene3DDisplay(AtlasSkin uiState) {
      disposeOnDetach = true;
      cameraMode = CameraMode.FIT_SCENE;
      cameraDirty = true;
      loadState = LoadState.PRE_LOAD;
      defaultCameraPosition = new Vector3(0, 100, 200);
      this.uiState = uiState;
      this.renderContext = SupportUtils.game.getRenderContext();
      // Fixed seed, so every display's simulation draws the same random sequence.
      gameScene = new SimulationWorld(new Random(42));
      gameScene.setMapType(BattleMapType.UI);
      gameScene.setFlag(ObjectFlag.DONT_FADE_ON_REMOVE, true);
      gameScene.setFlag(ObjectFlag.DONT_SHOW_DEATH_VFX, true);
      camera = new OrthographicCamera();
      // Gives a y-up camera whose viewport matches the window size, which the zoom math in both
      // fit methods multiplies.
      camera.setToOrtho(false);
      camera.far = 500f;
      // The scene is still empty here, so fitCamera leaves zoom and position alone and only
      // updates the camera.
      refreshCamera(false);
      loadingPlaceholder = new LoadingSpinner(uiState);
      Table t = new Table();
      t.add(loadingPlaceholder).size(UiIconPaths.scaleDp(25)).expand();
      add(t);
   }

   public final BattleUnit addUnit(UnitType unitType, float scale) {
      BattleUnit gu = new BattleUnit(gameScene);
      Hero h = CombatHelper.createUnit(unitType, RarityTier.WHITE, 1, 1, false);
      ((UnitData) h).setAutoRecalc(false);
      gu.setUnitInfo((UnitData) h, ScalingType.BASELINE);
      gu.getUnitInfo().setLevel(1);
      // scale multiplies the unit's own default scale, so 2 on a unitScale of 0.5 gives 1.
      gu.setScaleUniform(gu.unitScale * scale);
      gu.setVisible(true);
      gameScene.addUnit(gu);
      return gu;
   }

   public final BattleUnit addUnitFromInstance(Hero hero) {
      BattleUnit gu = new BattleUnit(gameScene);
      // The given hero is copied, so changing it for this display leaves the caller's
      // instance untouched.
      hero = hero.copy();
      ((UnitData) hero).setAutoRecalc(false);
      gu.setUnitInfo((UnitData) hero, ScalingType.BASELINE);
      // The copy is forced to level 1 whatever the given hero's level was.
      gu.getUnitInfo().setLevel(1);
      gu.setVisible(true);
      gameScene.addUnit(gu);
      return gu;
   }

   public final SizedObject addEnvEntity(DungeonObjectType envType) {
      SizedObject envEntity = new SizedObject(envType);
      envEntity.setOwner(gameScene);
      envEntity.setVisible(true);
      gameScene.addMissile(envEntity);
      return envEntity;
   }

   @Override
   public void act(float delta) {
      super.act(delta);
      // The first act only schedules the start; postRunnable runs it after this frame, and
      // PRE_LOAD_DELAY stops later act calls from posting it again.
      if (loadState == LoadState.PRE_LOAD) {
         setLoadState(LoadState.PRE_LOAD_DELAY);
         Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
               // Re-checked because setStage may have reset the state before the task ran.
               if (loadState == LoadState.PRE_LOAD_DELAY) {
                  if (gameScene.mapType == BattleMapType.UI) {
                     // UI-map displays are put onto the game's main stage, whatever stage they
                     // were attached to.
                     setStage(SupportUtils.game.getStage());
                  }

                  if (getStage() == null) {
                     Gdx.app.log("Scene3DDisplay", "Scene3DDisplay stage is null, not loading");
                  } else {
                     sceneRenderer = new WorldRenderer(renderContext, Scene3DDisplay.this, uiState);
                     sceneRenderer.disableLoadAnimations(false);
                     setLoadState(LoadState.LOADING);
                     sceneRenderer.loadBattle(gameScene, ModeConstants.SECOND, false);
                  }
               }
            }
         });
      }
      if (loadState == LoadState.LOADING) {
         // update(33) loads for about 33 ms per call and returns true only when every queued asset
         // is loaded, so a slow load spreads over many frames while the spinner shows.
         if (sceneRenderer.getAssetManager().update(33)) {
            sceneRenderer.loadBattle(gameScene, ModeConstants.THIRD, false);
            gameScene.addListener(this.sceneRenderer);
            setLoadState(LoadState.FINISHED);
            // Refit now that models exist, since calculateBounds skips units without a model.
            this.cameraDirty = true;
            gameScene.getRootObject().setVisible(true);
            loadingPlaceholder.remove();
         }
      } else if (loadState == LoadState.FINISHED) {
         // Milliseconds in, seconds out: a 0.016 s frame advances the world by 16 ms (the cast
         // truncates), and the returned value is divided back into seconds for the renderer.
         float elapesed = gameScene.advanceTime((long)(delta * 1000.0F), true) / 1000.0F;
         if (sceneRenderer != null) {
            sceneRenderer.update(delta, elapesed);
         }
      }
   }

   protected void setLoadState(LoadState state) {
      loadState = state;
   }

   @Override
   protected void positionChanged() {
      super.positionChanged();
      cameraDirty = true;
   }

   @Override
   protected void sizeChanged() {
      super.sizeChanged();
      cameraDirty = true;
   }

   /**
    * Resets bounds to empty with inf, then extends it by each unit in unitsList and otherUnits
    * that has a model and by every entry in missiles, reusing one pooled box. Returns 0 here;
    * fitCamera uses the result as a vertical offset when centered.
    */
   protected float calculateBounds(BoundingBox bounds) {
      float dw = 0;
      BoundingBox pooledBounds = GdxPools.obtainBoundingBox();
      bounds.inf();
      for (BattleUnit unit : gameScene.unitsList) {
         if (unit.getModel() != null) {
            unit.getBounds(pooledBounds);
            bounds.ext(pooledBounds);
         }
      }
      for (BattleUnit unit : gameScene.otherUnits) {
         if (unit.getModel() != null) {
            unit.getBounds(pooledBounds);
            bounds.ext(pooledBounds);
         }
      }
      for (SizedObject envEntity : gameScene.missiles) {
         envEntity.getBounds(pooledBounds);
         bounds.ext(pooledBounds);
      }
      GdxPools.freeBoundingBox(pooledBounds);
      return dw;
   }

   /**
    * Multiplier on the fitted zoom; above 1 shows more space around the scene.
    */
   protected float getZoomMargin() {
      return 1.0f;
   }

   private void fitCamera(float stageX, float stageY) {
      BoundingBox bounds = GdxPools.obtainBoundingBox();
      float dw = calculateBounds(bounds);
      // A box with no extent on any axis, including the empty box from inf, leaves the camera as
      // it was apart from update.
      if (bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getDepth() > 0) {
         float boundsAR = bounds.getWidth() / bounds.getHeight();
         float stageAR = getWidth() / getHeight();
         // The limiting axis sets zoom: bounds 200x100 in a 100x100 actor give aspect 2 > 1, so
         // zoom = 200/100 divided by world scale 1, times margin 1, = 2.
         if (boundsAR > stageAR) {
            camera.zoom = ((bounds.getWidth() / getWidth()) / UiIconPaths.getWorldScaleX(this)) * getZoomMargin();
         } else {
            camera.zoom = ((bounds.getHeight() / getHeight()) / UiIconPaths.getWorldScaleY(this)) * getZoomMargin();
         }
         boolean isCentered = usesCenteredCamera();
         float cy = stageY;
         if (isCentered) {
            // With dw of 0 this moves cy to the actor's vertical middle in stage coordinates.
            cy = getHeight()/2 + cy - (dw / camera.zoom)/2;
         }
         float cw = Gdx.graphics.getWidth();
         float ch = Gdx.graphics.getHeight();
         cy -= ch/2;

         camera.position.set((camera.zoom * camera.viewportWidth) / 2, (camera.zoom * camera.viewportHeight) / 2, 0);
         // Puts the world origin at the actor's center: an 800-pixel window with the actor's
         // center at stage x 200 gives (400 - 200) * zoom.
         camera.position.x = (cw/2 - (getWidth()/2 + stageX)) * camera.zoom;
         camera.position.y = -cy * camera.zoom;
         // The camera sits ten depths beyond the box's front face and far reaches thirty depths
         // past that, so the whole box lies between near and far.
         camera.position.z = bounds.max.z + bounds.getDepth() * 10;
         camera.near = 1;
         camera.far = camera.position.z + bounds.getDepth() * 30;
      }
      camera.update();
      GdxPools.freeBoundingBox(bounds);
   }

   @Override
   public Vector2 localToAscendantCoordinates(Actor ascendant, Vector2 localCoords) {
      Actor actor  = this;
      while (actor != null) {
         actor.localToParentCoordinates(localCoords);
         actor = actor.getParent();
         if(actor == ascendant) {
            break;
         }
      }
      return localCoords;
   }

   protected boolean usesCenteredCamera() {
      return false;
   }

   private void fitCombatCamera(float stageY) {
      BoundingBox bounds = GdxPools.obtainBoundingBox();
      calculateBounds(bounds);
      if (bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getDepth() > 0) {
         // The actor's width always spans 400 world units: an 800-pixel-wide actor gives zoom 0.5.
         camera.zoom = 400f / getWidth();
         // The actor's y in world units; position and look target move down together so the
         // framing follows the actor.
         float topDw = camera.zoom * stageY;
         camera.position.x = 0;
         camera.position.y = - topDw + defaultCameraPosition.y;
         camera.position.z = defaultCameraPosition.z;
         camera.near = 1;
         camera.far = camera.position.z + bounds.getDepth() * 10;
         camera.lookAt(0, -topDw, 0);
      }
      camera.update();
      GdxPools.freeBoundingBox(bounds);
   }

   @Override
   public void draw(Batch batch, float parentAlpha) {
      // A dirty camera is refitted and nothing, not even the child spinner, is drawn this frame.
      if (cameraDirty) {
         refreshCamera(true);
         cameraDirty = false;
      } else {
         super.draw(batch, parentAlpha);
         if (sceneRenderer != null) {
            // The batch is ended while the renderer draws and begun again afterwards, since the
            // caller expects it open.
            batch.end();
            float x = getX();
            float y = getY();
            float scaleX = UiIconPaths.getWorldScaleX(this);
            float scaleY = UiIconPaths.getWorldScaleY(this);
            if (lastX != x || lastY != y || lastScaleX != scaleX || lastScaleY != scaleY) {
               cameraDirty = true;
            }
            lastX = x;
            lastY = y;
            lastScaleX = scaleX;
            lastScaleY = scaleY;
            if (cameraDirty) {
               refreshCamera(true);
               cameraDirty = false;
            }

            float angle = UiIconPaths.getWorldAlpha(this);
            // Unit views get the inherited alpha only when it differs from the previous frame's.
            if (angle != lastAngle) {
               Array<RenderItem> sceneObjects = sceneRenderer.getEntities();
               for (int i = 0; i < sceneObjects.size; i++) {
                  RenderItem obj = sceneObjects.get(i);
                  // Only UnitView entries take the opacity; other render items keep theirs.
                  if (obj instanceof UnitView) {
                     ((UnitView)obj).setOpacity(angle);
                  }
               }
            }
            lastAngle = angle;
            // The render context comes from the game rather than this display, so its camera is
            // set right before each render.
            renderContext.camera = camera;
            sceneRenderer.render();
            batch.begin();
         }
      }
   }

   private void refreshCamera(boolean fromStage) {
      // NONE has no case, so the camera keeps whatever it had.
      switch(cameraMode) {
         case FIT_SCENE:
            Vector2 v = null;
            if (fromStage) {
               // From draw, the local origin is converted, giving the actor's bottom-left on the
               // stage.
               v = localToStageCoordinates(new Vector2());
               fitCamera(v.x, v.y);
            } else {
               v = localToStageCoordinates(GdxPools.obtainVector2().set(getX(), getY()));
               fitCamera(v.x, v.y);
               GdxPools.freeVector2(v);
            }
            break;
         case COMBAT_CAMERA:
            float sy = 0;
            if (fromStage) {
               // From draw, the combat camera takes the parent-space y as it is.
               sy = getY();
               fitCombatCamera(sy);
            } else {
               v = localToStageCoordinates(GdxPools.obtainVector2().set(getX(), getY()));
               sy = v.y;
               fitCombatCamera(sy);
               GdxPools.freeVector2(v);
            }
            break;
      }
   }

   @Override
   protected void setStage(Stage s) {
      Stage oldStage = getStage();
      super.setStage(s);
      // Acts only on leaving a stage, not on joining one.
      if (s == null && oldStage != null) {
         if(disposeOnDetach) {
            if (sceneRenderer != null) {
               Actor root = UiIconPaths.findStageRoot(this);
               // Disposes only when findStageRoot finds no root; PRE_LOAD then makes the next act
               // rebuild the renderer and reload the scene.
               if (root == null) {
                  sceneRenderer.dispose();
                  sceneRenderer = null;
                  setLoadState(LoadState.PRE_LOAD);
               }
            }
         }
      }
   }
}
