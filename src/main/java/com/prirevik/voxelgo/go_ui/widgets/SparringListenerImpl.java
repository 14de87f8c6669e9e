/*
 * Applies a confirmed sparring lineup to the panel: it clears the current selection, stores the
 * lineup as team data, resets the formation to the default layout and checks the attack tab.
 * Cancel does nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.simulation.formation.FormationUtil;

final class SparringListenerImpl implements SparringListener {
	private TeamSelectPanel screen;
	SparringListenerImpl(TeamSelectPanel screen) {
		this.screen = screen;
	}
	@Override
	public final void onConfirm(Lineup selection) {
		screen.setSelection(null);
		screen.teamData = selection;
		screen.formation = FormationUtil.getDefaultLayout();
		screen.attackTab.setChecked(true); 
	}

	@Override
	public final void onCancel() {}
}
