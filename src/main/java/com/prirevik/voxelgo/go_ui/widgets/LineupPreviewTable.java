/*
 * Shows one guild entry's lineup as a single row. Its heroes are converted to battle unit data,
 * sorted by category and laid out in a UnitRowTable whose slots come from LineupPreviewFactory. A
 * view-team button follows the row; its listener receives this table, and the button is hidden
 * when the table is editable.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.MessageConverter;
import com.prirevik.voxelgo.game.data.guild2.GuildEntry;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.HeroData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LineupPreviewTable extends Table {

	List<HeroData> heroes;
	String name;
	/**
	 * LineupPreviewFactory reads this entry to give each slot its related quests.
	 */
	GuildEntry teamData;
	
	public LineupPreviewTable(AtlasSkin skin, GuildEntry data, boolean editable) {
		this.heroes = data.message.heroes.entries;
		this.name = data.message.sender.basicInfo.name;
		this.teamData = data;

        List unitsData = new ArrayList<>();
        for (HeroData hero : heroes) {
            unitsData.add(MessageConverter.toBattleUnitData(hero));
		}
		// Sorting happens before setUnits, so slots appear in category order rather than in
		// message order.
		Collections.sort(unitsData, UnitSortOrders.byCategory);
		UnitRowTable unitsRow = new UnitRowTable(skin, new LineupPreviewFactory(this, skin));
		unitsRow.setUnits(unitsData, BattleMode.DEFAULT, false, UiIconPaths.scaleDp(33), UiIconPaths.scaleDp(-3));
		Button formationButton = WidgetFactory.pillButton(skin, UiResources.viewTeam);
		formationButton.addListener(new FormationClickListener(this));
		this.add(unitsRow).expandX().padBottom(UiIconPaths.scaleDp(4)).left().padLeft(UiIconPaths.scaleDp(5));
		this.add(formationButton).right().padRight(UiIconPaths.scaleDp(5));
		formationButton.setVisible(!editable);
	}
	

}
