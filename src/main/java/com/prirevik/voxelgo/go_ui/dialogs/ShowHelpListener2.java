/*
 * Attached to the gray demote button when the viewer lacks the right. It shows the Bi message
 * through the screen manager's notifier and leaves the panel open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ShowHelpListener2 extends VisibleClickListener {

	private GuildMemberPanel panel;
	
	ShowHelpListener2(GuildMemberPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(InputEvent event) {
		SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.Bi);
	}

}
