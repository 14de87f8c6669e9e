/*
 * Starts an in-app purchase when its button fires a change event; PurchaseOfferPanel attaches one
 * to each offer's buy button.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.network.messages.IapProduct;

import java.util.UUID;

final class BuyClickListener2 extends ChangeListener {
    
    private PurchaseOfferPanel panel;
    private String productId;
    private IapProduct product;
    
    BuyClickListener2(PurchaseOfferPanel panel, String productId, IapProduct product) {
        this.panel = panel;
        this.productId = productId;
        this.product = product;
    }
    
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Each click passes a fresh random UUID string and the primary event config; the first
        // argument is the string given to the constructor, which PurchaseOfferPanel supplies as
        // its event id.
        PurchasingScreen.doPurchase(productId, product.productId, UUID.randomUUID().toString(), EventSchedules.getPrimaryConfig());
    }
}
