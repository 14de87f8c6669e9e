/*
 * Draws a hero portrait's health bar, and unless built as single its threat bar, over a background
 * image. Each bar is placed as fractions of the area where the background image is actually drawn.
 * Values arrive as a current and a maximum, and each bar shows their ratio, either at once or
 * animated.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;

public final class PortraitStatusBars extends WidgetGroup {
   protected boolean single;
   private Image background;
   private DualBarWidget healthBar;
   private DualBarWidget threatBar;

   public PortraitStatusBars(AtlasSkin skin, boolean s) {
      this.single = s;
      this.background = new Image(skin.getDrawable(this.single ? "base/hero_portrait/hero_status_bar_single" : "base/hero_portrait/hero_status_bar"));
      this.addActor(this.background);
      this.threatBar = new DualBarWidget(null, skin.getDrawable("base/hero_portrait/progress_threat"));
      // In single mode the threat bar is still built and laid out but not added, so setThreat and
      // setThreatVisible change nothing on screen.
      if (!s) {
         this.addActor(this.threatBar);
      }

      this.healthBar = new DualBarWidget(null, skin.getDrawable("base/hero_portrait/progress_health"));
      this.healthBar.setPadding2(UiIconPaths.scaleDp(-1.0F), 0.0F);
      this.addActor(this.healthBar);
   }

   public final void layout() {
      super.layout();
      if (!this.single) {
         this.background.setBounds(0.0F, 0.0F, this.getWidth(), this.getHeight());
      } else {
         // The single-bar background takes 90% of the width.
         this.background.setBounds(0.0F, 0.0F, this.getWidth() * 0.9F, this.getHeight());
      }

      // The image's own layout runs before its image bounds are read, so the getImage values match
      // the bounds just set.
      this.background.layout();
      float w = this.background.getImageWidth();
      float h = this.background.getImageHeight();
      float x = this.background.getImageX();
      float y = this.background.getImageY();
      if (!this.single) {
         // For example, an image 200x40 at (0,0) gives a health bar at (23, 26) that is 156x10.
         this.healthBar.setBounds(w * 0.115F + x, y + h * 0.65F, w * 0.78F, h * 0.25F);
      } else {
         this.healthBar.setBounds(x + w * 0.076F, y + h * 0.24F, w * 0.85F, h * 0.55F);
      }

      this.healthBar.layout();
      this.threatBar.setBounds(x + w * 0.115F, y + h * 0.32F, w * 0.78F, h * 0.25F);
      this.threatBar.layout();
      this.invalidate();
   }

   public final void setThreat(float value, float max, boolean animate) {
      animateBar(this.threatBar, value, max, animate);
   }

   /**
    * Shows or hides the threat bar (the aggro UI); the health bar stays.
    */
   public final void setThreatVisible(boolean visible) {
      this.threatBar.setVisible(visible);
   }

   public final void setHealth(float value, float max, boolean animate) {
      animateBar(this.healthBar, value, max, animate);
   }

   public final float getHealth() {
      return this.healthBar.getProgress();
   }

   /**
    * Progress is cur / total, so a total of zero gives an infinite or NaN ratio. As an example of
    * the time, going from 0.9 to 0.5 is a 0.4 gap, capped at 0.25, while 0.6 to 0.5 takes 0.1.
    */
   private static void animateBar(DualBarWidget bar, float cur, float total, boolean animated) {
      if (animated) {
         // Animation time is the gap in progress capped at 0.25, so large changes never take
         // longer than that.
         bar.animateTo(cur / total, animated, Math.min(Math.abs(cur / total - bar.getProgress()), 0.25F));
      } else {
         bar.setProgressInstant(cur / total);
      }

   }
}
