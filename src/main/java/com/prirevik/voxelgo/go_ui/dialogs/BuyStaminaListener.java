/*
 * Click handler for the diamond purchase button. It checks that the player holds enough diamonds
 * for the discounted price; if not, it opens the diamond prompt and sends nothing, otherwise it
 * sends the buy request with the panel's event config.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.ResourceType;
import app.SupportUtils;

final class BuyStaminaListener extends VisibleClickListener {
	/**
	 * Package-visible so BuyStaminaCallback can reach the panel's callback field.
	 */
	final StaminaPanel panel;

	@Override
	public final void onClick(InputEvent event) {
		PlayerData d = SupportUtils.game.getUser();
		// Uses the discounted price, the same value the panel shows, so the check matches the
		// displayed cost.
		int bt = this.panel.getDiamondCost(StaminaPanel.getBuyStaminaAmount());
		if (!d.hasResource(ResourceType.DIAMONDS, bt)) {
			UiNavHelper.showResourcePrompt(ResourceType.DIAMONDS, "ConvertDiamondsToStamina", UiResources.NOT_ENOUGH_DIAMONDS);
		} else {
			ServerRequests.buyStamina(this.panel.staminaCosts, new BuyStaminaCallback(this));
		}

	}

	BuyStaminaListener(StaminaPanel panel) {
		this.panel = panel;
	}
}
