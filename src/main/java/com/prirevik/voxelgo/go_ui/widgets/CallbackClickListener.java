/*
 * Forwards a click on a hero portrait to the portrait's clickHandler as a unit tap, passing the
 * portrait itself; while no handler is set, the click does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class CallbackClickListener extends VisibleClickListener {
   private HeroPortrait owner;

   CallbackClickListener(HeroPortrait owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(InputEvent event) {
      if (this.owner.clickHandler != null) {
         this.owner.clickHandler.onUnitTapped(this.owner);
      }

   }
}
