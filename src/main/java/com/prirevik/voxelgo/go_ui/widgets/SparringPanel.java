/*
 * Builds one clickable row for a sparring opponent: a title above a row of the opponent's heroes,
 * a power total from TeamSelectPanel.sumUnitLevels, and an icon button whose click passes the
 * opponent lineup to the given listener. Hero slots come from LineupStateFactory. Each hero's data
 * is taken from the current user's records by unit type, not from the opponent.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import app.SupportUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.objects.PlayerData;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiIconPaths;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.resources.UiResources;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.Lineup;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.ArrayList;
import java.util.List;

final class SparringPanel extends ClickablePanel {
	private TeamSelectPanel screen;

	public SparringPanel(TeamSelectPanel screen, AtlasSkin skin, CharSequence title, Lineup opponent, SparringListener listener, int panelType) {
		super(skin, panelType, false, false, true);
		this.screen = screen;
		// Power is computed once here from the opponent lineup, and the label below shows it in
		// compact form.
		int power = TeamSelectPanel.sumUnitLevels(opponent);

		Table core = new Table();

		core.add(WidgetFactory.headingLabelSized(title, 14)).colspan(5).left();
		core.row();

		UnitRowTable unitsRow = new UnitRowTable(skin, new LineupStateFactory(this, screen, skin));
		PlayerData player = SupportUtils.game.getUser();
		List<UnitData> data = new ArrayList<>();
		// Each opponent UnitType is looked up in the user's data; whatever getUnitData returns,
		// including null, goes into the list as is.
		for(UnitType unit : opponent.heroes) {
			data.add(player.getUnitData(unit));
		}
		unitsRow.setUnits(data, BattleMode.DEFAULT, false, UiIconPaths.scaleDp(38),UiIconPaths.scaleDp(-4) );
		unitsRow.refreshSlots(true);
		core.add(unitsRow);

		Table powerLabelCore = new Table();
		powerLabelCore.add(WidgetFactory.headingLabelSized(UiResources.powerHeading, 14));
		powerLabelCore.row();
		powerLabelCore.add(WidgetFactory.contentLabelSized(UiIconPaths.formatCompact((long) power), 14)).expand();

		// The button starts with an empty label and then has its children cleared, so its only
		// content is the 24dp sparring icon.
		Button sparButton = WidgetFactory.pillButton(skin, (CharSequence) "");
		sparButton.clearChildren();
		sparButton.add(new Image(skin.getDrawable("common/common/icon_sparring")))
				.size(UiIconPaths.scaleDp(24));
		sparButton.addListener(new SparringClickListener(this, screen, listener, opponent));
		Table clickable = new Table();
		clickable.pad(UiIconPaths.scaleDp(5f));
		clickable.add(core);
		// Cells run left to right: the heroes, then the power column stretched to full height,
		// then the 35dp button pinned to the bottom right.
		clickable.add(powerLabelCore).expandY().fillY().space(UiIconPaths.scaleDp(5f)).expandX();
		clickable.add(sparButton).expandY().size(UiIconPaths.scaleDp(35)).bottom().right().padBottom(UiIconPaths.scaleDp(5f));
		add(clickable);
	}
}
