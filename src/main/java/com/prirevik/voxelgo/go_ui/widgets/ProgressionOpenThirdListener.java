/*
 * Change listener that opens a how-to-play view about the RED_PROGRESSION feature each time its
 * actor fires a change event, building a new view instance on every call.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class ProgressionOpenThirdListener extends ChangeListener {
   private HeroDetailPanel2 panel;

   ProgressionOpenThirdListener(HeroDetailPanel2 panel) {
      this.panel = panel;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      (new HowToPlayView(FeatureType.RED_PROGRESSION)).show();
   }
}
