/*
 * Turns a dialog result into a retry, which calls switchServer with zero and null arguments, or
 * into an exit of the application.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class DialogChoiceCallback implements IntCallback
{
	private GameClient owner;

	@Override
	public final void accept(int dialogId)
	{
		// With SwitchMaps.uiOrder, dialogId 1 reads slot 0 (retry), 3 reads slot 2 (exit) and 2
		// reads 0 (ignored); 0 throws ArrayIndexOutOfBoundsException.
		switch (SwitchMaps.uiOrder[dialogId - 1]) {
			case 1:
				// Try again
				this.owner.switchServer(0L, 0, null);
				break;

			case 2:
				// Exit
				Gdx.app.exit();
				break;

			// Ignore
			default:
				break;
		}
	}

	DialogChoiceCallback(GameClient owner)
	{
		this.owner = owner;
	}
}
