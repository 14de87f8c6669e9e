/*
 * For the first pointer only, marks the owning portrait as pressed and scales it up. It returns
 * true so scene2d keeps sending that touch's later events to this listener; other pointers are
 * refused.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PressDownListener extends InputListener {
   private HeroPortrait owner;

   PressDownListener(HeroPortrait owner) {
      this.owner = owner;
   }

   public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      if (pointer > 0) {
         return false;
      } else {
         this.owner.pressed = true;
         this.owner.scaleUp();
         return true;
      }
   }
}
