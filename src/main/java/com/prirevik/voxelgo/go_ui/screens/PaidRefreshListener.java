/*
 * Handles the paid refresh button: it disables the button, queues PaidRefreshEnabler after three
 * seconds, and sends a paid refresh request for the screen's shop.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.RefreshMode;

final class PaidRefreshListener extends ChangeListener {
   final MerchantScreen screen;

   PaidRefreshListener(MerchantScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // The button stays disabled after the delay if PaidRefreshEnabler finds the refresh cost
      // unaffordable.
      this.screen.buyButton.getButton().setDisabled(true);
      this.screen.buyButton.addAction(Actions.sequence(Actions.delay(3.0F), Actions.run(new PaidRefreshEnabler(this))));
      ServerRequests.refreshTrader(this.screen.shopType, RefreshMode.PAID, true, this.screen.costCalculator);
   }
}
