/*
 * Attached to the gray transfer button when canKick fails. It shows the Bi message through the
 * screen manager's notifier and leaves the panel open.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ShowTipListener extends VisibleClickListener {

	private GuildMemberPanel panel;
	
	ShowTipListener(GuildMemberPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(InputEvent event) {
		SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.Bi);
	}

}
