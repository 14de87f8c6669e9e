package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.GameCallback;
import app.SupportUtils;

final class BuyStaminaCallback implements GameCallback {
	private BuyStaminaListener parent;

	/**
	 * Forwards the result to the panel's callback, if one was given, before the purchase sound
	 * plays.
	 */
	@Override
	public final void onResult(boolean result, Object context) {
		if (this.parent.panel.callback != null) {
			this.parent.panel.callback.onResult(result, context);
		}

		// Played only on success, so failed purchases make no sound.
		if (result) {
			SupportUtils.game.getSoundManager().playRandomVariant("buy_stamina");
		}

	}

	BuyStaminaCallback(BuyStaminaListener listener) {
		this.parent = listener;
	}

}
