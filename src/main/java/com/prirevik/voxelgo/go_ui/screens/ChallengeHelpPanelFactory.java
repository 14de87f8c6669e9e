/*
 * Supplies the unit slots for the team row on a challenge screen: each call builds a new compact
 * HeroPortrait in unit mode with battle mode on, drawn with the screen's skin.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.go_ui.widgets.UnitSlotProvider;

final class ChallengeHelpPanelFactory implements UnitSlotProvider {
	private ChallengesModeScreen screen;
	
	ChallengeHelpPanelFactory(ChallengesModeScreen p1) {
		super();
		this.screen = p1;
	}
	
	@Override
	public HeroPortrait createSlot() {
		HeroPortrait heroPortrait = new HeroPortrait(this.screen.skin, UnitDisplayMode.UNIT_MODE);
		heroPortrait.setCompact();
		heroPortrait.setBattleMode(true);
		return heroPortrait;
	}
}
