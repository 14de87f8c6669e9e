/*
 * Click handler for the reset-item button: each click uses one STAMINA_PURCHASE_RESET item and
 * then has RefreshAfterExchangeCallback rebuild the panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class DiamondExchangeListener extends VisibleClickListener {
	/**
	 * Package-visible so RefreshAfterExchangeCallback can refresh it.
	 */
	final StaminaPanel panel;

	@Override
	public final void onClick(InputEvent event) {
		ServerRequests.useItem(LootItemKind.STAMINA_PURCHASE_RESET, new RefreshAfterExchangeCallback(this));
	}

	DiamondExchangeListener(StaminaPanel panel) {
		this.panel = panel;
	}
}
