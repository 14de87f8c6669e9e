/*
 * Click handler for the panel's use-one button: each click asks the server to use one item of kind
 * UNSET, and a new BuyStaminaBatchCallback receives the reply.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.LootItemKind;

final class BuyStaminaBatchListener extends VisibleClickListener {
	private StaminaPanel panel;

	@Override
	public final void onClick(InputEvent event) {
		ServerRequests.useItem(LootItemKind.UNSET, new BuyStaminaBatchCallback(this));
	}

	BuyStaminaBatchListener(StaminaPanel panel) {
		this.panel = panel;
	}
}
