package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.ConfirmDialogResult;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

/**
 * EXIT closes the app; any other choice asks the connection to reconnect.
 */
final class ExitDialogListener implements IntCallback {

	private GameClient app;

	ExitDialogListener(GameClient app) {
		this.app = app;
	}

	@Override
	public final void accept(int value) {
		if (value == ConfirmDialogResult.EXIT) {
			Gdx.app.exit();
		} else {
			app.network.reconnect();
		}
	}
}
