/*
 * A FormationTable for the sparring defence lineup. It sizes its slots from the screen width and
 * reports its team as SPAR_DEFENSE. On each power change it animates the given label to the new
 * total and then calls cancel on the panel's callback, if one is set.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.data.ModeDifficulty;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.LineupType;
import com.prirevik.voxelgo.network.messages.RowLayout;

import java.util.List;
import java.util.Map;

final class SparDefenseLineup extends FormationTable {
	private DistanceFieldLabel slider;
	private TeamSelectPanel panel;

	SparDefenseLineup(TeamSelectPanel panel, AtlasSkin skin, Map<Integer, UnitData> defaultUnitsBySlot, RowLayout defaultFormation, BattleMode mode, ModeDifficulty maxStar, HeroChooserPanel2 chooserList, List scaled, com.helpshift.util.ValueFilter sptTitleColor, DistanceFieldLabel teamSlider) {
		super(skin, defaultUnitsBySlot, defaultFormation, mode, maxStar, chooserList, null);
		this.panel = panel;
		this.slider = teamSlider;
	}
	@Override
	protected final float getSlotSize() {
		// The slot edge is 72% of the width divided by 3.5; if widthPercent(72) yields 720, each
		// slot is about 205.7.
		return UiIconPaths.widthPercent(72.0f) / 3.5f;
	}
	@Override
	public final void onPowerChanged(int newValue, boolean animate) {
		// The label moves to the new total using the .25 duration argument, and the callback is
		// checked for null before use.
		slider.setValue(newValue, animate, .25f);
		if(panel.callback != null) {
			panel.callback.onCancel();
		}
	}
	
	@Override
	public final LineupType getOwnerTeam() {
		return LineupType.SPAR_DEFENSE;
	}
}
