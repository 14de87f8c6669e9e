/*
 * Click handler for the batch buttons: each instance carries the fixed count chosen when
 * StaminaPanel built its button, and each click requests using that many UNSET items.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class BuyStaminaCountListener extends VisibleClickListener {
	private StaminaPanel panel;
	/**
	 * Fixed when the button is built; a later refresh makes new listeners rather than updating
	 * this one.
	 */
	private int count;

	@Override
	public final void onClick(InputEvent event) {
		ServerRequests.useItem(LootItemKind.UNSET, this.count, new BuyStaminaCountCallback(this));
	}

	BuyStaminaCountListener(StaminaPanel panel, int count) {
		this.panel = panel;
		this.count = count;
	}
}
