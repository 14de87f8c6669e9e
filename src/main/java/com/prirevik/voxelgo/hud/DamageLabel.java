/*
 * Builds a poolable scene2d table that shows a damage number as a distance-field label, with a
 * crit icon after it when the info marks a critical hit. Callers animate it through the age and
 * X/Y offset values. reset() zeroes those values, restores full opacity and clears the user object
 * so a Pool can hand the instance out again.
 */
package com.prirevik.voxelgo.hud;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.common.distancefield.DistanceFieldStyle;
import com.prirevik.voxelgo.go_ui.LabelStyleType;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public class DamageLabel extends Table implements Poolable {
   private DamageInfo info;
   private Label label;
   private float offsetY;
   private float age;
   private float offsetX;

   public DamageLabel(AtlasSkin ctx, CharSequence text, DamageInfo info) {
      this.info = info;
      // The style combines the Heading style name with the info's font size and name. The font
      // manager is read from the global game instance, so that instance must be set before
      // construction.
      DistanceFieldStyle labelStyle = WidgetFactory.wrappedStyledLabel(LabelStyleType.Heading.getStyleName(), info.fontSize, info.fontName, true);
      this.label = new DistanceFieldLabel(text, labelStyle, SupportUtils.game.getFontManager());
      this.add(this.label);
      if (info.crit) {
         Image critIcon = new Image(ctx.getDrawable("base/combat/crit_icon"), Scaling.fit);
         // The icon is sized to the label's preferred height and pulled down by a fifth of it. For
         // example, a 20-unit label gives a 20x20 icon with -4 bottom padding.
         this.add(critIcon).size(this.label.getPrefHeight()).padLeft(UiIconPaths.scaleDp(3.0F)).padBottom(this.label.getPrefHeight() * -0.2F);
      }

   }

   public final DamageInfo getInfo() {
      return this.info;
   }

   public final Label getLabel() {
      return this.label;
   }

   public final float getOffsetY() {
      return this.offsetY;
   }

   public final void setOffsetY(float offsetY) {
      this.offsetY = offsetY;
   }

   public final float getOffsetX() {
      return this.offsetX;
   }

   public final void setOffsetX(float offsetX) {
      this.offsetX = offsetX;
   }

   public final float getAge() {
      return this.age;
   }

   public final void setAge(float age) {
      this.age = age;
   }

   @Override
   public void reset() {
      this.getColor().a = 1.0F;
      this.age = 0.0F;
      this.offsetY = 0.0F;
      this.offsetX = 0.0F;
      this.setUserObject((Object)null);
   }

   @Override
   public String toString() {
      return this.label.getText().toString();
   }
}
