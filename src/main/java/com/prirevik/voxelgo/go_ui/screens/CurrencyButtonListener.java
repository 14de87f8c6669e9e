/*
 * Click listener that sends the player to the screen tied to one currency, picked by a switch on
 * the currency given at construction.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ScreenId;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

final class CurrencyButtonListener extends VisibleClickListener {

	private MerchantScreen screen;
	private ResourceType currency;

	/**
	 * Inits the currency listener.
	 */
	CurrencyButtonListener(MerchantScreen screen, ResourceType currency) {
		this.screen = screen;
		this.currency = currency;
	}

	@Override
	public final void onClick(InputEvent e) {
		// Each listed currency maps to one screen, so DIAMONDS opens the purchasing screen.
		switch (currency) {
			case DIAMONDS:
				UiNavHelper.navigateTo(ScreenId.PURCHASING);
				break;
			case BATTLE_TOKENS:
				UiNavHelper.navigateTo(ScreenId.BATTLE_ARENA);
				break;
			case CRYPT_TOKENS:
				UiNavHelper.navigateTo(ScreenId.CRYPT);
				break;
			case EXPEDITION_TOKENS:
				UiNavHelper.navigateTo(ScreenId.EXPEDITION);
				break;
			case ROYAL_T_TOKENS:
				UiNavHelper.navigateTo(ScreenId.ROYAL_TOURNAMENT);
				break;
			case WAR_TOKENS:
				UiNavHelper.navigateTo(ScreenId.WAR);
				break;
			case EXOTIC_TOKENS:
				// Only this branch passes extra string arguments to navigateTo.
				UiNavHelper.navigateTo(ScreenId.CHALLENGES, "merchant", "challenges", "honor");
				break;
			// Currencies not listed, such as GOLD, do nothing on click.
			default:
				break;
		}
	}
}
