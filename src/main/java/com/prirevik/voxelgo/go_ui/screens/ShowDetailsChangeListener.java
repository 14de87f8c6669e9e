/*
 * Change listener that opens a how-to-play view for one feature type each time its actor fires a
 * change event, building and showing a new view on every event.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class ShowDetailsChangeListener extends ChangeListener {
   private HeaderScrollScreen screen;
   /**
    * Set at construction; picks which feature's instructions the view shows.
    */
   private FeatureType featureType;

   ShowDetailsChangeListener(HeaderScrollScreen screen, FeatureType featureType) {
      this.screen = screen;
      this.featureType = featureType;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new HowToPlayView(this.featureType)).show();
   }
}
