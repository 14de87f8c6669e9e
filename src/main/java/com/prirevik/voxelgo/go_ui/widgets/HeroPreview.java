/*
 * Shows one 3D hero in a Scene3DDisplay that can be spun by dragging and tapped for an animation.
 * Both loading paths load only core unit types, unless the additional world assets are present.
 * They spawn the hero at its collision center plus offset, collect its animation names, and attach
 * listeners that share this class's package-private fields. Paused, time scale and victory
 * requests are stored first and applied in setState once the state becomes READY. playVictory and
 * switchSkill swap the two tag-team forms back and forth.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.assets.HelpshiftMetaClient;
import com.prirevik.voxelgo.download.AssetUpdater;
import com.prirevik.voxelgo.game.buff.DurationVFX;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.display.VFXUtil;
import com.prirevik.voxelgo.game.data.display.HitLocation;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.UnitType;
import com.prirevik.voxelgo.render.ParticleEffect2;
import com.prirevik.voxelgo.render.RenderItem;
import com.prirevik.voxelgo.render.UnitView;
import com.prirevik.voxelgo.simulation2.AnimationState;
import com.prirevik.voxelgo.simulation2.SimulationFactory;
import com.prirevik.voxelgo.simulation.skills.TagTeamSkill;
import com.prirevik.voxelgo.util.GdxPools;

import java.util.ArrayList;
import java.util.List;

public final class HeroPreview extends Scene3DDisplay {
   /**
    * addInteractionListeners turns this off when the preview is not draggable, so a fixed preview
    * ignores taps.
    */
   boolean animateOnTap = true;
   /**
    * collectAnimationNames fills this with up to four names in a fixed order, and
    * HeroClickListener picks one at random.
    */
   List<String> animationNames = new ArrayList<>();
   /**
    * Yaw in degrees about Y. Drags change it and every spawn applies it again, so the facing
    * carries over to a swapped form.
    */
   float rotationAngle = 15.0F;
   /**
    * Degrees turned for a drag that spans the whole screen width.
    */
   float rotationSpeed = 540.0F;
   boolean wasDragged;
   BattleUnit hero;
   private boolean draggable = true;
   /**
    * Blend factor used by expandBounds. 0 keeps the model's own bounds and 1 uses the maximum idle
    * bounds.
    */
   private float fitRatio;
   /**
    * Set when playVictory is called before READY. setState clears it and plays the animation.
    */
   private boolean pendingVictory = false;
   private Vector3 offset = new Vector3();
   private boolean paused = false;
   private float timeScale = 1.0F;
   private boolean lockedIdle = false;

   /**
    * With no unit type nothing is loaded and no listeners are attached.
    */
   public HeroPreview(AtlasSkin context) {
      this(context, null);
   }

   public HeroPreview(AtlasSkin context, UnitType unitType) {
      this(context, unitType, 0.5F);
   }

   public HeroPreview(AtlasSkin context, UnitType unitType, float fitRatio) {
      super(context);
      this.loadFromMessage(unitType, 0.5F);
   }

   /**
    * Fixed at 30 degrees and not draggable, so addInteractionListeners disables tap animation and
    * applies this angle at once.
    */
   public HeroPreview(AtlasSkin context, UnitType unitType, float fitRatio, boolean paused) {
      super(context);
      this.rotationAngle = 30.0F;
      this.draggable = false;
      this.loadFromMessage(unitType, 0.5F);
   }

   public HeroPreview(AtlasSkin context, UnitData data, float fitRatio) {
      super(context);
      // Null data, or a non-core unit while the additional world assets are missing, leaves the
      // preview empty and without listeners.
      if (data != null
         && (
            HelpshiftMetaClient.getCoreUnitTypes().contains(data.getUnitType())
               || !AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)
         )) {
         this.fitRatio = fitRatio;
         this.loadFromUnit(data);
         this.addInteractionListeners();
      }
   }

   public HeroPreview fitCameraVertically(float fitRatio) {
      this.fitRatio = fitRatio;
      return this;
   }

   /**
    * Stores the flag and, once READY, passes it as highlight to every UnitView. Before READY,
    * setState applies it.
    */
   public void updateCameraPosition(boolean paused) {
      this.paused = paused;
      if (this.state == LoadState.READY) {
         this.applyPaused();
      }
   }

   private void applyPaused() {
      Array renderItems = this.renderer.getEntities();

      for (int i = 0; i < renderItems.size; i++) {
         RenderItem item = (RenderItem)renderItems.get(i);
         if (item instanceof UnitView) {
            ((UnitView)item).setHighlight(this.paused);
         }
      }
   }

   /**
    * The scale is handed to each UnitView as tint strength, right away if READY and otherwise from
    * setState.
    */
   public void setTimeScale(float scale) {
      this.timeScale = scale;
      if (this.state == LoadState.READY) {
         this.applyTimeScale();
      }
   }

   private void applyTimeScale() {
      Array renderItems = this.renderer.getEntities();

      for (int i = 0; i < renderItems.size; i++) {
         RenderItem item = (RenderItem)renderItems.get(i);
         if (item instanceof UnitView) {
            ((UnitView)item).setTintStrength(this.timeScale);
         }
      }
   }

   /**
    * The drag listener is added as a capture listener, so it sees touches before the click
    * listener. The non-draggable branch uses hero, so this runs only after a successful spawn.
    */
   private void addInteractionListeners() {
      this.addListener(new HeroClickListener(this));
      if (this.draggable) {
         this.addCaptureListener(new HeroDragListener(this));
      } else {
         this.animateOnTap = false;
         this.hero.getRotation().setFromAxis(Vector3.Y, this.rotationAngle);
      }
   }

   private void loadFromMessage(UnitType hero, float fitRatio) {
      if (hero != null
         && (
            HelpshiftMetaClient.getCoreUnitTypes().contains(hero) || !AssetUpdater.isCategoryMissing(LoadPhase.WORLD_ADDITIONAL)
         )) {
         this.fitRatio = fitRatio;
         this.spawnFromMessage(hero, 1.0F);
         this.addInteractionListeners();
      }
   }

   @Override
   protected float expandBounds(BoundingBox box) {
      // After the base class fills the box, dimensions smaller than the maximum idle bounds grow
      // toward it by fitRatio, keeping the center. For example, width 2 against a maximum of 4
      // with ratio 0.5 becomes 3.
      super.expandBounds(box);
      BoundingBox maxBounds = DisplayDataUtil.MAX_HERO_IDLE_BOUNDS;
      // When the box is both wider and taller than the maximum, it is left as is and the maximum
      // bounds' height is returned.
      if (box.getWidth() > maxBounds.getWidth() && box.getHeight() > maxBounds.getHeight()) {
         return Math.abs(maxBounds.max.y - maxBounds.min.y);
      } else {
         float width = box.getWidth();
         if (box.getWidth() < maxBounds.getWidth()) {
            width = MathUtils.lerp(box.getWidth(), maxBounds.getWidth(), this.fitRatio);
         }

         float height = box.getHeight();
         if (box.getHeight() < maxBounds.getHeight()) {
            height = MathUtils.lerp(box.getHeight(), maxBounds.getHeight(), this.fitRatio);
         }

         Vector3 min = GdxPools.obtainVector3()
            .set(box.getCenterX() - width / 2.0F, box.getCenterY() - height / 2.0F, box.min.z);
         Vector3 max = GdxPools.obtainVector3()
            .set(box.getCenterX() + width / 2.0F, box.getCenterY() + height / 2.0F, box.max.z);
         box.set(min, max);
         GdxPools.freeVector3(min);
         GdxPools.freeVector3(max);
         // The returned value is the spawned hero's own height, or 0 with no hero.
         if (this.hero != null) {
            BoundingBox heroBounds = new BoundingBox();
            this.hero.getBounds(heroBounds);
            return Math.abs(heroBounds.max.y - heroBounds.min.y);
         } else {
            return 0.0F;
         }
      }
   }

   /**
    * Sets lockedIdle to true and marks the display dirty so layout runs again with isBottomAligned
    * reporting true.
    */
   public void updateCameraPositionVertical(boolean lockedIdle) {
      this.lockedIdle = true;
      this.dirty = true;
   }

   @Override
   protected boolean isBottomAligned() {
      return this.lockedIdle;
   }

   private void spawnFromMessage(UnitType unitType, float scale) {
      // Removes any previous unit from the world first, so that a respawn or form swap never
      // leaves two heroes shown.
      if (this.hero != null) {
         this.world.removeUnitWithEvent(this.hero);
         this.hero = null;
      }

      if (unitType == null) {
         return;
      }

      this.hero = this.spawnActorFromMessage(unitType, scale);
      // The pooled vector goes back to the pool once its value has been copied into the hero's
      // position.
      Vector3 pos = DisplayDataUtil.calculateCollisionCenter(this.hero, GdxPools.obtainVector3());
      pos = pos.add(this.offset);
      this.hero.getPosition().set(pos);
      GdxPools.freeVector3(pos);
      this.collectAnimationNames();
      this.hero.getRotation().setFromAxis(Vector3.Y, this.rotationAngle);
      this.dirty = true;
   }

   private void loadFromUnit(UnitData unit) {
      if (this.hero != null) {
         this.world.removeUnitWithEvent(this.hero);
         this.hero = null;
      }

      if (unit == null) {
         return;
      }

      this.hero = this.spawnActorFromDisplay(unit);
      Vector3 pos = DisplayDataUtil.calculateCollisionCenter(this.hero, GdxPools.obtainVector3());
      pos = pos.add(this.offset);
      this.hero.getPosition().set(pos);
      GdxPools.freeVector3(pos);
      this.collectAnimationNames();
      this.hero.getRotation().setFromAxis(Vector3.Y, this.rotationAngle);
      this.dirty = true;
   }

   public void setOffset(Vector3 offset) {
      this.offset = offset;
      // Reloads the current unit so that the new offset is applied; a preview left empty (its
      // model not downloaded yet) keeps the offset for nothing.
      if (this.hero != null) {
         this.loadFromUnit(this.hero.getUnitInfo());
      }
   }

   private void collectAnimationNames() {
      // Checks attack, skill1, hit and victory in that order and keeps only those the model
      // instance actually has. An unloaded model leaves the list empty.
      this.animationNames.clear();
      if (this.hero != null && this.hero.getModel() != null) {
         ModelInstance modelInst = this.hero.getModel().getModelInstance();
         if (modelInst.getAnimation(AnimationState.attack.name()) != null) {
            this.animationNames.add(AnimationState.attack.name());
         }

         if (modelInst.getAnimation("skill1") != null) {
            this.animationNames.add("skill1");
         }

         if (modelInst.getAnimation(AnimationState.hit.name()) != null) {
            this.animationNames.add(AnimationState.hit.name());
         }

         if (modelInst.getAnimation(AnimationState.victory.name()) != null) {
            this.animationNames.add(AnimationState.victory.name());
         }
      }
   }

   @Override
   protected void setState(int state) {
      // Once loading reaches READY, the names are collected again with the model present, and the
      // stored paused and time-scale values are pushed to the render entities.
      super.setState(state);
      if (state == LoadState.READY) {
         this.collectAnimationNames();
         this.applyPaused();
         this.applyTimeScale();
         if (this.pendingVictory) {
            this.pendingVictory = false;
            this.playVictory();
         }

         this.dirty = true;
      }
   }

   public void playVictory() {
      // Requests made before READY are remembered and replayed from setState.
      if (this.state != LoadState.READY) {
         this.pendingVictory = true;
      } else if (this.hero != null && this.hero.getModel() != null) {
         String animation = AnimationState.victory.name();
         // Tag-team heroes schedule a swap to their partner form
         switch (this.hero.getUnitInfo().getUnitType()) {
            // This unit type plays its skill2 clip in place of victory.
            case PRINCESS_BUTTERCUP:
               animation = "skill2";
               break;
            // Freezes the current form, schedules an immediate swap to the blade form and adds a
            // 3000 ms mist effect. The animation name stays victory.
            case TWIN_TRACKERS:
               UnitType targetType = UnitType.SPECIAL_TT_BLADE;
               TagTeamSkill.applyStasisVisual(this.hero);
               this.hero.addAction(SimulationFactory.createDelayedRunnable(this.hero, 0L, new BladeSkillRunnable(this, targetType)));
               this.hero
                  .addBuff(
                     new DurationVFX()
                        .withVfx(ParticleEffect2.BlindFighterBow_Skill2_mist, HitLocation.UNIT_BASE)
                        .setDuration(3000L),
                     this.hero
                  );
               break;
            // Mirrors the case above and swaps back to the trackers form.
            case SPECIAL_TT_BLADE:
               UnitType trackersType = UnitType.TWIN_TRACKERS;
               TagTeamSkill.applyStasisVisual(this.hero);
               this.hero.addAction(SimulationFactory.createDelayedRunnable(this.hero, 0L, new TrackersSkillRunnable(this, trackersType)));
               this.hero
                  .addBuff(
                     new DurationVFX()
                        .withVfx(ParticleEffect2.BlindFighterBlade_Skill2_mist, HitLocation.UNIT_BASE)
                        .setDuration(3000L),
                     this.hero
                  );
         }

         // Plays nothing when the model lacks the clip.
         if (this.hero.getModel().getModelInstance().getAnimation(animation) != null) {
            // Returns early when the same clip is already current, so repeated calls do not
            // restart it.
            if (this.hero.getModel().getController().current != null && animation != null && this.hero.getModel().getController().current.animation.id.equals(animation)) {
               return;
            }

            if (animation.equals(AnimationState.victory.name())) {
               AnimationState.playVictory(this.hero);
            } else {
               this.hero.addAction(SimulationFactory.createStringFlagEffect(this.hero, animation, 1, false));
            }
         }
      }
   }

   public void switchSkill(UnitType newForm) {
      // Respawns only when the form actually changes. The current vertical scale carries over to
      // the new form, and 1 is used when there is no hero.
      if (this.hero == null || this.hero.getUnitInfo().getUnitType() != newForm) {
         float newScale = 1.0F;
         if (this.hero != null) {
            newScale = this.hero.getScale().y;
         }

         this.spawnFromMessage(newForm, newScale);
         if (newForm != null) {
            this.collectAnimationNames();
         }
      }

      if (this.hero != null) {
         // The stasis visual and the mist effect matching the new form run even when no respawn
         // was needed.
         TagTeamSkill.applyStasisVisualScaled(this.hero, 1.0F);
         switch (newForm) {
            case TWIN_TRACKERS:
               this.hero
                  .addBuff(
                     new DurationVFX()
                        .withVfx(ParticleEffect2.BlindFighterBow_Skill2_mist, HitLocation.UNIT_BASE)
                        .setDuration(3000L),
                     this.hero
                  );
               break;
            case SPECIAL_TT_BLADE:
               this.hero
                  .addBuff(
                     new DurationVFX()
                        .withVfx(ParticleEffect2.BlindFighterBlade_Skill2_mist, HitLocation.UNIT_BASE)
                        .setDuration(3000L),
                     this.hero
                  );
         }
      }
   }
}
