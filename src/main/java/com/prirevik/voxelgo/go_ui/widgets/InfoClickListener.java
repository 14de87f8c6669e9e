/*
 * Opens the how-to-play view for the deal card's feature when its info button fires a change
 * event.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.g.HowToPlayView;
import com.prirevik.voxelgo.network.messages.FeatureType;

final class InfoClickListener extends ChangeListener {
   private DiamondDealCard card;

   InfoClickListener(DiamondDealCard card) {
      this.card = card;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      FeatureType feature;
      // Mega cards explain the daily mega deal; every other card explains the daily deal.
      if(this.card.mega) {
         feature = FeatureType.DAILY_MEGA_DEAL;
      } else {
         feature = FeatureType.DAILY_DEAL;
      }

      (new HowToPlayView(feature)).show();
   }
}
