/*
 * Opens the how-to-play view for the new war feature when the info button on the war map fires a
 * change event.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class NewWarClickListener extends ChangeListener {
   private WarMapScreen screen;

   NewWarClickListener(WarMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      new HowToPlayView(FeatureType.NEW_WAR).show();
   }
}
