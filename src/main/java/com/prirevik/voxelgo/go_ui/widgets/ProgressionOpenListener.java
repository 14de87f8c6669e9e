/*
 * Change listener that shows a newly created how-to-play view for the RED_PROGRESSION feature
 * whenever its actor reports a change, for example when a button it is added to is pressed.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class ProgressionOpenListener extends ChangeListener {
   private HeroDetailPanel2 panel;

   ProgressionOpenListener(HeroDetailPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new HowToPlayView(FeatureType.RED_PROGRESSION)).show();
   }
}
