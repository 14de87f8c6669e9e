/*
 * Click handler behind PremiumPassScreen's buy-pass button; it opens a new PurchasingScreen, built
 * with the string premiumPass, through the game's screen manager.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import app.SupportUtils;

final class PremiumPassPurchaseListener extends VisibleClickListener {

  private PremiumPassScreen screen;

  PremiumPassPurchaseListener(PremiumPassScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(InputEvent event) {
    SupportUtils.game.getScreenManager().showScreen(new PurchasingScreen("premiumPass"));
  }
}
