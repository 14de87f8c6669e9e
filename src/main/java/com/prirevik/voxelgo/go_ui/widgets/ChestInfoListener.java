/*
 * Handles the info button laid over a chest image by opening a HowToPlayView for the feature the
 * listener was created with, either the faction chest or the winning-faction chest.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class ChestInfoListener extends ChangeListener {
   private FactionPanel panel;
   private FeatureType feature;

   ChestInfoListener(FactionPanel panel, FeatureType feature) {
      this.panel = panel;
      this.feature = feature;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new HowToPlayView(this.feature)).show();
   }
}
