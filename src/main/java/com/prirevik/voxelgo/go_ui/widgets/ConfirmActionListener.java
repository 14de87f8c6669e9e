/*
 * Click handler for a hero-class option. When built with confirm true, it opens a CostPanel for
 * the owner's hero and this class, and the panel's completion runs ConfirmActionCallback to reset
 * the owner. Otherwise it only shows the class-unavailable message on the top screen.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.dialogs.CostPanel;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.HeroClass;
import app.SupportUtils;

final class ConfirmActionListener extends VisibleClickListener {
   private boolean confirm;
   private HeroClass message;
   /**
    * Package-visible so ConfirmActionCallback can reach the panel through this listener.
    */
   final HeroDetailPanel2 owner;

   ConfirmActionListener(HeroDetailPanel2 owner, boolean confirm, HeroClass message) {
      this.owner = owner;
      this.confirm = confirm;
      this.message = message;
   }

   @Override
   public final void onClick(InputEvent event) {
      if(this.confirm) {
         (new CostPanel(this.owner.hero, this.message, new ConfirmActionCallback(this))).show();
      } else {
         SupportUtils.game.getScreenManager().getTopScreen().showErrorOrTimed(UiResources.CLASS_UNAVAILABLE, false);
      }

   }
}
