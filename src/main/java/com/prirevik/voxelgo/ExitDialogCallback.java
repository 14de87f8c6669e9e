/*
 * Callback that quits the application for any dialog id it receives; the stored owner is never
 * read.
 */
package com.prirevik.voxelgo;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.dialogs.IntCallback;

final class ExitDialogCallback implements IntCallback
{
	private GameClient owner;
	
    @Override
  public final void accept(int dialogId)
    {
        Gdx.app.exit();
    }

    ExitDialogCallback(GameClient owner)
	{
		this.owner = owner;
	}
}
