/*
 * Change listener with an empty callback; GiftingScreen attaches it to each member-row checkbox,
 * so change events from toggle or setChecked do nothing here.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class EmptyGiftListener extends ChangeListener {
   private GiftingScreen screen;

   EmptyGiftListener(GiftingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
   }
}
