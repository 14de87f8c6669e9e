/*
 * Tooltip content for a dungeon status reward: a heading with the title, a centred description and
 * the tooltip text in bright blue, stacked in three rows.
 */
package com.prirevik.voxelgo.go_ui.dungeon;

import com.badlogic.gdx.utils.Align;
import com.prirevik.common.distancefield.DistanceFieldLabel;
import com.prirevik.voxelgo.game.logic.DungeonHelper.DungeonStatusDisplay;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;

public final class RewardTooltip extends InfoWidget {
	
	private DungeonHeroLogScreen screen;
	public RewardTooltip(DungeonHeroLogScreen screen, AtlasSkin c, DungeonStatusDisplay reward, boolean longFormat) {
		super(c, false);
		this.screen = screen;
		
		DistanceFieldLabel rewardName = WidgetFactory.headingLabelSized(reward.title, 16);
		DistanceFieldLabel rewardDescription = WidgetFactory.contentLabelAligned(reward.description, 12, Align.center);
		DistanceFieldLabel iconPath = WidgetFactory.contentLabelColored(reward.tooltip, 12, "bright_blue");
		// These defaults apply to each cell added afterwards, giving every row 3dp side padding
		// and centring it across the width.
		contentTable.defaults().padLeft(UiIconPaths.scaleDp(3)).padRight(UiIconPaths.scaleDp(3)).expandX().center();
		contentTable.add(rewardName).row();
		
		// The description cell is held to 200dp wide, unlike the other rows.
		contentTable.add(rewardDescription).width(UiIconPaths.scaleDp(200)).row();
		
		contentTable.add(iconPath).row();
	}
}
