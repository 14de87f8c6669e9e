/*
 * Change listener with an empty callback; GiftingScreen attaches it to each friend-row checkbox,
 * so that checkbox's change events from toggle or setChecked do nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class EmptyRequestListener extends ChangeListener {
   private GiftingScreen screen;

   EmptyRequestListener(GiftingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
   }
}
