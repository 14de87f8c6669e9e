/*
 * On click, passes the opponent lineup captured at construction to the listener's onConfirm, so
 * confirming needs no lookup at click time. With a null listener, the click does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.VisibleClickListener;
import com.prirevik.voxelgo.network.messages.Lineup;

final class SparringClickListener extends VisibleClickListener {
	private TeamSelectPanel screen;
	private SparringListener listener;
	private Lineup team;
	private SparringPanel dialog;
	SparringClickListener(SparringPanel dialog, TeamSelectPanel screen, SparringListener listener, Lineup team) {
		this.dialog = dialog;
		this.screen = screen;
		this.listener = listener;
		this.team = team;
	}
	@Override
	public final void onClick(InputEvent evt) {
		if(listener != null) {
			listener.onConfirm(team);
		}
	}
}
