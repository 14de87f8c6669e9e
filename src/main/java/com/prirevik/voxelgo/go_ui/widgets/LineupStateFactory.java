/*
 * Supplies plain HeroPortrait slots in unit mode for a SparringPanel's unit row; each createSlot
 * call makes a new portrait from the stored skin.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;

final class LineupStateFactory implements UnitSlotProvider {
	private SparringPanel dialog;
	private TeamSelectPanel screen;
	private AtlasSkin context;
	
	LineupStateFactory(SparringPanel dialog, TeamSelectPanel screen, AtlasSkin context) {
		this.dialog = dialog;
		this.screen = screen;
		this.context = context;
	}
	
	@Override
	public final HeroPortrait createSlot() {
		return new HeroPortrait(context, UnitDisplayMode.UNIT_MODE);
	}
}
