/*
 * Formation grid for the revive screen. It picks its unit display mode from the screen's active2
 * flag, forwards power changes to the screen's fight button, and reports the screen's chooserType
 * as the owner team.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.helpshift.util.ValueFilter;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.FormationTable;
import com.prirevik.voxelgo.go_ui.widgets.HeroChooserPanel2;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RowLayout;

import java.util.List;
import java.util.Map;

final class ReviveHeroPanel extends FormationTable {
	/**
	 * The screen of the panel under construction: FormationTable's constructor makes the slots,
	 * which read getLayoutType, before this.screen is set.
	 */
	private static DungeonReviveScreen building;
	private DungeonReviveScreen screen;
	ReviveHeroPanel(DungeonReviveScreen screen, AtlasSkin skin, Map teamSlots,
			RowLayout strategy, BattleMode gameMode, ModeDifficulty difficulty,
			HeroChooserPanel2 sourceSlots, List selectedList, ValueFilter heroFilter) {
		// hold runs while the super arguments are evaluated, before FormationTable's constructor
		// body, so building is already set when the slots call getLayoutType.
		super(hold(screen, skin), teamSlots, strategy, gameMode, difficulty, sourceSlots, heroFilter);
		// building is cleared right after super returns, and from then on getLayoutType reads
		// this.screen.
		building = null;
		this.screen = screen;
	}

	private static AtlasSkin hold(DungeonReviveScreen screen, AtlasSkin skin) {
		building = screen;
		return skin;
	}

	@Override
	public final void onPowerChanged(int gruntSlot, boolean enabled) {
		// A disabled change animates the fight button to the slot value, while an enabled change
		// sets it at once.
		if (!enabled) {
			this.screen.fightButton.animateTo(gruntSlot);
			return;
		}
		this.screen.fightButton.setValue(gruntSlot);
		
	}

	@Override
	protected final UnitDisplayMode getLayoutType() {
		if((this.screen != null ? this.screen : building).active2) {
			return UnitDisplayMode.HERO_MODE;
		}else
		{
			return UnitDisplayMode.UNIT_MODE;
		}
	}

	@Override
	public final LineupType getOwnerTeam() {
		return this.screen.chooserType;
	}
}
