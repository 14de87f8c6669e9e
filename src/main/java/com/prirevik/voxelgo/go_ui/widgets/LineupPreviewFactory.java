/*
 * Builds each slot of a LineupPreviewTable's unit row as a compact ChatPopup in unit mode, passing
 * in the related quests from the table's guild entry message.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.widgets.UnitDisplayMode;

final class LineupPreviewFactory implements UnitSlotProvider {
	private LineupPreviewTable table;
	private AtlasSkin context;
	LineupPreviewFactory(LineupPreviewTable table, AtlasSkin context) {
		this.table = table;
		this.context = context;
	}
	@Override
	public final HeroPortrait createSlot() {
		ChatPopup data = new ChatPopup(context, UnitDisplayMode.UNIT_MODE, table.teamData.message.relatedQuests);
		data.setCompact();
		return data;
	}
}
