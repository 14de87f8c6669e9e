/*
 * Handles the queue-for-war button. With no current match it asks for confirmation through
 * WarReadyDialog, whose ReloadPanelAction enters the queue. With a match it turns war auto-queue
 * on and swaps in a gray button that has no listener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.go_ui.WrappedTextButton;

final class ReloadPanelListener extends VisibleClickListener {
	final PastWarsScreen screen;
	/**
	 * The holder table whose only child is the queue button; it is cleared when the button is
	 * replaced.
	 */
	final Table table;

	ReloadPanelListener(PastWarsScreen screen, Table table) {
		this.screen = screen;
		this.table = table;
	}

	@Override
	public final void onClick(InputEvent event) {
		if (app.SupportUtils.game.getCurrentMatch() == null) {
			(new WarReadyDialog(new ReloadPanelAction(this))).show();
		} else {
			ServerRequests.setWarAutoqueue(true);
			this.table.clearChildren();
			WrappedTextButton button = com.prirevik.voxelgo.go_ui.WidgetFactory.pillButtonStyled(this.screen.skin,
				com.prirevik.voxelgo.go_ui.resources.UiResources.queueForWar, com.prirevik.voxelgo.go_ui.StandardButtonStyle.GRAY);
			this.table.add(button);
		}

	}
}
