package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.UiNavHelper;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

/**
 * Handles the exit-or-retry dialog. The choice index is mapped through SwitchMaps.uiOrder,
 * which is indexed from 0, so value 1 maps to slot 0.
 */
final class ExitOrRetryListener implements IntCallback {

	private GameClient app;
	private String errorMessage;

	ExitOrRetryListener(GameClient app, String errorMessage) {
		this.app = app;
		this.errorMessage = errorMessage;
	}

	@Override
	public final void accept(int value) {
		switch (SwitchMaps.uiOrder[value - 1]) {
		case 1:
			// With no error URL this is a plain retry. With a URL, the page is opened and the app
			// then exits.
			if (errorMessage == null) {
				app.switchServer(0L, 0, null);
				return;
			}
			UiNavHelper.navigateToUrl(errorMessage, "serverDown");
			// after opening the page, fall through and exit
		case 2: // exit
			Gdx.app.exit();
			break;
		default: break;
		}
	}
}
