/*
 * Opens a new WarSparChooserScreen when the start spar button on the war map is clicked.
 */
package com.prirevik.voxelgo.go_ui.war2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import app.SupportUtils;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class OpenShopClickListener extends VisibleClickListener {
   private WarMapScreen screen;

   OpenShopClickListener(WarMapScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onClick(InputEvent event) {
      SupportUtils.game.getScreenManager().showScreen(new WarSparChooserScreen());
   }

}
