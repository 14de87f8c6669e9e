/*
 * Rebuilds the gifting screen on every change of a member-row star toggle. Unlike the friend-row
 * listener, it does not check the sort type.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class GiftRowRefreshListener extends ChangeListener {
   private GiftingScreen screen;

   GiftRowRefreshListener(GiftingScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.rebuild();
   }
}
