/*
 * Buys the deal card's product when its buy button fires a change event, passing a new random UUID
 * on every click.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.game.combat.EventSchedules;

import java.util.UUID;

final class BuyClickListener extends ChangeListener {
   private DiamondDealCard card;

   BuyClickListener(DiamondDealCard card) {
      this.card = card;
   }

   @Override
   public final void changed(ChangeEvent event, Actor actor) {
      // Because the UUID is made per click, two clicks send two distinct ids.
      PurchasingScreen.doPurchase("diamond purchase", this.card.product.productId, UUID.randomUUID().toString(), EventSchedules.getPrimaryConfig());
   }
}
