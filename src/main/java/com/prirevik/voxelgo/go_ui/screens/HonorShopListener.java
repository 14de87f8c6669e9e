/*
 * Change handler for the header shop button. When the button reports a change, as a button does on
 * press, it navigates to the honor shop screen through UiNavHelper.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;

final class HonorShopListener extends ChangeListener {

   private ChallengesChooserScreen chooser;

   HonorShopListener(ChallengesChooserScreen chooser) {
      this.chooser = chooser;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      UiNavHelper.navigateTo(ScreenId.HONOR_SHOP);
   }
}
