/*
 * A single loading icon that turns at 180 degrees per second about its centre while spinning is
 * true. Transform is enabled so the rotation applies to the child image.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;

public final class LoadingSpinner extends Table {

   private boolean spinning = true;

   public LoadingSpinner(AtlasSkin atlasSkin) {
      final Image image = new Image(atlasSkin.getDrawable("common/common/icon_loading"), Scaling.fit);
      this.add(image);
      this.setTransform(true);
   }

   @Override
   public final void layout() {
      super.layout();
      // The origin is reset after every layout so the rotation stays centred when the size
      // changes.
      this.setOrigin(this.getWidth() / 2.0f, this.getHeight() / 2.0f);
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if (this.spinning) {
         // At 60 frames per second delta is about 0.0167, which adds 3 degrees per frame.
         this.setRotation(this.getRotation() + delta * 180.0f);
      }
   }
}
