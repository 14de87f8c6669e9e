/*
 * Starts a diamond purchase each time its widget fires a change event. It passes the owning
 * panel's product id, a newly generated random id and the primary event schedule configuration to
 * PurchasingScreen.doPurchase.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;

import java.util.UUID;

final class DiamondPurchaseListener extends ChangeListener {

	private DailyRewardPanel owner;

	DiamondPurchaseListener(DailyRewardPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		// A new UUID is made per event, so every change event sends a different id.
		PurchasingScreen.doPurchase("diamond purchase", this.owner.product.productId, UUID.randomUUID().toString(), EventSchedules.getPrimaryConfig());
	}

}
