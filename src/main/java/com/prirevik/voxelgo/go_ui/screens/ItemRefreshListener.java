/*
 * Handles the free item refresh button: it disables the button, schedules ItemRefreshEnabler after
 * three seconds, and sends an item refresh request for the screen's shop type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RefreshMode;

final class ItemRefreshListener extends ChangeListener {
   final MerchantScreen screen;

   ItemRefreshListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      this.screen.freeButton.setDisabled(true);
      // The button is disabled first and re-enabled only by the delayed action, so repeat taps
      // within three seconds send no further requests.
      this.screen.freeButton.addAction(Actions.sequence(Actions.delay(3.0F), Actions.run(new ItemRefreshEnabler(this))));
      ServerRequests.refreshTrader(this.screen.shopType, RefreshMode.ITEM, true, this.screen.costCalculator);
   }
}
