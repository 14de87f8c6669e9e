/*
 * Info widget for a dungeon guild perk. It fills the inherited content table with the perk's label
 * as a heading and the perk's description below it, both at size 14.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.network.messages.GuildPerk;

/**
 * Tooltip to display on {@link HeroIconStack}
 * 
 */
public final class HeroTooltip extends InfoWidget {

	private DungeonReviveScreen screen;

	/**
	 * @param skin
	 *            standard {@link AtlasSkin} for UI
	 * @param hero
	 *            the perk to describe
	 */
	public HeroTooltip(DungeonReviveScreen screen, AtlasSkin skin, GuildPerk hero) {
		super(skin);
		this.screen= screen;

		// The heading takes its own row, centred across the width. The description below is fixed
		// at 150 scaled dp with 4 dp padding.
		Label heading = WidgetFactory.headingLabelSized(UiIconPaths.getPerkLabel(hero), 14);
		this.contentTable.add(heading).expandX().center();
		this.contentTable.row();
		Label text = WidgetFactory.contentLabelAligned(UiIconPaths.getPerkDescription(hero), 14, Align.left);
		this.contentTable.add(text).width(UiIconPaths.scaleDp(150)).pad(UiIconPaths.scaleDp(4));
	}
}
