package com.prirevik.voxelgo.go_ui.screens;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;

final class HeroButtonListener extends VisibleClickListener {

	private MerchantScreen screen;

	/**
	 * Inits the hero button listener.
	 */
	HeroButtonListener(MerchantScreen screen) {
		this.screen = screen;
	}

	/**
	 * Shows the hero purchasing screen when clicked.
	 */
	@Override
	public final void onClick(InputEvent e) {
		// A new hero screen is pushed on each click, so going back returns to this merchant page.
		SupportUtils.game.getScreenManager().showScreen(new MerchantHeroScreen());
	}
}
