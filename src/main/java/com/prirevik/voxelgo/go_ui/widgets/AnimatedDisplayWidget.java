/*
 * Draws one region animation from an atlas, centred in the widget's bounds and scaled to fit, and
 * moves it forward each frame. The constructor builds the animation through the game's asset
 * manager. On each draw, layout computes the scale, then the widget's colour and centre are copied
 * onto the animation before it is drawn. act counts down any start delay before advancing the
 * animation. When the widget leaves its stage, the animation's atlas is released to the asset
 * manager while releaseOnRemove is set.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.data.display.AnimatedDisplayData;
import com.prirevik.voxelgo.hud.MirrorMode;
import app.SupportUtils;

public class AnimatedDisplayWidget extends WidgetGroup {
   protected AnimatedRegionActor animation;
   private float delay = 0.0F;
   private boolean paused = false;
   private boolean finished = false;
   private boolean releaseOnRemove = true;

   public AnimatedDisplayWidget(String atlasPath, String animationID, MirrorMode orientation, float frameTime) {
      this(atlasPath, animationID, orientation, frameTime, 0.0F);
   }

   private AnimatedDisplayWidget(String atlasPath, String animationID, MirrorMode orientation, float frameTime, float playDelay) {
      AnimatedDisplayData data = new AnimatedDisplayData(atlasPath, animationID, orientation, frameTime);
      this.delay = 0.0F;
      // The values pass through AnimatedDisplayData into createAnimation; the play mode given here
      // is always NORMAL.
      this.animation = SupportUtils.game.getAssetManager().createAnimation(data.atlasPath, data.regionPrefix, data.rotation, data.frameDuration, PlayMode.NORMAL, ModeConstants.DEFAULT);
   }

   public void draw(Batch batch, float parentAlpha) {
      // layout runs on every draw, so the scale follows any size change made since the last frame.
      this.layout();
      this.animation.setColor(this.getColor());
      float x = this.getX() + this.getWidth() / 2.0F;
      float y = this.getY() + this.getHeight() / 2.0F;
      this.animation.setCenter(x, y);
      this.animation.draw(batch);
   }

   public void setStage(Stage stage) {
      Stage prevStage = this.getStage();
      super.setStage(stage);
      // The atlas is released only when the widget moves from a stage to no stage; being added to
      // a stage never releases it.
      if (this.releaseOnRemove && stage == null && prevStage != null) {
         this.animation.releaseAtlas(SupportUtils.game.getAssetManager());
      }

   }

   public void layout() {
      float width = this.getWidth();
      float height = this.getHeight();
      float wRatio = width / this.animation.getWidth();
      float hRatio = height / this.animation.getHeight();
      // The smaller ratio keeps the whole animation inside the bounds. For example, a 200x100
      // widget over a 50x50 animation gives ratios 4 and 2, so the scale is 2 and the animation
      // draws at 100x100.
      float scale = Math.min(wRatio, hRatio);
      this.animation.setScale(scale);
   }

   /**
    * The preferred size is zero, so a parent must size the widget explicitly; at zero size the
    * scale from layout is zero too.
    */
   public float getPrefHeight() {
      return 0.0F;
   }

   public float getPrefWidth() {
      return 0.0F;
   }

   public void act(float delta) {
      // While a delay remains, the animation is frozen, and the frame that crosses zero spends all
      // of its delta on the countdown.
      if (this.delay > 0.0F) {
         this.delay -= delta;
      } else {
         this.animation.advance(delta);
         // finished is set the first time the animation reports done and is not cleared here.
         if (this.animation.isFinished() && !this.finished) {
            this.finished = true;
         }
      }

   }
}
