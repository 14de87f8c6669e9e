/*
 * Attached to the gray promote button when canPromote fails. It shows the Bi message through the
 * screen manager's notifier and does not close the member panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

final class ShowNoticeListener extends VisibleClickListener {

	private GuildMemberPanel panel;
	
	ShowNoticeListener(GuildMemberPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(InputEvent event) {
        SupportUtils.game.getScreenManager().getNotifier().showMessage(UiResources.Bi);
	}

}
